/*
 * Walks a logged-in user through trade authorisation from a goods detail screen. The first buy tap
 * shows a dialog, and its confirm button opens EasyWebActivity on an authorisation URL, which the
 * test fetches itself. The activities are then stopped and the web page restarted so the app
 * records the authorisation, and a second buy tap opens the goods link. The AlibcLogin test
 * session is set through a static call before any activity is built, and tearDown resets it to
 * null so it does not carry into later tests.
 */
package com.star.thanos.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.google.gson.Gson;
import com.star.thanos.R;
import com.star.thanos.TestApp;
import com.star.thanos.data.bean.PubGoodsBean;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.activity.EasyWebActivity;
import com.star.thanos.ui.activity.MainActivity;
import com.star.thanos.ui.activity.goods.GoodsDetailActivity;
import com.star.thanos.utils.AppStatusManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class TaobaoAuthTest {

    @After
    public void tearDown() {
        AlibcLogin.setTestSession(null);
    }

    @Test
    public void taobaoAuthorisationMakesBuyingPossible() throws Exception {
        TestApp.login("13800000004");
        AppStatusManager.getInstance().setAppStatus(1);
        AlibcLogin.Session session = new AlibcLogin.Session();
        session.nick = "tb_liuyang";
        AlibcLogin.setTestSession(session);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The goods are the first entry of the server's goods store, parsed from JSON into the
        // bean the detail screen expects under goods_to_detail.
        PubGoodsBean goods = new Gson().fromJson(TestApp.server.store.goods.get(0), PubGoodsBean.class);
        Intent intent = new Intent().putExtra("goods_to_detail", goods);
        ActivityController<GoodsDetailActivity> detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup();

        TestApp.click(detail.get().findViewById(R.id.ll_goods_to_buy));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TestApp.click(dialog.findViewById(R.id.btn_ensure_2));
        // getNextStartedActivity takes this intent off the shadow's queue, so the check after the
        // second buy tap only sees intents started later.
        Intent web = shadowOf(detail.get()).getNextStartedActivity();
        assertEquals(EasyWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(1, web.getIntExtra("to_bc_web_type", 0));

        ActivityController<EasyWebActivity> page = Robolectric.buildActivity(EasyWebActivity.class, web).setup();
        WebView webView = Views.webView(page.get());
        String url = shadowOf(webView).getLastLoadedUrl();
        // The URL is passed as the assertion message, so a failure prints the whole URL.
        assertTrue(url, url.contains("&state=10004_"));
        // Robolectric's WebView loads nothing: the test fetches the page as the browser engine would.
        String html = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html.contains("授权成功"));

        // The user comes back to the app: it refreshes the session (event 1004) and sees the authorisation.
        page.pause().stop();
        detail.pause().stop();
        main.pause().stop();
        // Only the web page is started and resumed again; the detail and main controllers stay
        // stopped, and the second buy tap is made on the stopped detail activity.
        page.start().resume();
        TestApp.waitFor(() -> AppApplication.getApplication().getAppDataManager().isTaoAuthention());
        page.get().onBackPressed();

        TestApp.click(detail.get().findViewById(R.id.ll_goods_to_buy));
        // The second tap's intent arrives later, so the test waits by peeking, which leaves the
        // intent queued for getNextStartedActivity on the next line.
        TestApp.waitFor(() -> shadowOf(detail.get()).peekNextStartedActivity() != null);
        Intent buy = shadowOf(detail.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        // This time the result is an ACTION_VIEW intent whose data carries the goods id, not
        // another EasyWebActivity start.
        assertTrue(buy.getDataString().contains(goods.goodsId));
    }
}
