/*
 * Checks the in-app web screen against the test server: how it opens from the agreement text on
 * the login screen, which URL and title it shows for each kind of launch intent, and how back and
 * close behave. Each activity is built directly from the intent the previous screen would send.
 * Views.webView finds the page's WebView, and its shadow reports the last URL loaded.
 */
package com.star.thanos.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.star.thanos.R;
import com.star.thanos.TestApp;
import com.star.thanos.ui.activity.EasyWebActivity;
import com.star.thanos.ui.activity.login.LoginMainActivity;
import com.star.thanos.utils.AppStatusManager;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class EasyWebTest {

    @Before
    public void setUp() {
        // Set before each test, so every activity built in it sees the same app status.
        AppStatusManager.getInstance().setAppStatus(1);
    }

    private static EasyWebActivity web(Intent intent) {
        return Robolectric.buildActivity(EasyWebActivity.class, intent).setup().get();
    }

    private static String loaded(EasyWebActivity a) {
        WebView w = Views.webView(a);
        // Null while no page has loaded, which lets waitFor poll this until a URL appears.
        return w == null ? null : shadowOf(w).getLastLoadedUrl();
    }

    @Test
    public void anAgreementLinkOpensItsPageUnderItsTitleAndBackGoesThroughItsHistory() {
        LoginMainActivity login = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        TextView agreement = login.findViewById(R.id.tftv_agreen);
        Spanned text = (Spanned) agreement.getText();
        // The clickable span is taken at the first character of the privacy link text, so the tap
        // is simulated without layout coordinates.
        int at = text.toString().indexOf("《隐私政策》");
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(agreement);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals("隐私政策", next.getStringExtra("WEB_TITLE_KEY"));

        EasyWebActivity page = web(next);
        assertEquals("隐私政策", ((TitleBar) page.findViewById(R.id.xui_titlebar)).getCenterText().getText().toString());
        assertEquals(TestApp.server.baseUrl() + "h5/protocol/privacy", loaded(page));
        WebView webView = Views.webView(page);
        // Robolectric's WebView keeps no history of its own: record the page and a link the user followed in it.
        shadowOf(webView).pushEntryToHistory(loaded(page));
        shadowOf(webView).pushEntryToHistory(TestApp.server.baseUrl() + "h5/protocol/app");
        // With an earlier entry in the history the WebView can go back, so the first press
        // navigates inside the page; once the history is used up, the second press finishes the
        // screen.
        page.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void typesTwoToFourLoadTheLinkTheServerGives() {
        // These types carry no URL of their own: the page gets its link from the server, so each
        // check waits until a URL has loaded.
        EasyWebActivity fuel = web(new Intent().putExtra("to_bc_web_type", 2));
        TestApp.waitFor(() -> loaded(fuel) != null);
        assertEquals(TestApp.server.baseUrl() + "h5/fleet", loaded(fuel));

        EasyWebActivity promotion = web(new Intent().putExtra("to_bc_web_type", 3).putExtra("to_bc_web", "88"));
        TestApp.waitFor(() -> loaded(promotion) != null);
        assertEquals(TestApp.server.baseUrl() + "h5/activity/88", loaded(promotion));
        // Running 200 ms of looper time and then checking isFinishing shows that the promotion
        // type closes the screen after handling its link.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(promotion.isFinishing());

        EasyWebActivity shop = web(new Intent().putExtra("to_bc_web_type", 4).putExtra("to_bc_web", "5001"));
        TestApp.waitFor(() -> loaded(shop) != null);
        assertEquals(TestApp.server.baseUrl() + "h5/shop/5001", loaded(shop));
    }

    @Test
    public void theUserClosesThePageFromItsTitleBar() {
        EasyWebActivity page = web(new Intent().putExtra("WEB_URL_KEY", TestApp.server.baseUrl() + "h5/page/invite"));
        // With a URL but no title extra, the title bar shows the default title.
        assertEquals("详情", ((TitleBar) page.findViewById(R.id.xui_titlebar)).getCenterText().getText().toString());
        TestApp.click(Views.withText(page.getWindow().getDecorView(), "关闭"));
        assertTrue(page.isFinishing());
    }
}
