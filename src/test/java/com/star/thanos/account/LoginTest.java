/*
 * Covers login against the test server: phone login with an SMS code, refusal of empty and wrong
 * codes, a new user being sent to inviter entry with settings then showing the bound inviter, and
 * a social sign-in that must bind a phone before a later sign-in logs in directly. Activities are
 * built one at a time from the intents their predecessor started, and results are handed back
 * through the shadow. Codes are read from the server rather than hard-coded, and the login state
 * is checked through AppDataManager and the stored preferences.
 */
package com.star.thanos.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.star.thanos.R;
import com.star.thanos.TestApp;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.AppDataManager;
import com.star.thanos.ui.activity.MainActivity;
import com.star.thanos.ui.activity.login.LoginMainActivity;
import com.star.thanos.ui.activity.login.LoginPhoneActivity;
import com.star.thanos.ui.activity.login.RegisterFillInviteActivity;
import com.star.thanos.ui.activity.me.SettingActivity;
import com.star.thanos.utils.AppStatusManager;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class LoginTest {

    /**
     * Read through the running application, so each call gets the current test's AppDataManager.
     */
    private static AppDataManager data() {
        return AppApplication.getApplication().getAppDataManager();
    }

    @Before
    public void setUp() {
        AppStatusManager.getInstance().setAppStatus(1);
    }

    @After
    public void tearDown() {
        // Clears the sign-in identity a test may set, so a later test's social sign-in again gets
        // none.
        UMShareAPI.setTestIdentity(null);
    }

    /** Opens the phone screen from the login entry as a user would: switch to phone, tap it. */
    private ShadowActivity.IntentForResult openPhoneLogin(LoginMainActivity main) {
        // Two taps in order, the type switch and then the phone option; the phone screen is
        // started for a result, which the caller later feeds back.
        TestApp.click(main.findViewById(R.id.tv_login_change_type));
        TestApp.click(main.findViewById(R.id.ll_login_phone));
        return shadowOf(main).getNextStartedActivityForResult();
    }

    /** Types the phone, asks for the code and types the code the server sent. */
    private static String sendAndTypeCode(LoginPhoneActivity a, String phone) {
        ((EditText) a.findViewById(R.id.et_login_phone_number)).setText(phone);
        TestApp.click(a.findViewById(R.id.tv_login_send_code));
        // Sending is asynchronous, so the test waits for the success toast before reading the code
        // the server recorded for this phone.
        TestApp.waitFor(() -> "短信发送成功，请注意查收".equals(Toasts.latest()));
        String code = TestApp.server.lastSmsCode(phone);
        ((EditText) a.findViewById(R.id.et_login_code)).setText(code);
        return code;
    }

    @Test
    public void phoneLoginWithTheSentCodeStoresTheLoginAndCloses() {
        LoginMainActivity main = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        ShadowActivity.IntentForResult next = openPhoneLogin(main);
        assertEquals(LoginPhoneActivity.class.getName(), next.intent.getComponent().getClassName());
        LoginPhoneActivity phone = Robolectric.buildActivity(LoginPhoneActivity.class, next.intent).setup().get();
        assertEquals("手机登录", ((TextView) phone.findViewById(R.id.btn_to_login)).getText().toString());

        sendAndTypeCode(phone, "13800000002");
        TextView send = phone.findViewById(R.id.tv_login_send_code);
        // After a send, the button is disabled and shows a seconds countdown such as 59s.
        assertFalse(send.isEnabled());
        assertTrue(send.getText().toString().matches("\\d+s"));
        TestApp.click(phone.findViewById(R.id.btn_to_login));

        TestApp.waitFor(() -> phone.isFinishing());
        assertTrue(data().isLogin());
        assertEquals("10002", data().getUserToken().user.id);
        // The login is also persisted: the JSON saved under loginResponseInfo_json contains the
        // access token.
        assertTrue(AppApplication.getSPUtils().getString("loginResponseInfo_json").contains(data().getUserToken().token.access_token));
        // Results are not passed between separately built activities, so the phone screen's result
        // code is handed to the entry screen by hand, which then closes.
        shadowOf(main).receiveResult(next.intent, shadowOf(phone).getResultCode(), null);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aWrongOrEmptyCodeIsRefused() {
        Intent intent = new Intent().putExtra("for_bind_login", "login");
        LoginPhoneActivity phone = Robolectric.buildActivity(LoginPhoneActivity.class, intent).setup().get();
        ((EditText) phone.findViewById(R.id.et_login_phone_number)).setText("13800000002");
        // Tapping login with no code is refused on the device, so the toast is already there
        // without waiting.
        TestApp.click(phone.findViewById(R.id.btn_to_login));
        assertEquals("请输入验证码", Toasts.latest());

        String code = sendAndTypeCode(phone, "13800000002");
        ((EditText) phone.findViewById(R.id.et_login_code)).setText(code.equals("000000") ? "111111" : "000000");
        TestApp.click(phone.findViewById(R.id.btn_to_login));
        TestApp.waitFor(() -> "验证码错误".equals(Toasts.latest()));
        assertFalse(data().isLogin());
        assertFalse(phone.isFinishing());
    }

    @Test
    public void aNewUserIsAskedForAnInviterAndSettingsThenShowsItSet() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent intent = new Intent().putExtra("for_bind_login", "login");
        LoginPhoneActivity phone = Robolectric.buildActivity(LoginPhoneActivity.class, intent).setup().get();
        // This phone belongs to no seeded user, so the login creates a new account, which leads to
        // inviter entry.
        sendAndTypeCode(phone, "13900000009");
        TestApp.click(phone.findViewById(R.id.btn_to_login));
        TestApp.waitFor(() -> data().isLogin());
        ShadowActivity.IntentForResult next = shadowOf(phone).getNextStartedActivityForResult();
        assertEquals(RegisterFillInviteActivity.class.getName(), next.intent.getComponent().getClassName());

        RegisterFillInviteActivity invite = Robolectric.buildActivity(RegisterFillInviteActivity.class, next.intent).setup().get();
        ((EditText) invite.findViewById(R.id.et_login_invite)).setText("LN2024");
        TestApp.click(invite.findViewById(R.id.btn_login_fill_finish));
        TextView nick = invite.findViewById(R.id.tv_nick);
        // The first tap only looks up the inviter and shows their card; the second tap below binds
        // it.
        TestApp.waitFor(() -> "李娜".contentEquals(nick.getText()));
        assertEquals(View.VISIBLE, invite.findViewById(R.id.layout_user_info).getVisibility());
        TestApp.click(invite.findViewById(R.id.btn_login_fill_finish));

        // Both the screen closing and the local login record showing an inviter are awaited,
        // because the bind answer arrives asynchronously.
        TestApp.waitFor(() -> invite.isFinishing() && data().hasInviter());
        Store.User user = TestApp.server.store.userByPhone("13900000009");
        assertEquals("10002", user.inviter_id);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Once an inviter is set, settings hides the invite-code row and shows the user's name
        // from the server.
        assertEquals(View.GONE, settings.findViewById(R.id.ll_invite_code).getVisibility());
        assertEquals(user.name, ((TextView) settings.findViewById(R.id.tv_setting_name)).getText().toString());
    }

    @Test
    public void weChatSignInThenBindPhoneThenSignInAtOnce() {
        LoginMainActivity main = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        TestApp.click(main.findViewById(R.id.ll_login_wechat));
        // With no identity from the sign-in SDK, the attempt counts as cancelled and no screen is
        // started.
        assertEquals("操作取消，请重试", Toasts.latest());

        // Supplies the openid and token the sign-in returns; this account has no phone yet, so the
        // app asks to bind one and the user stays logged out.
        UMShareAPI.setTestIdentity(Map.of("openid", "wx-openid-77", "access_token", "wx-at"));
        TestApp.click(main.findViewById(R.id.ll_login_wechat));
        TestApp.waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("bind", next.intent.getStringExtra("for_bind_login"));
        assertFalse(data().isLogin());

        LoginPhoneActivity bind = Robolectric.buildActivity(LoginPhoneActivity.class, next.intent).setup().get();
        // In bind mode, the same phone screen's action button reads as a finish button instead of
        // phone login.
        assertEquals("完成", ((TextView) bind.findViewById(R.id.btn_to_login)).getText().toString());
        sendAndTypeCode(bind, "13900000077");
        TestApp.click(bind.findViewById(R.id.btn_to_login));
        TestApp.waitFor(() -> data().isLogin());
        Store.User user = TestApp.server.store.userByPhone("13900000077");
        assertEquals(user.id, data().getUserToken().user.id);

        // After logout, the same identity, still set, signs in at once because its account now has
        // a phone, and the entry screen closes.
        data().logout();
        LoginMainActivity again = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        TestApp.click(again.findViewById(R.id.ll_login_wechat));
        TestApp.waitFor(again::isFinishing);
        assertEquals("13900000077", data().getUserToken().user.phone);
    }
}
