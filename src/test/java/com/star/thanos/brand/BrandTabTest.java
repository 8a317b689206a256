/*
 * Drives the second bottom tab of the main screen, a ViewPager of five brand categories, and
 * checks what its lists open. openBrandTab builds a fresh MainActivity into the main field and has
 * to run first in each test, because the helpers and later assertions read views from it. After
 * each tap, nextStarted takes the oldest intent still queued on the application's shadow, and the
 * test checks the target class and extras of that intent.
 */
package com.star.thanos.brand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.star.thanos.R;
import com.star.thanos.TestApp;
import com.star.thanos.data.bean.BrandIndexBean;
import com.star.thanos.data.bean.PubGoodsBean;
import com.star.thanos.ui.activity.MainActivity;
import com.star.thanos.ui.activity.brand.BrandInfoActivity;
import com.star.thanos.ui.activity.goods.GoodsDetailActivity;
import com.star.thanos.ui.activity.goods.SearchActivity;
import com.star.thanos.ui.activity.activity.HighCommissionActivity;
import com.star.thanos.ui.activity.login.LoginMainActivity;
import com.star.thanos.ui.widget.BottomTabView;
import com.star.thanos.ui.widget.TabItemView;
import com.star.thanos.utils.AppStatusManager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class BrandTabTest {

    /**
     * Set by openBrandTab; null until it has run.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        AppStatusManager.getInstance().setAppStatus(1);
    }

    private View openBrandTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.click(((BottomTabView) main.findViewById(R.id.bottomTabView)).getTabItemViews().get(1));
        ViewPager pager = main.findViewById(R.id.vp_brand);
        // The wait guards against a null adapter before counting the five category pages.
        TestApp.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5);
        return pager;
    }

    private RecyclerView brandList(ViewPager pager, int page) {
        RecyclerView list = pager.getChildAt(page).findViewById(R.id.recyclerView);
        // A page's list is used only once its adapter holds data.
        TestApp.waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0);
        return list;
    }

    private static void collect(View v, Class<?> type, List<View> found) {
        if (type.isInstance(v)) found.add(v);
        // Walks depth first, adding the root and every descendant of the given type in tree order.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, found);
    }

    private static Intent nextStarted() {
        return shadowOf(TestApp.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aCategoryShowsItsBrandsWithTheirGoodsAndPagesOn() {
        RecyclerView list = brandList((ViewPager) openBrandTab(), 0);
        List<TabItemView> tabs = ((BottomTabView) main.findViewById(R.id.bottomTabView)).getTabItemViews();
        assertFalse(tabs.get(0).isSelected());
        assertTrue(tabs.get(1).isSelected());
        BaseQuickAdapter<BrandIndexBean, ?> adapter = (BaseQuickAdapter<BrandIndexBean, ?>) list.getAdapter();
        assertEquals(20, adapter.getData().size());
        // Adapter position 1 holds data item 0, because position 0 is the header whose first child
        // is the brand strip used in theBrandStripAsksToLogInFirst. For example, tv_goods_price_3
        // on the card at position 1 shows the price of data 0's goods index 2.
        View card = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("花语", ((TextView) card.findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("￥" + adapter.getData().get(0).goods.get(2).actualPrice, ((TextView) card.findViewById(R.id.tv_goods_price_3)).getText().toString());
        // layout_goods_1 is the card's first goods, index 0 in the brand's goods list.
        TestApp.click(card.findViewById(R.id.layout_goods_1));
        Intent detail = nextStarted();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(adapter.getData().get(0).goods.get(0).goodsId, ((PubGoodsBean) detail.getSerializableExtra("goods_to_detail")).goodsId);
        // Scrolling to the last item makes the list load its next page: it grows from 20 to 24
        // brands, so the second page brings 4.
        list.scrollToPosition(adapter.getItemCount() - 1);
        TestApp.waitFor(() -> adapter.getData().size() == 24);
    }

    @Test
    public void aBrandCardOpensTheBrandPageWithThatBrandsGoodsAndItsShop() throws Exception {
        ViewPager pager = (ViewPager) openBrandTab();
        List<View> tabs = new ArrayList<>();
        collect(main.findViewById(R.id.magic_indicator_brand), ClipPagerTitleView.class, tabs);
        // The third indicator title switches the pager to page 2, and that page's list is read
        // next.
        TestApp.click(tabs.get(2));
        RecyclerView list = brandList(pager, 2);
        TestApp.click(list.findViewHolderForAdapterPosition(1).itemView);
        Intent intent = nextStarted();
        assertEquals(BrandInfoActivity.class.getName(), intent.getComponent().getClassName());
        // The card at position 1 on page 2 carries brand id 9 in its extras.
        assertEquals("9", intent.getStringExtra("brandId"));

        // No login has happened before the card tap in this test, so the brand card opened
        // BrandInfoActivity while logged out, unlike the strip in theBrandStripAsksToLogInFirst.
        TestApp.login("13800000001");
        BrandInfoActivity info = Robolectric.buildActivity(BrandInfoActivity.class, intent).setup().get();
        RecyclerView goods = info.findViewById(R.id.recyclerView);
        // Three goods are expected, and each title starts with the shop name shown on the page.
        TestApp.waitFor(() -> goods.getAdapter().getItemCount() == 3);
        assertEquals("水肌", ((TextView) info.findViewById(R.id.tv_shop_name)).getText().toString());
        for (PubGoodsBean g : ((BaseQuickAdapter<PubGoodsBean, ?>) goods.getAdapter()).getData()) assertTrue(g.title.startsWith("水肌"));

        TestApp.click(info.findViewById(R.id.btn_go_shop));
        // The shop button's intent arrives later, so the test peeks until one is queued and only
        // then takes it; its data is the server's base URL plus h5/shop/2200109.
        TestApp.waitFor(() -> shadowOf(TestApp.getApplication()).peekNextStartedActivity() != null);
        assertEquals(TestApp.server.baseUrl() + "h5/shop/2200109", nextStarted().getDataString());
    }

    @Test
    public void anEntranceModuleOpensItsLink() {
        // getRootView moves the search from the pager up to the window's root before looking for
        // appBarLayoutBrand.
        View brandTab = openBrandTab().getRootView().findViewById(R.id.appBarLayoutBrand);
        RecyclerView entrances = brandTab.findViewById(R.id.menu_recyclerView);
        // Exactly one entrance module is expected. Its inner list holds the links, and the third
        // link (child 2) opens HighCommissionActivity with type nineprice.
        TestApp.waitFor(() -> entrances.getAdapter().getItemCount() == 1);
        RecyclerView links = entrances.getChildAt(0).findViewById(R.id.recyclerView);
        TestApp.click(links.getChildAt(2).findViewById(R.id.root_layout));
        Intent intent = nextStarted();
        assertEquals(HighCommissionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("nineprice", intent.getStringExtra("type"));
        TestApp.click(main.findViewById(R.id.btn_search_1));
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theBrandStripAsksToLogInFirst() throws Exception {
        RecyclerView list = brandList((ViewPager) openBrandTab(), 0);
        // Child 0 of the header at adapter position 0 is the brand strip; its child 1 is the brand
        // checked below.
        RecyclerView strip = (RecyclerView) ((ViewGroup) list.findViewHolderForAdapterPosition(0).itemView).getChildAt(0);
        TestApp.click(strip.getChildAt(1));
        // While logged out, the tap opens the login screen instead of the brand page.
        assertEquals(LoginMainActivity.class.getName(), nextStarted().getComponent().getClassName());

        TestApp.login("13800000001");
        // The same strip view is tapped again after login without rebuilding the screen, so login
        // is checked at tap time; this time brand 2 and seller 2200102 go in the extras.
        TestApp.click(strip.getChildAt(1));
        Intent intent = nextStarted();
        assertEquals(BrandInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("brandId"));
        assertEquals("2200102", intent.getStringExtra("sellerId"));
    }
}
