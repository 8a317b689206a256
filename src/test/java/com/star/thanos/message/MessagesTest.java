/*
 * Robolectric tests for the message screen, a ViewPager whose page 0 lists notices and page 1 the
 * user's own messages. The helpers reach each page's list through the fragment tag the pager
 * adapter gives it and read the titles from MessageAdapter. The tests check loading after login,
 * the next page loading at the end of the list, the login redirect for a logged-out user on page
 * 1, and that tapping a notice or a link inside one opens the theme-goods screen or the in-app web
 * page.
 */
package com.star.thanos.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.star.thanos.R;
import com.star.thanos.TestApp;
import com.star.thanos.ui.activity.EasyWebActivity;
import com.star.thanos.ui.activity.goods.ThemeGoodsActivity;
import com.star.thanos.ui.activity.login.LoginMainActivity;
import com.star.thanos.ui.activity.me.MessageActivity;
import com.star.thanos.ui.adapter.MessageAdapter;
import com.star.thanos.utils.AppStatusManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class MessagesTest {

    @Before
    public void setUp() {
        AppStatusManager.getInstance().setAppStatus(1);
    }

    private static RecyclerView list(MessageActivity a, int page) {
        // FragmentPagerAdapter tags each page as "android:switcher:" plus the pager id and
        // position; the fragment is absent until its page has been created, which is why page 1 is
        // selected before its list is read.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_message + ":" + page);
        return f.getView().findViewById(R.id.recyclerView);
    }

    private static List<String> titles(RecyclerView rv) {
        return ((MessageAdapter) rv.getAdapter()).getData().stream().map(m -> m.title).collect(Collectors.toList());
    }

    @Test
    public void showsNoticesAndTheUsersMessagesAfterLogin() throws Exception {
        TestApp.login("13800000001");
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // Page 0 holds three notices, the system-upgrade notice first.
        TestApp.waitFor(() -> titles(list(a, 0)).size() == 3);
        assertEquals("系统升级公告", titles(list(a, 0)).get(0));

        ((ViewPager) a.findViewById(R.id.vp_message)).setCurrentItem(1);
        TestApp.waitFor(() -> titles(list(a, 1)).equals(List.of("订单提醒", "提现到账")));
    }

    @Test
    public void messagesLoadTheNextPageAtTheEnd() throws Exception {
        TestApp.login("13800000001");
        // Twenty-five extra messages for user "10001" plus the two already stored make 27: the
        // first page holds 20 and scrolling to the end loads the remaining 7.
        for (int i = 0; i < 25; i++) {
            TestApp.server.store.addMessage("10001", "返利到账" + i, "返利已到账");
        }
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ((ViewPager) a.findViewById(R.id.vp_message)).setCurrentItem(1);
        RecyclerView rv = list(a, 1);
        TestApp.waitFor(() -> titles(rv).size() == 20);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        TestApp.waitFor(() -> titles(rv).size() == 27);
        // The last title is an original message, so the added ones come before it.
        assertEquals("提现到账", titles(rv).get(26));
    }

    @Test
    public void messagesTabAsksALoggedOutUserToLogIn() {
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ((ViewPager) a.findViewById(R.id.vp_message)).setCurrentItem(1);
        // The application's recorded starts are read, so the login start is seen here.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginMainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void tapsOpenTheMessageLinks() {
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView rv = list(a, 0);
        TestApp.waitFor(() -> titles(rv).size() == 3);
        TestApp.click(rv.findViewHolderForAdapterPosition(1).itemView);
        Intent theme = shadowOf(a).getNextStartedActivity();
        assertEquals(ThemeGoodsActivity.class.getName(), theme.getComponent().getClassName());
        // The second notice links to theme "1".
        assertEquals("1", theme.getStringExtra("themeId"));

        // Scrolling first makes sure the third item's view holder exists before its text is read.
        rv.scrollToPosition(2);
        TestApp.waitFor(() -> rv.findViewHolderForAdapterPosition(2) != null);
        TextView content = rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_message_content);
        Spanned text = (Spanned) content.getText();
        // The first ClickableSpan in the third notice is invoked directly; it opens the web screen
        // at the stub server's "h5/page/3".
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(content);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EasyWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(TestApp.server.baseUrl() + "h5/page/3", web.getStringExtra("WEB_URL_KEY"));
    }
}
