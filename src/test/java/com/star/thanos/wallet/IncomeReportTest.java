/*
 * Checks the income report and the me tab's shortcuts against orders and balances held by the stub
 * server. The first test adds orders for one user at chosen times, then opens
 * IncomeBaoBiaoActivity once for each period and compares that page's figures with the estimates
 * the store returned. The second test logs in, opens the me tab through
 * MemberCentreTest.collectTabs, and follows its report and order links. It then makes a withdrawal
 * and expects the me tab's balance to reload with the new amount.
 */
package com.star.thanos.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.star.thanos.R;
import com.star.thanos.TestApp;
import com.star.thanos.member.MemberCentreTest;
import com.star.thanos.ui.activity.MainActivity;
import com.star.thanos.ui.activity.me.IncomeBaoBiaoActivity;
import com.star.thanos.ui.activity.me.OrderDataActivity;
import com.star.thanos.ui.activity.withdraw.WithdrawActivity;
import com.star.thanos.ui.adapter.MyPagerAdapter;
import com.star.thanos.utils.AppStatusManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class IncomeReportTest {

    @Before
    public void setUp() {
        AppStatusManager.getInstance().setAppStatus(1);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void theReportForEachPeriodShowsTheServersFigures() throws Exception {
        Store store = TestApp.server.store;
        Store.User u = store.userByPhone("13800000005");
        Calendar lastMonth = Calendar.getInstance();
        // The first day of last month at the current time of day. Adding one hour below moves at
        // most to the 2nd, so the order stays in last month.
        lastMonth.set(Calendar.DAY_OF_MONTH, 1);
        lastMonth.add(Calendar.MONTH, -1);
        // Placed a minute ago, so it counts for both today and this month. Its estimate is the
        // figure expected on those pages.
        String today = store.addOrder(u, "600100037", "12", System.currentTimeMillis() - 60_000, null).estimate_amount;
        String earlier = store.addOrder(u, "600100407", "14", lastMonth.getTimeInMillis() + 3_600_000, null).estimate_amount;
        // Also placed today, but the expectations below leave it out, so the report must not count
        // this order.
        store.addOrder(u, "600100407", "13", System.currentTimeMillis() - 60_000, null);
        TestApp.login("13800000005");

        // Each row holds the tab label passed as baobiao_tab, the expected money and the expected
        // order count. Yesterday has no orders, so it expects 0.00 and 0.
        String[][] expected = {{"今日", today, "1"}, {"昨日", "0.00", "0"}, {"本月", today, "1"}, {"上月", earlier, "1"}};
        for (int i = 0; i < expected.length; i++) {
            Intent intent = new Intent().putExtra("baobiao_tab", expected[i][0]);
            Activity a = Robolectric.buildActivity(IncomeBaoBiaoActivity.class, intent).setup().get();
            ViewPager pager = a.findViewById(R.id.vp_message);
            // The tab extra alone chooses which pager page opens, so row i must open page i.
            assertEquals(i, pager.getCurrentItem());
            View page = ((MyPagerAdapter) pager.getAdapter()).getItem(i).getView();
            String money = expected[i][1];
            // The page loads asynchronously, so the test waits on the first money field before
            // checking the others.
            TestApp.waitFor(() -> text(page, R.id.tvtbmoney).equals(money));
            assertEquals(expected[i][1], text(page, R.id.tvmoney));
            assertEquals(expected[i][2], text(page, R.id.tvtbordernum));
            assertEquals("0", text(page, R.id.tvteamtbordernum));
            // On last month's page, the team orders row is expected to open OrderDataActivity with
            // scope 1.
            if (i == 3) {
                TestApp.click(page.findViewById(R.id.llteamorders));
                Intent orders = shadowOf(a).getNextStartedActivity();
                assertEquals(OrderDataActivity.class.getName(), orders.getComponent().getClassName());
                assertEquals("1", orders.getStringExtra("ORDER_SCOPE"));
            }
        }
    }

    @Test
    public void meTabOpensTheReportAndTheOrdersClearsTheOrderBadgeAndReloadsAfterAWithdrawal() throws Exception {
        TestApp.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<View> tabs = new ArrayList<>();
        MemberCentreTest.collectTabs(main.getWindow().getDecorView(), tabs);
        // Index 3 is the fourth tab, the me tab, after the home, brand and member tabs.
        tabs.get(3).performClick();
        TestApp.waitFor(() -> main.findViewById(R.id.tv_myorder_tip) != null && main.findViewById(R.id.tv_myorder_tip).getVisibility() == View.VISIBLE);

        TestApp.click(main.findViewById(R.id.ll_me_yesterday));
        Intent report = shadowOf(main).getNextStartedActivity();
        assertEquals(IncomeBaoBiaoActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("昨日", report.getStringExtra("baobiao_tab"));

        // The my-orders row is expected to open the orders with scope 0 and hide the badge at
        // once.
        TestApp.click(main.findViewById(R.id.ll_me_myorder));
        Intent orders = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDataActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("0", orders.getStringExtra("ORDER_SCOPE"));
        assertEquals(View.GONE, main.findViewById(R.id.tv_myorder_tip).getVisibility());
        Store.User me = TestApp.server.store.userByPhone("13800000001");
        // Then the test waits for the server's resetAt counter to turn positive after that tap.
        TestApp.waitFor(() -> me.resetAt[0] > 0);

        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        // The balance is shown with two decimals, so a balance of 123.4 shows as 123.40.
        TestApp.waitFor(() -> text(withdraw.getWindow().getDecorView(), R.id.tvbalance).equals(String.format("%.2f", me.balance)));
        String after = String.format("%.2f", me.balance - 10);
        TestApp.click(withdraw.findViewById(R.id.tv_start));
        // The me tab must show the old balance less 10 after the withdrawal, which is only
        // possible if it reloaded.
        TestApp.waitFor(() -> text(main.getWindow().getDecorView(), R.id.tv_me_money).equals(after));
    }
}
