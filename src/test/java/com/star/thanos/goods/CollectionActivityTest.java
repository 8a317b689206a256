/*
 * Favourites a goods item from its detail screen and follows the detail's top-right button to the
 * collection screen. It checks that the item is listed there and that ticking it and pressing the
 * title bar's delete action empties the list. It also checks that the removal reaches both the
 * user's favourites on the server and the local collect cache.
 */
package com.star.thanos.goods;

import static com.star.thanos.goods.GoodsDetailActivityTest.listItem;
import static com.star.thanos.goods.GoodsDetailActivityTest.nextStarted;
import static com.star.thanos.goods.GoodsDetailActivityTest.open;
import static com.star.thanos.goods.GoodsDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.star.thanos.R;
import com.star.thanos.TestApp;
import com.star.thanos.dao.CollectDao;
import com.star.thanos.data.bean.PubGoodsBean;
import com.star.thanos.ui.activity.goods.GoodsDetailActivity;
import com.star.thanos.ui.activity.me.CollectionActivity;
import com.star.thanos.utils.AppStatusManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class CollectionActivityTest {

    @Before
    public void setUp() {
        AppStatusManager.getInstance().setAppStatus(1);
    }

    /**
     * Depth-first search for the first TextView whose text equals s; contentEquals compares
     * against the CharSequence directly. Returns null when nothing matches.
     */
    static View withText(View v, String s) {
        if (v instanceof TextView && s.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), s);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void favouritedGoodsIsListedAndTickedOnesAreRemoved() throws Exception {
        TestApp.login("13800000001");
        // The set is fetched once here and checked at the end, after the app's delete.
        Set<String> favs = TestApp.server.store.userByPhone("13800000001").favs;
        GoodsDetailActivity detail = open(listItem("Tk8jnt0pu"));
        TestApp.click(detail.findViewById(R.id.ll_goods_to_collect));
        // Waiting for tv_collect to read 已收藏 keeps the collection screen from opening before the
        // favourite shows as set.
        TestApp.waitFor(() -> text(detail, R.id.tv_collect).equals("已收藏"));
        TestApp.click(detail.findViewById(R.id.rl_detail_top_right));
        Intent intent = nextStarted();
        assertEquals(CollectionActivity.class.getName(), intent.getComponent().getClassName());

        CollectionActivity a = Robolectric.buildActivity(CollectionActivity.class, intent).setup().get();
        BaseQuickAdapter<PubGoodsBean, ?> list = (BaseQuickAdapter<PubGoodsBean, ?>) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter();
        TestApp.waitFor(() -> list.getData().size() == 1);
        // The listed id 600100037 is the same goods id the detail tests use for listing Tk8jnt0pu.
        assertEquals("600100037", list.getData().get(0).goodsId);

        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // A layout pass creates the row views; without it rv.getChildAt(0) is null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        TestApp.click(rv.getChildAt(0).findViewById(R.id.iv_select));
        // Ticking sets selected on the bean in the adapter's data, and the delete action then has
        // to empty the list.
        assertTrue(list.getData().get(0).selected);
        TestApp.click(withText(a.findViewById(R.id.xui_titlebar), "删除"));
        TestApp.waitFor(() -> list.getData().isEmpty());
        assertTrue(favs.isEmpty());
        assertNull(CollectDao.getInstance().getFromCache("600100037"));
    }
}
