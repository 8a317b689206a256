/*
 * Tests the goods detail screen and supplies the helpers the other goods tests import statically.
 * Those helpers parse a listing from the server store, open the detail screen for it, read shown
 * text and toasts, and take intents the application started. The tests cover the prices and
 * commission shown, paged recommendations, buying in several login and server states, favouriting,
 * the shop links, and a listing removed from the store.
 */
package com.star.thanos.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.star.thanos.R;
import com.star.thanos.TestApp;
import com.star.thanos.dao.CollectDao;
import com.star.thanos.data.bean.PubGoodsBean;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.activity.goods.AllCouponGoodsActivity;
import com.star.thanos.ui.activity.goods.GoodsDetailActivity;
import com.star.thanos.ui.activity.login.LoginMainActivity;
import com.star.thanos.ui.widget.ToBuyDialog;
import com.star.thanos.ui.widget.ToShopDialog;
import com.star.thanos.utils.AppStatusManager;
import com.star.thanos.utils.ClipboardUtils;
import com.star.thanos.utils.CommissionRateManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class GoodsDetailActivityTest {

    @Before
    public void setUp() {
        AppStatusManager.getInstance().setAppStatus(1);
    }

    /**
     * Looks the listing up by its string id in the server store and parses its JSON into the bean
     * the detail screen receives; in these tests Tk8jnt0pu gives goods id 600100037.
     */
    static PubGoodsBean listItem(String id) {
        return new Gson().fromJson(TestApp.server.store.goodsById(id), PubGoodsBean.class);
    }

    static GoodsDetailActivity open(PubGoodsBean goods) {
        Intent intent = new Intent(AppApplication.getApplication(), GoodsDetailActivity.class).putExtra("goods_to_detail", goods);
        return Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Takes the oldest started intent off the application's shadow queue, or null when none is
     * queued; each call removes the intent it returns.
     */
    static Intent nextStarted() {
        return shadowOf(AppApplication.getApplication()).getNextStartedActivity();
    }

    static String toast() {
        // Expects the toast's view to contain the platform message TextView; returns null when no
        // toast has been shown.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Waits for the trade SDK stand-in to open a page (ACTION_VIEW) and returns its URL. */
    static String openedUrl() {
        // A one-slot array lets the lambda keep the intent it polled. Queued intents that are not
        // ACTION_VIEW are taken off and skipped while waiting.
        Intent[] seen = new Intent[1];
        TestApp.waitFor(() -> (seen[0] = nextStarted()) != null && Intent.ACTION_VIEW.equals(seen[0].getAction()));
        return seen[0].getDataString();
    }

    @Test
    public void detailShowsPriceAfterCouponCommissionShopGalleryAndLists() throws Exception {
        // The commission config has to be saved before the rate is initialised, and the screen
        // opens only once the estimate rate reads 0.700000, so the amounts below are checked with
        // that rate in place.
        TestApp.waitFor(() -> AppApplication.getSPUtils().contains("commision_rate_json"));
        TestApp.login("13800000001");
        CommissionRateManager.getInstance().initRateConfig();
        TestApp.waitFor(() -> "0.700000".equals(AppApplication.getApplication().getAppDataManager().getCommissionRate().estimateRate));
        GoodsDetailActivity a = open(listItem("Tk8jnt0pu"));
        TestApp.waitFor(() -> text(a, R.id.tv_detail_shopName).equals("花语旗舰店"));
        assertEquals("￥64.00 券后", text(a, R.id.tv_goods_New_price));
        assertEquals("￥69", text(a, R.id.tv_goods_price));
        assertEquals("16.48", text(a, R.id.tv_goods_share_zuan));
        assertEquals("21.48", text(a, R.id.tv_goods_buy_zuan));
        // The gallery is the first child of bannerVideo and should hold three pictures.
        ViewPager gallery = (ViewPager) ((ViewGroup) a.findViewById(R.id.bannerVideo)).getChildAt(0);
        TestApp.waitFor(() -> gallery.getAdapter().getCount() == 3);
        RecyclerView similars = a.findViewById(R.id.rv_goodesdetail_Recommend);
        // The wait checks the recommendation adapter for null before anything reads its item
        // count.
        TestApp.waitFor(() -> similars.getAdapter() != null && text(a, R.id.tv_detail_buy_content).endsWith("购买了"));
        assertTrue(similars.getAdapter().getItemCount() > 0);
        BaseQuickAdapter<?, ?> love = (BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.rv_your_lover)).getAdapter();
        TestApp.waitFor(() -> love.getData().size() == 20);
        // Tapping ll_detail loads the goods page into the WebView, whose shadow records the base
        // URL plus h5/goods/600100037.
        TestApp.click(a.findViewById(R.id.ll_detail));
        assertEquals(TestApp.server.baseUrl() + "h5/goods/600100037", shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());
        a.findViewById(R.id.tv_Detail_title).performLongClick();
        assertEquals("花语碎花雪纺连衣裙 热卖包邮", ClipboardUtils.getText().toString());
    }

    @Test
    public void recommendedGoodsLoadPageByPageUntilTheEnd() throws Exception {
        GoodsDetailActivity a = open(listItem("Tk8jnt0pu"));
        RecyclerView rv = a.findViewById(R.id.rv_your_lover);
        BaseQuickAdapter<?, ?> love = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // Each round waits for the next size, then scrolls to the end and lays the list out so the
        // next page is requested. The sizes go 20, 40, then 51, so the last page brings only 11.
        for (int size : new int[]{20, 40, 51}) {
            TestApp.waitFor(() -> love.getData().size() == size);
            rv.scrollToPosition(love.getItemCount() - 1);
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
        }
        // The pause and idle give a further page time to arrive; a size still at 51 shows loading
        // stopped at the end.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(51, love.getData().size());
    }

    @Test
    public void buyWhenTheServerFailsSaysSoAndOpensNothing() throws Exception {
        TestApp.login("13800000001");
        GoodsDetailActivity a = open(listItem("Tk8jnt0pu"));
        // Failure is switched on after the screen is built and before the buy tap; the test then
        // expects the failure toast and no started activity.
        TestApp.server.setFailAll(true);
        TestApp.click(a.findViewById(R.id.ll_goods_to_buy));
        TestApp.waitFor(() -> "跳转失败，请再次尝试！".equals(toast()));
        assertNull(nextStarted());
    }

    @Test
    public void buyWhileLoggedOutOpensLogin() {
        GoodsDetailActivity a = open(listItem("Tk8jnt0pu"));
        TestApp.click(a.findViewById(R.id.ll_goods_to_buy));
        // While logged out, the buy tap starts the login screen with no wait needed.
        assertEquals(LoginMainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void buyLoggedInAndAuthorisedOpensTheCouponUrl() throws Exception {
        TestApp.login("13800000001");
        GoodsDetailActivity a = open(listItem("Tk8jnt0pu"));
        TestApp.click(a.findViewById(R.id.ll_goods_to_buy));
        // The buy dialog appears first. The coupon URL then comes through an ACTION_VIEW intent,
        // and by then the dialog has to be closed.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ToBuyDialog);
        assertEquals(TestApp.server.baseUrl() + "h5/coupon/600100037", openedUrl());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void favouriteThenUnfavouriteUpdatesServerStoreAndIcon() throws Exception {
        TestApp.login("13800000001");
        Set<String> favs = TestApp.server.store.userByPhone("13800000001").favs;
        GoodsDetailActivity a = open(listItem("Tk8jnt0pu"));
        TestApp.click(a.findViewById(R.id.ll_goods_to_collect));
        TestApp.waitFor(() -> text(a, R.id.tv_collect).equals("已收藏"));
        assertTrue(a.findViewById(R.id.img_collect).isSelected());
        assertTrue(favs.contains("600100037"));
        assertNotNull(CollectDao.getInstance().getFromCache("600100037"));

        // A second tap on the same button has to reverse all four checks: text, icon, server
        // favourites and local cache.
        TestApp.click(a.findViewById(R.id.ll_goods_to_collect));
        TestApp.waitFor(() -> text(a, R.id.tv_collect).equals("收藏"));
        assertFalse(a.findViewById(R.id.img_collect).isSelected());
        assertFalse(favs.contains("600100037"));
        assertNull(CollectDao.getInstance().getFromCache("600100037"));
    }

    @Test
    public void visitTheShopOpensItsLink() throws Exception {
        TestApp.login("13800000001");
        GoodsDetailActivity a = open(listItem("Tk8jnt0pu"));
        TestApp.waitFor(() -> text(a, R.id.tv_shop_look).equals("进店逛逛"));
        TestApp.click(a.findViewById(R.id.tv_shop_look));
        // The ToShopDialog is checked right after the tap, while the shop URL is waited for.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ToShopDialog);
        assertEquals(TestApp.server.baseUrl() + "h5/shop/2200101", openedUrl());
    }

    @Test
    public void allCouponButtonOpensTheShopsGoods() {
        GoodsDetailActivity a = open(listItem("Tk8jnt0pu"));
        TestApp.waitFor(() -> text(a, R.id.tv_detail_shopName).equals("花语旗舰店"));
        TestApp.click(a.findViewById(R.id.btn_all_coupon));
        Intent i = nextStarted();
        assertEquals(AllCouponGoodsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("Tk8jnt0pu", i.getStringExtra("id"));
        assertEquals("花语旗舰店", i.getStringExtra("title"));
    }

    @Test
    public void allCouponButtonBeforeTheShopIsKnownOpensNothing() {
        // With every request failing from the start, the shop name never shows, and the all-coupon
        // tap starts nothing.
        TestApp.server.setFailAll(true);
        GoodsDetailActivity a = open(listItem("Tk8jnt0pu"));
        TestApp.click(a.findViewById(R.id.btn_all_coupon));
        assertNull(nextStarted());
    }

    @Test
    public void noRecommendedGoodsKeepsTheDetailOnScreen() {
        GoodsDetailActivity a = open(listItem("Tk8jnt0pu"));
        // An empty first page of recommendations is passed straight to the screen, and the list
        // has to stay visible.
        a.setYourLoveData(new java.util.ArrayList<>(), 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rv_your_lover).getVisibility());
    }

    @Test
    public void expiredGoodsClosesWithItsMessage() {
        PubGoodsBean gone = listItem("Tk8jnt0pu");
        // Removing the listing's JSON from the store while keeping the parsed bean opens the
        // screen for goods the server no longer has.
        TestApp.server.store.goods.remove(TestApp.server.store.goodsById("Tk8jnt0pu"));
        GoodsDetailActivity a = open(gone);
        TestApp.waitFor(a::isFinishing);
        assertEquals("商品过期了", toast());
    }
}
