/*
 * Opens the shop goods list for a logged-in user, with a shop id and title in the intent. It
 * checks the three listed titles in order, checks that tapping the first row opens its detail, and
 * checks that the row's heart adds the goods to both the local collect cache and the user's
 * favourites on the server.
 */
package com.star.thanos.goods;

import static com.star.thanos.goods.GoodsDetailActivityTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.star.thanos.R;
import com.star.thanos.TestApp;
import com.star.thanos.dao.CollectDao;
import com.star.thanos.data.bean.PubGoodsBean;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.activity.goods.AllCouponGoodsActivity;
import com.star.thanos.ui.activity.goods.GoodsDetailActivity;
import com.star.thanos.utils.AppStatusManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class AllCouponGoodsActivityTest {

    @Before
    public void setUp() {
        AppStatusManager.getInstance().setAppStatus(1);
    }

    @Test
    public void listsTheShopsGoodsOpensOneAndItsHeartCollects() throws Exception {
        TestApp.login("13800000001");
        // These id and title extras match what the detail screen's all-coupon button sends, as
        // GoodsDetailActivityTest checks.
        Intent intent = new Intent(AppApplication.getApplication(), AllCouponGoodsActivity.class)
                .putExtra("id", "Tk8jnt0pu").putExtra("title", "花语旗舰店");
        AllCouponGoodsActivity a = Robolectric.buildActivity(AllCouponGoodsActivity.class, intent).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        BaseQuickAdapter<PubGoodsBean, ?> list = (BaseQuickAdapter<PubGoodsBean, ?>) rv.getAdapter();
        TestApp.waitFor(() -> list.getData().size() == 3);
        List<String> titles = list.getData().stream().map(g -> g.title).collect(Collectors.toList());
        assertEquals(Arrays.asList("花语牛仔夹克外套 夏季限时特惠", "花语纯棉短袖T恤 热卖包邮", "花语碎花雪纺连衣裙 热卖包邮"), titles);

        // Without a measure and layout pass the RecyclerView has created no row views, so
        // getChildAt(0) would return null; the 1080 by 1920 frame gives the rows room.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        TestApp.click(rv.getChildAt(0));
        Intent detail = nextStarted();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("花语牛仔夹克外套 夏季限时特惠", ((PubGoodsBean) detail.getSerializableExtra("goods_to_detail")).title);

        String goodsId = list.getData().get(0).goodsId;
        TestApp.click(rv.getChildAt(0).findViewById(R.id.btn_collect));
        // The wait is on the local cache; the server check that follows expects the same goods id
        // in the user's favourites.
        TestApp.waitFor(() -> CollectDao.getInstance().getFromCache(goodsId) != null);
        assertTrue(TestApp.server.store.userByPhone("13800000001").favs.contains(goodsId));
    }
}
