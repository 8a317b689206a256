/*
 * Checks the favourites store through the CollectDao singleton under Robolectric, with TestApp
 * giving each test a fresh application and reset singletons. Favourites are keyed by goodsId. The
 * tests cover an add, replace and delete cycle while logged in, and what lookups return while no
 * user is logged in.
 */
package com.star.thanos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.star.thanos.dao.CollectDao;
import com.star.thanos.data.bean.PubGoodsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class FavouritesStoreTest {

    private PubGoodsBean goods(String goodsId, String title) {
        PubGoodsBean bean = new PubGoodsBean();
        bean.goodsId = goodsId;
        bean.title = title;
        return bean;
    }

    @Test
    public void addFindUpdateAndRemoveAFavourite() throws Exception {
        TestApp.login("13800000001");
        CollectDao dao = CollectDao.getInstance();
        assertTrue(dao.addCollect(goods("601", "Mug")));
        assertEquals("Mug", dao.getFromCache("601").title);

        // Adding the same goodsId again replaces the entry instead of adding a second one: the
        // count stays 1 and the title becomes the new one.
        dao.addCollect(goods("601", "Mug, blue"));
        assertEquals(1, dao.getAllCollect().size());
        assertEquals("Mug, blue", dao.getFromCache("601").title);

        assertTrue(dao.delCollectForGoods("601"));
        assertNull(dao.getFromCache("601"));
        assertEquals(0, dao.getAllCollect().size());
    }

    @Test
    public void favouritesAreHiddenWhileLoggedOut() {
        CollectDao dao = CollectDao.getInstance();
        // With no login the add still succeeds and one row is stored, as clearCacheWithData's
        // count of 1 shows, but the cache lookup returns null.
        assertTrue(dao.addCollect(goods("602", "Pen")));
        assertNull(dao.getFromCache("602"));
        assertNotNull(dao.getAllCollect());
        assertEquals(1, dao.clearCacheWithData());
    }
}
