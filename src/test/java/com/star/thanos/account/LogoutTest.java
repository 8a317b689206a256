/*
 * Checks logout end to end. A logged-in user selects tab 3 on the main screen and confirms exit
 * from a separately built settings screen. The test then checks that the login flag, the saved
 * login JSON and the server-side token are gone, and that the still-running main screen is back on
 * tab 0.
 */
package com.star.thanos.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.star.thanos.R;
import com.star.thanos.TestApp;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.activity.MainActivity;
import com.star.thanos.ui.activity.me.SettingActivity;
import com.star.thanos.ui.widget.BottomTabView;
import com.star.thanos.utils.AppStatusManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class LogoutTest {

    @Test
    public void logoutClearsTheStoredLoginAndReturnsToTheHomeTab() throws Exception {
        // The access token is kept before logout so that the server's token store can be checked
        // for its removal afterwards.
        String token = TestApp.login("13800000001").token.access_token;
        AppStatusManager.getInstance().setAppStatus(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomTabView tabs = main.findViewById(R.id.bottomTabView);
        TestApp.click(tabs.getTabItemViews().get(3));
        assertEquals(1, tabs.getTabItemViews().get(3).getState());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestApp.click(settings.findViewById(R.id.btn_fragment_exit));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        TestApp.click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));

        // The checks wait until settings is finishing instead of running right after the confirm
        // click.
        TestApp.waitFor(settings::isFinishing);
        assertFalse(AppApplication.getApplication().getAppDataManager().isLogin());
        assertEquals("", AppApplication.getSPUtils().getString("loginResponseInfo_json"));
        assertNull(TestApp.server.store.tokens.get(token));
        // The tab states are read from the main activity built before settings, so logout has to
        // reach that existing screen.
        assertEquals(1, tabs.getTabItemViews().get(0).getState());
        assertEquals(0, tabs.getTabItemViews().get(3).getState());
    }
}
