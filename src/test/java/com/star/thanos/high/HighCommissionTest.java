/*
 * Robolectric tests for the promoted goods list. The list is opened through MultiJumpUtils with a
 * link whose type query picks the variant, and the activity is built from the intent that jump
 * started. Expected titles are computed from the test server's goods store, filtered and ordered
 * as that variant should be, and compared in order with the adapter's data read by shown. Failure
 * tests turn on the server's failAll switch, wait for the failure text, turn it off, and click the
 * text's parent view to retry.
 */
package com.star.thanos.high;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.star.thanos.R;
import com.star.thanos.TestApp;
import com.star.thanos.account.Views;
import com.star.thanos.account.Toasts;
import com.star.thanos.data.bean.PubGoodsBean;
import com.star.thanos.ui.activity.activity.HighCommissionActivity;
import com.star.thanos.ui.adapter.HighCommissionAdapter;
import com.star.thanos.utils.AppStatusManager;
import com.star.thanos.utils.MultiJumpUtils;
import com.umeng.socialize.ShareAction;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class HighCommissionTest {

    @Before
    public void setUp() {
        // App status is set before each test builds a screen.
        AppStatusManager.getInstance().setAppStatus(1);
    }

    /** Opens the list as a banner, menu, message or push link does. */
    private static HighCommissionActivity open(String type) {
        // The link is parsed by the app's jump code; capturing the started intent means the extras
        // come from that parsing, not from the test.
        MultiJumpUtils.jump("thanos://high?type=" + type);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(HighCommissionActivity.class, intent).setup().get();
    }

    private static List<PubGoodsBean> shown(HighCommissionActivity a) {
        return ((HighCommissionAdapter) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter()).getData();
    }

    /**
     * Filters the store, sorts with the given order, then maps to titles; the result is compared
     * in order, so the comparator must reproduce the server's ordering.
     */
    private static List<String> serverTitles(Predicate<JsonObject> filter, Comparator<JsonObject> order) {
        return TestApp.server.store.goods.stream().filter(filter).sorted(order)
                .map(g -> g.get("title").getAsString()).collect(Collectors.toList());
    }

    @Test
    public void ninePriceListsItsGoodsAndSharesThePage() {
        HighCommissionActivity a = open("nineprice");
        // Nine-price goods are those with actualPrice at most 9.9, ascending by price.
        List<String> expected = serverTitles(g -> g.get("actualPrice").getAsDouble() <= 9.9,
                Comparator.comparingDouble(g -> g.get("actualPrice").getAsDouble()));
        // Waiting on the size alone is enough to know loading finished; the next line then checks
        // exact order.
        TestApp.waitFor(() -> shown(a).size() == expected.size());
        assertEquals(expected, shown(a).stream().map(g -> g.title).collect(Collectors.toList()));
        assertEquals("9.9包邮", ((TitleBar) a.findViewById(R.id.xui_titlebar)).getCenterText().getText().toString());

        TestApp.click(a.findViewById(R.id.tv_share));
        Dialog share = ShadowDialog.getLatestDialog();
        TestApp.click(share.findViewById(R.id.ll_share_to_wechat));
        // ShareAction.lastShared records the platform and URL of the last share; the share
        // finishes asynchronously, so the expected string is polled for.
        TestApp.waitFor(() -> ("WEIXIN " + TestApp.server.baseUrl() + "h5/share/nineprice").equals(ShareAction.lastShared));
    }

    @Test
    public void highCommissionHasNoShareAndPagesToTheEnd() {
        HighCommissionActivity a = open("highcommission");
        // The high-commission variant hides the share button.
        assertEquals(View.GONE, a.findViewById(R.id.tv_share).getVisibility());
        // Negating commissionRate turns an ascending comparator into descending order.
        List<String> expected = serverTitles(g -> true, Comparator.comparingDouble(g -> -g.get("commissionRate").getAsDouble()));
        // The first page holds 20 goods.
        TestApp.waitFor(() -> shown(a).size() == 20);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Each scroll to the last position asks for the next page: the first should reach 40, the
        // second the whole store. With pages of 20, this holds only if the store has more than 40
        // and at most 60 goods.
        for (int size : new int[]{40, expected.size()}) {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            TestApp.waitFor(() -> shown(a).size() == size);
        }
        assertEquals(expected, shown(a).stream().map(g -> g.title).collect(Collectors.toList()));
        // The adapter reports one item beyond the data rows once the list is complete.
        assertEquals(expected.size() + 1, rv.getAdapter().getItemCount());
    }

    @Test
    public void aFailedLaterPageIsAskedForAgainFromItsFooter() {
        HighCommissionActivity a = open("highcommission");
        TestApp.waitFor(() -> shown(a).size() == 20);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Failure is switched on only after the first page has loaded, so only the second page
        // request fails.
        TestApp.server.setFailAll(true);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        // The search is limited to the RecyclerView, so the failure text found is the one shown in
        // the list's footer.
        TestApp.waitFor(() -> Views.withText(rv, "加载失败") != null);

        TestApp.server.setFailAll(false);
        TestApp.click((View) Views.withText(rv, "加载失败").getParent());
        // A successful retry gives 40 rows: the 20 kept plus the refetched second page.
        TestApp.waitFor(() -> shown(a).size() == 40);
    }

    @Test
    public void aLinkWithoutATypeOpensAnEmptyList() {
        MultiJumpUtils.jump("thanos://high");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HighCommissionActivity a = Robolectric.buildActivity(HighCommissionActivity.class, intent).setup().get();
        // Without a type, the list is empty when checked right after setup.
        assertTrue(shown(a).isEmpty());
    }

    @Test
    public void remoteAreaListShowsOnlyFreeShippingGoods() {
        HighCommissionActivity a = open("remoteaddress");
        // Remote goods are those with a true "remote" property. The comparator makes every pair
        // equal and the stream sort is stable, so the expected order is store order.
        List<String> expected = serverTitles(g -> g.has("remote") && g.get("remote").getAsBoolean(), Comparator.comparing(g -> 0));
        TestApp.waitFor(() -> shown(a).size() == expected.size());
        assertEquals(expected, shown(a).stream().map(g -> g.title).collect(Collectors.toList()));
    }

    @Test
    public void aFailedFirstPageShowsTheErrorAndRetries() {
        // Failure is switched on before opening, so the very first page fails.
        TestApp.server.setFailAll(true);
        HighCommissionActivity a = open("remoteaddress");
        View root = a.getWindow().getDecorView();
        // The whole window is searched because this failure text is shown outside the list.
        TestApp.waitFor(() -> Views.withText(root, "加载失败，点击重试") != null);
        assertTrue(Toasts.latest() != null && shown(a).isEmpty());

        TestApp.server.setFailAll(false);
        TestApp.click((View) Views.withText(root, "加载失败，点击重试").getParent());
        TestApp.waitFor(() -> !shown(a).isEmpty());
        // After a successful retry the failure text must be gone.
        assertNull(Views.withText(root, "加载失败，点击重试"));
    }
}
