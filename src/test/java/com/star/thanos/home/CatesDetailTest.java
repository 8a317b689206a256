/*
 * Robolectric tests for the sub-category goods screen. Each test builds the activity directly,
 * with a GoodsCategory carrying only an id and a title under the "goods_category_bean" extra.
 * goods and prices read the adapter's data, and text searches the view tree for the empty-state
 * and retry texts.
 */
package com.star.thanos.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.star.thanos.R;
import com.star.thanos.TestApp;
import com.star.thanos.account.Toasts;
import com.star.thanos.data.bean.GoodsCategory;
import com.star.thanos.data.bean.PubGoodsBean;
import com.star.thanos.ui.activity.home.CatesDetailActivity;
import com.star.thanos.utils.AppStatusManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class CatesDetailTest {

    private CatesDetailActivity open(int subCid, String title) {
        // This class has no @Before, so open sets the app status itself before building the
        // activity.
        AppStatusManager.getInstance().setAppStatus(1);
        GoodsCategory sub = new GoodsCategory();
        sub.id = subCid;
        sub.title = title;
        // The extra key must match the one the activity reads its category from.
        return Robolectric.buildActivity(CatesDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), CatesDetailActivity.class)
                .putExtra("goods_category_bean", sub)).setup().get();
    }

    private static List<PubGoodsBean> goods(CatesDetailActivity a) {
        return ((BaseQuickAdapter<PubGoodsBean, ?>) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter()).getData();
    }

    private static List<Double> prices(CatesDetailActivity a) {
        // Prices are parsed from actualPrice strings; a non-numeric price throws
        // NumberFormatException.
        return goods(a).stream().map(g -> Double.parseDouble(g.actualPrice)).collect(Collectors.toList());
    }

    /** The shown TextView with this text, or null. */
    static TextView text(View v, String s) {
        // A view that is not VISIBLE ends the search of its whole subtree, so text under a hidden
        // parent is never returned. Children are searched depth-first, and the first match wins.
        if (v.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares by characters, so styled CharSequence text still matches.
        if (v instanceof TextView && s.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = text(((ViewGroup) v).getChildAt(i), s);
                if (t != null) return t;
            }
        return null;
    }

    @Test
    public void aSortByPriceReordersTheListOneWayThenTheOther() {
        CatesDetailActivity a = open(97101, "仙女裙");
        TestApp.waitFor(() -> goods(a).size() == 4);
        // The expected order is computed from the prices actually loaded. For example, 30, 10, 20,
        // 40 should become 10, 20, 30, 40 after the first click and 40, 30, 20, 10 after the
        // second.
        List<Double> ascending = prices(a).stream().sorted().collect(Collectors.toList());

        // The same ll_4 control is clicked twice: first ascending, then descending. Each reorder
        // arrives asynchronously, so it is polled for.
        TestApp.click(a.findViewById(R.id.ll_4));
        TestApp.waitFor(() -> prices(a).equals(ascending));
        TestApp.click(a.findViewById(R.id.ll_4));
        TestApp.waitFor(() -> prices(a).equals(ascending.stream().sorted(Comparator.reverseOrder()).collect(Collectors.toList())));
    }

    @Test
    public void anEmptySubCategoryShowsTheEmptyState() {
        CatesDetailActivity a = open(105764, "洗护/喂养");
        // The empty sub-category shows the empty-state text with zero rows, and the refresh layout
        // is hidden.
        TestApp.waitFor(() -> text(a.getWindow().getDecorView(), "暂无数据") != null);
        assertEquals(0, goods(a).size());
        assertEquals(View.GONE, a.findViewById(R.id.swipeRefreshLayout).getVisibility());
    }

    @Test
    public void aServerErrorOffersARetryThatLoadsTheList() {
        TestApp.server.setFailAll(true);
        CatesDetailActivity a = open(97101, "仙女裙");
        // The error toast is awaited so the retry view exists before failure is switched off.
        TestApp.waitFor(() -> "服务器开小差了，请稍后再试".equals(Toasts.latest()));
        TestApp.server.setFailAll(false);
        // The retry is triggered through the parent of the retry text.
        TestApp.click((View) text(a.getWindow().getDecorView(), "加载失败，点击重试").getParent());
        TestApp.waitFor(() -> goods(a).size() == 4);
    }
}
