/*
 * Robolectric tests for the Me tab of the main screen. The logged-in tests fetch income, balance
 * and counts straight from the stub server over HTTP with the login token, then wait for the tab
 * to show the same values, so the expected figures follow the server data rather than being
 * hard-coded. Other tests cover the notification-permission bar, the masked invite code and its
 * copy, the banner and settings links, and the redirect to login when no user is signed in.
 */
package com.star.thanos.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.star.thanos.R;
import com.star.thanos.TestApp;
import com.star.thanos.account.Toasts;
import com.star.thanos.ui.activity.MainActivity;
import com.star.thanos.ui.activity.login.LoginMainActivity;
import com.star.thanos.ui.activity.me.SettingActivity;
import com.star.thanos.ui.widget.BottomTabView;
import com.star.thanos.utils.AppStatusManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class MeTabTest {

    @Before
    public void setUp() {
        AppStatusManager.getInstance().setAppStatus(1);
    }

    /** Starts the app's main screen and taps the Me tab (the fourth). */
    static MainActivity openMeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomTabView tabs = main.findViewById(R.id.bottomTabView);
        TestApp.click(tabs.getTabItemViews().get(3));
        return main;
    }

    /**
     * Sends the same bearer token the app uses, reads the whole body as UTF-8 and returns its
     * "data" object.
     */
    private static JsonObject get(String path, String token) throws Exception {
        URLConnection c = new URL(TestApp.server.baseUrl() + path).openConnection();
        c.setRequestProperty("authorization", "Bearer " + token);
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
    }

    private static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theMeTabShowsTheUsersMoneyAndBadgesFromTheServerAndLeadsOn() throws Exception {
        String token = TestApp.login("13800000001").token.access_token;
        JsonObject income = get("api/user/incomeInfo", token);
        String balance = get("api/user/getBalance", token).get("balance").getAsString();
        MainActivity main = openMeTab();
        // Balance and today's income come from separate requests, so the wait holds until both are
        // shown.
        TestApp.waitFor(() -> balance.equals(text(main, R.id.tv_me_money))
                && income.get("todayMoney").getAsString().equals(text(main, R.id.tv_me_money_todey)));
        assertEquals("王小明", text(main, R.id.tv_me_nick));
        assertEquals(income.get("todayMoney").getAsString(), text(main, R.id.tv_me_money_todey));
        assertEquals(income.get("thisMonthMoney").getAsString(), text(main, R.id.tv_me_money_month));
        assertEquals(income.get("lastMonthMoney").getAsString(), text(main, R.id.tv_me_money_lastmonth));
        JsonObject counts = get("api/user/countInfo", token);
        // Order and team counts come from a third request, so they get their own wait.
        TestApp.waitFor(() -> counts.get("user_order_count").getAsString().equals(text(main, R.id.tv_myorder_tip)));
        assertEquals(counts.get("team_member_count").getAsString(), text(main, R.id.tv_myteam_tip));

        // The banner's ViewPager is its first child, and it has pages only once the banner data is
        // bound.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.bannerview_me)).getChildAt(0);
        TestApp.waitFor(() -> banner.getChildCount() > 0);
        assertEquals(2, banner.getAdapter().getCount());
        TestApp.click(banner.getChildAt(0));
        Intent link = shadowOf(main).getNextStartedActivity();
        // The first banner opens the web screen at a path relative to the stub server's base URL.
        assertEquals(TestApp.server.baseUrl() + "h5/page/2", link.getStringExtra("WEB_URL_KEY"));
        assertEquals("邀请好友赚佣金", link.getStringExtra("WEB_TITLE_KEY"));
        TestApp.click(main.findViewById(R.id.rl_me_settinig));
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNotificationsOffABarLeadsToTheirSettingsOrCloses() throws Exception {
        TestApp.login("13800000001");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are turned off before the tab opens, so the bar that leads to their
        // settings is shown.
        shadowOf(nm).setNotificationsEnabled(false);
        MainActivity main = openMeTab();
        View bar = main.findViewById(R.id.ll_open_setting);
        assertEquals(View.VISIBLE, bar.getVisibility());
        TestApp.click(main.findViewById(R.id.tv_open_set));
        // The tap opens the system's app-notification settings; the close button then removes the
        // bar with GONE rather than just hiding it.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        TestApp.click(main.findViewById(R.id.rl_notice_close));
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void theInviteCodeIsShownOnRequestAndCopied() throws Exception {
        TestApp.login("13800000001");
        MainActivity main = openMeTab();
        // The code stays masked as five asterisks until the show/hide toggle is tapped.
        assertEquals("邀请码：*****", text(main, R.id.tv_invite_num));
        TestApp.click(main.findViewById(R.id.fr_show_hide));
        assertEquals("邀请码：888888", text(main, R.id.tv_invite_num));

        // Tapping the code copies only the digits, without the "邀请码：" label.
        TestApp.click(main.findViewById(R.id.tv_invite_num));
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("888888", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", Toasts.latest());
    }

    @Test
    public void theMeTabWhileLoggedOutAsksToLogIn() {
        // No login in this test, so opening the Me tab starts the login screen.
        MainActivity main = openMeTab();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginMainActivity.class.getName(), next.getComponent().getClassName());
        BottomTabView tabs = main.findViewById(R.id.bottomTabView);
        // After the redirect the first tab reports state 1 and the Me tab's money view is not in
        // the layout.
        assertEquals(1, tabs.getTabItemViews().get(0).getState());
        assertNull(main.findViewById(R.id.tv_me_money));
    }
}
