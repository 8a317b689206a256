/*
 * Drives the withdrawal screens in Robolectric against the test server held by TestApp. Each test
 * takes a user from the server's store, sets that user's balance, signs in and opens
 * WithdrawActivity through openWithdraw. openWithdraw keeps the store user in a field, so later
 * asserts can read server-side state directly: balance, payout account and stored withdrawals.
 * Taps go through TestApp.click, and results are read from the latest toast, from view text and
 * from the adapters behind RecordActivity's pages. TestApp.waitFor is used wherever the answer
 * comes from the server later.
 */
package com.star.thanos.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.star.thanos.R;
import com.star.thanos.TestApp;
import com.star.thanos.account.Toasts;
import com.star.thanos.data.bean.EarnRecordBean;
import com.star.thanos.data.bean.WithdrawRecordBean;
import com.star.thanos.ui.activity.me.RecordActivity;
import com.star.thanos.ui.activity.withdraw.UpdateAccountActivity;
import com.star.thanos.ui.activity.withdraw.WithdrawActivity;
import com.star.thanos.ui.adapter.MyPagerAdapter;
import com.star.thanos.utils.AppStatusManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class WithdrawTest {

    /**
     * Set by openWithdraw and read by later asserts, so each test must call openWithdraw before
     * touching it.
     */
    private Store.User user;

    /**
     * The balance is written into the store before sign-in and before the activity is built. The
     * method returns only once the balance label shows it with two decimals: 128.5 gives "128.50"
     * and 30 gives "30.00".
     */
    private WithdrawActivity openWithdraw(String phone, double balance) throws Exception {
        user = TestApp.server.store.userByPhone(phone);
        user.balance = balance;
        TestApp.login(phone);
        AppStatusManager.getInstance().setAppStatus(1);
        WithdrawActivity a = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        TestApp.waitFor(() -> text(a, R.id.tvbalance).equals(String.format("%.2f", balance)));
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reaches the RecyclerView inside the fragment at index page of the pager and returns its
     * adapter's data list. It looks these up anew on each call, so waitFor loops see data that is
     * set later.
     */
    private static List<?> listOf(Activity a, int page) {
        ViewPager pager = a.findViewById(R.id.vp_message);
        RecyclerView rv = ((MyPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.recyclerView);
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    @Test
    public void withdrawingLowersTheBalanceAndListsTheRecord() throws Exception {
        // Per the asserts below, tv_2 picks a 50.00 withdrawal, so 128.5 − 50 leaves 78.5 in the
        // store.
        WithdrawActivity a = openWithdraw("13800000001", 128.5);
        assertEquals("王小明", text(a, R.id.tvaccountname));
        TestApp.click(a.findViewById(R.id.tv_2));
        TestApp.click(a.findViewById(R.id.tv_start));
        // The withdraw screen finishing is taken as the sign that the request went through.
        TestApp.waitFor(a::isFinishing);
        assertEquals("提现申请已提交", Toasts.latest());
        assertEquals(78.5, user.balance, 1e-6);

        RecordActivity records = Robolectric.buildActivity(RecordActivity.class).setup().get();
        // Page 0 lists withdrawals, and only the one just made is expected.
        TestApp.waitFor(() -> listOf(records, 0).size() == 1);
        WithdrawRecordBean w = (WithdrawRecordBean) listOf(records, 0).get(0);
        assertEquals("50.00", w.amount);
        assertEquals("0", w.audit_status);
        assertEquals("13800000001", w.receive_account);
        ((ViewPager) records.findViewById(R.id.vp_message)).setCurrentItem(1);
        // Expected content of page 1 is this user's earnings in the store, newest first, since
        // y.at is compared to x.at.
        List<Store.Earn> earns = TestApp.server.store.earns.stream().filter(e -> e.user_id.equals(user.id))
                .sorted((x, y) -> Long.compare(y.at, x.at)).collect(java.util.stream.Collectors.toList());
        TestApp.waitFor(() -> listOf(records, 1).size() == earns.size());
        assertEquals(earns.get(0).amount, ((EarnRecordBean) listOf(records, 1).get(0)).amount);
    }

    @Test
    public void amountsAboveTheBalanceOrEmptyAreRefused() throws Exception {
        // A balance of 30 makes the 50 from tv_2 too large. The later steps check the under-1
        // message after tv_6 and a typed 31, just one above the balance.
        WithdrawActivity a = openWithdraw("13800000001", 30);
        TestApp.click(a.findViewById(R.id.tv_2));
        TestApp.click(a.findViewById(R.id.tv_start));
        assertEquals("提现金额已超过可提现金额", Toasts.latest());
        TestApp.click(a.findViewById(R.id.tv_6));
        TestApp.click(a.findViewById(R.id.tv_start));
        assertEquals("金额不可小于1元", Toasts.latest());
        ((EditText) a.findViewById(R.id.etmoney)).setText("31");
        TestApp.click(a.findViewById(R.id.tv_start));
        assertEquals("提现金额已超过可提现金额", Toasts.latest());
        // After the three refusals the balance must still be 30 and the store must hold no
        // withdrawal.
        assertEquals(30, user.balance, 1e-6);
        assertTrue(TestApp.server.store.withdrawals.isEmpty());
    }

    @Test
    public void withoutAnAccountTheServerRefusesUntilTheAccountIsSet() throws Exception {
        WithdrawActivity a = openWithdraw("13800000002", 20);
        // This user has no payout account yet, so the label shows the prompt to set one.
        assertEquals("点击设置提现支付宝账号", text(a, R.id.tvaccountname));
        TestApp.click(a.findViewById(R.id.tv_start));
        // The refusal comes back from the server, hence the wait.
        TestApp.waitFor(() -> "请先设置提现支付宝账号".equals(Toasts.latest()));

        TestApp.click(a.findViewById(R.id.llaccount));
        // Robolectric does not launch the started activity, so the test checks the captured intent
        // and builds UpdateAccountActivity from it.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(UpdateAccountActivity.class.getName(), intent.getComponent().getClassName());
        UpdateAccountActivity u = Robolectric.buildActivity(UpdateAccountActivity.class, intent).setup().get();
        ((EditText) u.findViewById(R.id.et_account)).setText("lina@alipay.example");
        ((EditText) u.findViewById(R.id.et_real_name)).setText("李娜");
        TestApp.click(u.findViewById(R.id.tv_account_submit));
        // Submitting with no code is refused at once, with no wait needed.
        assertEquals("请输入验证码", Toasts.latest());
        TestApp.click(u.findViewById(R.id.tv_account_send_code));
        TestApp.waitFor(() -> "短信发送成功，请注意查收".equals(Toasts.latest()));
        ((EditText) u.findViewById(R.id.et_account_code)).setText("000000".equals(TestApp.server.lastSmsCode("13800000002")) ? "111111" : "000000");
        TestApp.click(u.findViewById(R.id.tv_account_submit));
        TestApp.waitFor(() -> "验证码错误".equals(Toasts.latest()));
        // A fresh code is sent and read back from the server, so the next submit succeeds.
        TestApp.click(u.findViewById(R.id.tv_account_send_code));
        ((EditText) u.findViewById(R.id.et_account_code)).setText(TestApp.server.lastSmsCode("13800000002"));
        TestApp.click(u.findViewById(R.id.tv_account_submit));
        TestApp.waitFor(u::isFinishing);

        // Once the update screen finishes, the withdraw screen shows the new name and account, and
        // the store user holds the new account.
        assertEquals("李娜", text(a, R.id.tvaccountname));
        assertEquals("lina@alipay.example", text(a, R.id.tvaccount));
        assertEquals("lina@alipay.example", user.alipay_account);
    }
}
