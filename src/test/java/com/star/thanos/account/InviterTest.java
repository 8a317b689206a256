/*
 * Drives the inviter-entry screen shown after registration, using the test server's seeded users.
 * Each test logs a user in through TestApp.login before building the screen. It then calls next to
 * type a code or phone number and tap the button, and reads either the latest toast or the shown
 * inviter card. The tests cover input checks, confirming, resetting, skipping, and an inviter
 * being bound only once.
 */
package com.star.thanos.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.star.thanos.R;
import com.star.thanos.TestApp;
import com.star.thanos.ui.activity.login.RegisterFillInviteActivity;
import com.star.thanos.utils.AppStatusManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class InviterTest {
    /**
     * Rebuilt by open in each test; next reads from it.
     */
    private RegisterFillInviteActivity invite;

    @Before
    public void setUp() {
        AppStatusManager.getInstance().setAppStatus(1);
    }

    private void open(String phone) throws Exception {
        TestApp.login(phone);
        invite = Robolectric.buildActivity(RegisterFillInviteActivity.class).setup().get();
    }

    /** Types the code or phone and taps the button; returns the toast, or null when an inviter is shown. */
    private String next(String code) {
        ((EditText) invite.findViewById(R.id.et_login_invite)).setText(code);
        TestApp.click(invite.findViewById(R.id.btn_login_fill_finish));
        // The button becoming visible again is taken as the sign that the check has finished.
        TestApp.waitFor(() -> invite.findViewById(R.id.btn_login_fill_finish).getVisibility() == View.VISIBLE);
        // When the inviter card is visible the check succeeded and no toast is read, so an older
        // toast cannot be mistaken for this answer.
        return invite.findViewById(R.id.layout_user_info).getVisibility() == View.VISIBLE ? null : Toasts.latest();
    }

    @Test
    public void theCodeIsCheckedAndTheUserMayReEnterOrSkip() throws Exception {
        open("13800000001");
        assertEquals("请输入邀请码或邀请人手机号", next(""));
        assertEquals("邀请码不存在", next("NOPE99"));
        // The logged-in user's own code is refused.
        assertEquals("不能填写自己的邀请码", next("888888"));
        assertNull(next("13800000003"));
        assertEquals("张伟", ((TextView) invite.findViewById(R.id.tv_nick)).getText().toString());
        assertTrue(!invite.findViewById(R.id.et_login_invite).isEnabled());

        TestApp.click(invite.findViewById(R.id.tvreset));
        assertEquals(View.GONE, invite.findViewById(R.id.layout_user_info).getVisibility());
        assertTrue(invite.findViewById(R.id.et_login_invite).isEnabled());
        assertNull(next("ZW6688"));
        // A second tap confirms the shown inviter; this one belongs to the user's own team, so the
        // bind is refused.
        TestApp.click(invite.findViewById(R.id.btn_login_fill_finish));
        TestApp.waitFor(() -> "不能绑定自己团队的成员".equals(Toasts.latest()));

        TestApp.click(invite.findViewById(R.id.btn_skip));
        assertTrue(invite.isFinishing());
        // Skipping finishes with result code 0 (RESULT_CANCELED) and leaves the user with no
        // inviter on the server.
        assertEquals(0, shadowOf(invite).getResultCode());
        assertNull(TestApp.server.store.userByPhone("13800000001").inviter_id);
    }

    @Test
    public void anInviterIsSetOnlyOnce() throws Exception {
        open("13800000004");
        assertNull(next("ZW6688"));
        TestApp.click(invite.findViewById(R.id.btn_login_fill_finish));
        TestApp.waitFor(() -> "您已绑定过邀请人".equals(Toasts.latest()));
        assertEquals("10002", TestApp.server.store.userByPhone("13800000004").inviter_id);
    }
}
