/*
 * Robolectric tests for the Settings screen and the screens its rows open, each starting logged in
 * as the same user. The open helper taps a row, checks that the recorded intent names the expected
 * activity and builds that activity from it, so a test can walk from Settings into a sub-screen
 * without a real launch. The tests cover showing and clearing the disk cache, the update check
 * against the version held by the stub store, the about and account-security details, and copying
 * the contact account.
 */
package com.star.thanos.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.star.thanos.R;
import com.star.thanos.TestApp;
import com.star.thanos.account.Toasts;
import com.star.thanos.ui.activity.MainActivity;
import com.star.thanos.ui.activity.me.AboutUsActivity;
import com.star.thanos.ui.activity.me.AccountSecurityActivity;
import com.star.thanos.ui.activity.me.ContactUsActivity;
import com.star.thanos.ui.activity.me.SettingActivity;
import com.star.thanos.ui.dialog.CheckUpdateDialog;
import com.star.thanos.utils.AppStatusManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class SettingsTest {

    @Before
    public void setUp() throws Exception {
        TestApp.login("13800000001");
        AppStatusManager.getInstance().setAppStatus(1);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a Settings row and starts the screen it opens. */
    private static <T extends Activity> T open(SettingActivity settings, int row, Class<T> screen) {
        TestApp.click(settings.findViewById(row));
        Intent next = shadowOf(settings).getNextStartedActivity();
        // The class is checked before building, so a wrong row fails with the expected and actual
        // names rather than a later cast error.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void clearingTheCacheEmptiesIt() {
        // Building the main screen fills the disk cache; the wait holds until it exceeds 10 * 1024
        // = 10240 bytes, so Settings cannot show "0.0MB" yet.
        Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.waitFor(() -> CacheDiskUtils.getInstance().getCacheSize() > 10 * 1024);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertNotEquals("0.0MB", text(settings, R.id.tv_fragment_setting_cach));
        TestApp.click(settings.findViewById(R.id.tv_fragment_setting_del));
        // After the delete tap both the label and the real cache size must read zero, the label
        // formatted as "0.0MB".
        assertEquals("0.0MB", text(settings, R.id.tv_fragment_setting_cach));
        assertEquals(0, CacheDiskUtils.getInstance().getCacheSize());
    }

    @Test
    public void theVersionRowChecksForUpdates() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestApp.click(settings.findViewById(R.id.ll_version));
        // With the store's default version the check finds nothing newer and reports it by toast.
        TestApp.waitFor(() -> "已是最新版本".equals(Toasts.latest()));

        // Once the store offers 1.2.0, above the 1.0.0 the About screen shows, the same tap opens
        // the update dialog instead of the toast.
        TestApp.server.store.setUpdateVersion("1.2.0", 3);
        TestApp.click(settings.findViewById(R.id.ll_version));
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CheckUpdateDialog);
    }

    @Test
    public void aboutUsAndAccountSecurityShowTheAppAndTheAccount() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("王小明", text(settings, R.id.tv_setting_name));
        AboutUsActivity about = open(settings, R.id.ll_abount_us, AboutUsActivity.class);
        assertEquals("Thanos", text(about, R.id.tv_about_name));
        assertEquals("版本号 1.0.0", text(about, R.id.tv_about_version));

        AccountSecurityActivity security = open(settings, R.id.ll_account_safe, AccountSecurityActivity.class);
        // The phone number is masked in the middle: 13800000001 shows as 138****0001.
        assertEquals("138****0001", text(security, R.id.tv_security_phone));
        assertEquals("wxm_888", text(security, R.id.tv_security_wechat));
        assertEquals("已授权", text(security, R.id.tv_security_taobao));
    }

    @Test
    public void contactUsShowsTheServersContacts() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ContactUsActivity contact = open(settings, R.id.ll_contact, ContactUsActivity.class);
        // Contact details load after setup; tapping the account copies exactly the shown text.
        TestApp.waitFor(() -> "官方客服微信".equals(text(contact, R.id.tv_contact_name)));
        assertEquals("jisheng_kefu", text(contact, R.id.tv_contact_account));
        TestApp.click(contact.findViewById(R.id.tv_contact_account));
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("jisheng_kefu", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
