/*
 * Robolectric tests of the order list screen: filtering by status, searching by trade id, the
 * second tab, copying a trade id, paging and server failure. open logs in, sets the app status and
 * starts OrderDataActivity with ORDER_CHANGE and ORDER_SCOPE extras, keeping it in the activity
 * field. The page, list and orders helpers read that field and reach through the ViewPager's
 * MyPagerAdapter to the fragment at a pager index, its recyclerView and the OrderDataItemAdapter's
 * data. Counts such as 6 and 7 depend on the orders seeded in the stubserver Store.
 */
package com.star.thanos.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.star.thanos.R;
import com.star.thanos.TestApp;
import com.star.thanos.account.Views;
import com.star.thanos.account.Toasts;
import com.star.thanos.data.bean.OrderBean;
import com.star.thanos.ui.activity.goods.GoodsDetailActivity;
import com.star.thanos.ui.activity.goods.SearchListActivity;
import com.star.thanos.ui.activity.me.OrderDataActivity;
import com.star.thanos.ui.adapter.MyPagerAdapter;
import com.star.thanos.ui.adapter.OrderDataItemAdapter;
import com.star.thanos.utils.AppStatusManager;
import com.star.thanos.utils.ClipboardUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class OrderListTest {

    /**
     * Set by open; page, list and orders read it, so they may only be called after open.
     */
    private OrderDataActivity activity;

    private OrderDataActivity open(String phone, String scope) throws Exception {
        TestApp.login(phone);
        AppStatusManager.getInstance().setAppStatus(1);
        Intent intent = new Intent().putExtra("ORDER_CHANGE", "1").putExtra("ORDER_SCOPE", scope);
        activity = Robolectric.buildActivity(OrderDataActivity.class, intent).setup().get();
        return activity;
    }

    private View page(int scope) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // getItem must return the fragment already on screen, since its view is read; the index is
        // the pager position, 0 for the first tab and 1 for the second.
        return ((MyPagerAdapter) pager.getAdapter()).getItem(scope).getView();
    }

    private RecyclerView list(int scope) {
        return page(scope).findViewById(R.id.recyclerView);
    }

    private List<OrderBean> orders(int scope) {
        // Called afresh inside every waitFor condition, so each check sees the adapter's current
        // data instead of an earlier snapshot.
        return ((OrderDataItemAdapter) list(scope).getAdapter()).getData();
    }

    @Test
    public void theOrderListFiltersByStatusAndFindsATradeId() throws Exception {
        open("13800000001", "0");
        TestApp.waitFor(() -> orders(0).size() == 6);
        // In the unfiltered list the first order has status 12.
        assertEquals("12", orders(0).get(0).tk_status);

        TestApp.click(Views.withText(page(0), "已结算"));
        TestApp.waitFor(() -> orders(0).size() == 3);
        // After the status tab is clicked, all three remaining orders must carry status 3.
        for (OrderBean o : orders(0)) assertEquals("3", o.tk_status);

        ((EditText) page(0).findViewById(R.id.edt_search)).setText("1790301234567803");
        TestApp.click(page(0).findViewById(R.id.tv_btn_search));
        TestApp.waitFor(() -> orders(0).size() == 1);
        assertEquals("1790301234567803", orders(0).get(0).trade_id);
        // The trade id search leaves one order; the status tab clicked next must filter on top of
        // the search, leaving none.
        TestApp.click(Views.withText(page(0), "已失效"));
        TestApp.waitFor(() -> orders(0).isEmpty());
    }

    @Test
    public void teamOrdersCopyingATradeIdAndOpeningTheGoods() throws Exception {
        open("13800000001", "0");
        TestApp.waitFor(() -> orders(0).size() == 6);
        // The first ClipPagerTitleView found locates the tab row; its parent's child at index 1 is
        // the second tab, which shows pager page 1.
        View myTab = Views.find(activity.findViewById(R.id.magic_indicator), v -> v instanceof ClipPagerTitleView);
        TestApp.click(((ViewGroup) myTab.getParent()).getChildAt(1));
        TestApp.waitFor(() -> orders(1).size() == 7);
        // None of the second tab's seven orders may carry the user name checked here.
        assertTrue(orders(1).stream().noneMatch(o -> o.user_name.equals("王小明")));

        RecyclerView rv = list(1);
        // View holders exist only after a layout pass, so the test waits before clicking row 0.
        TestApp.waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        TestApp.click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_order_number));
        // Tapping the order number copies that row's trade id to the clipboard and shows a toast.
        assertEquals(orders(1).get(0).trade_id, ClipboardUtils.getText().toString());
        assertEquals("复制成功", Toasts.latest());

        TestApp.click(rv.findViewHolderForAdapterPosition(0).itemView);
        // Read from the activity's shadow, so only starts made by this activity count.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void pagingStopsAtTheLastPageAndAnOrderWithoutGoodsSearchesItsTitle() throws Exception {
        Store store = TestApp.server.store;
        Store.User u = store.userByPhone("13800000005");
        Store.Order oldest = null;
        // Each order is one minute older than the one before, so the order added at i = 24 is the
        // oldest; 25 orders make a first page of 20 and a second of 5.
        for (int i = 0; i < 25; i++) oldest = store.addOrder(u, "600100037", "12", System.currentTimeMillis() - i * 60_000L, null);
        // Blanking gid and item_id turns the oldest order into one without goods, which a tap must
        // turn into a title search.
        oldest.gid = "";
        oldest.item_id = "";
        open("13800000005", "0");
        TestApp.waitFor(() -> orders(0).size() == 20);
        RecyclerView rv = list(0);
        // Position 20 is one past the first page's last index, 19, so scrolling there brings in
        // the next page.
        rv.scrollToPosition(20);
        TestApp.waitFor(() -> orders(0).size() == 25);
        rv.scrollToPosition(24);
        TestApp.waitFor(() -> rv.findViewHolderForAdapterPosition(24) != null);
        // The count is still 25 after scrolling to the end, so no further page was appended.
        assertEquals(25, rv.getAdapter().getItemCount());

        TestApp.click(rv.findViewHolderForAdapterPosition(24).itemView);
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchListActivity.class.getName(), search.getComponent().getClassName());
        // Index 24 holds the oldest order when the list runs newest first, and its title becomes
        // the search keyword.
        assertEquals(orders(0).get(24).item_title, search.getStringExtra("KEY_WORD"));
    }

    @Test
    public void aServerErrorIsToldAndTheListStaysEmpty() throws Exception {
        // Set before open, so the very first load fails.
        TestApp.server.setFailAll(true);
        open("13800000001", "0");
        TestApp.waitFor(() -> "服务器开小差了，请稍后再试".equals(Toasts.latest()));
        assertTrue(orders(0).isEmpty());
    }
}
