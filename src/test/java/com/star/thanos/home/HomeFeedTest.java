/*
 * Robolectric tests for the home screen in MainActivity: the feed header (banner, menu and venue
 * cards), paging, category tabs, the message badge and a failed load. openHome builds
 * MainActivity, finds HomeIndexFragment through nested fragment managers, and waits for the first
 * 20 goods. Category tests need two launches: the first stores the server's category tree in
 * shared preferences, then closeAndOpenHomeOnceTheServersCategoriesAreStored tears the activity
 * down and launches again so the tabs come from that stored tree. controller and main always refer
 * to the latest launch.
 */
package com.star.thanos.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.star.thanos.R;
import com.star.thanos.TestApp;
import com.star.thanos.account.Toasts;
import com.star.thanos.data.bean.GoodsCategory;
import com.star.thanos.data.bean.PubGoodsBean;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.adapter.HomePagerAdapter;
import com.star.thanos.ui.activity.EasyWebActivity;
import com.star.thanos.ui.activity.MainActivity;
import com.star.thanos.ui.activity.activity.HighCommissionActivity;
import com.star.thanos.ui.activity.goods.ThemeGoodsActivity;
import com.star.thanos.ui.activity.home.CatesDetailActivity;
import com.star.thanos.ui.activity.login.LoginMainActivity;
import com.star.thanos.ui.activity.me.MessageActivity;
import com.star.thanos.ui.fragment.HomeCateFragment;
import com.star.thanos.ui.fragment.HomeFragment;
import com.star.thanos.ui.fragment.HomeIndexFragment;
import com.star.thanos.ui.widget.indicators.HomePagerTitleView;
import com.star.thanos.utils.AppStatusManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class HomeFeedTest {
    /**
     * Kept so tests can drive the lifecycle; each openHome replaces both fields.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        AppStatusManager.getInstance().setAppStatus(1);
    }

    /**
     * Searches depth-first, checking each fragment and then its children before the next sibling;
     * returns the first instance of the type, or null.
     */
    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T child = find(f.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    private BaseQuickAdapter<?, ?> list(Fragment f) {
        // The fragment's view must already exist, which is why openWomensWear waits for it before
        // reading the list.
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) f.getView().findViewById(R.id.recyclerView)).getAdapter();
    }

    private HomeIndexFragment openHome() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        HomeIndexFragment index = find(main.getSupportFragmentManager(), HomeIndexFragment.class);
        // The first page holds 20 goods.
        TestApp.waitFor(() -> list(index).getData().size() == 20);
        return index;
    }

    /** The first launch stores the server's category tree; a later launch shows it instead of the built-in one. */
    private void closeAndOpenHomeOnceTheServersCategoriesAreStored() {
        // Waits until the stored category string contains a title from the server's tree;
        // relaunching earlier could still show the built-in tabs. The full pause, stop, destroy
        // runs before the new launch.
        TestApp.waitFor(() -> AppApplication.getSPUtils().getString("APP_LOCAL_CATEGOTY_LIST", "").contains("家装家纺"));
        controller.pause().stop().destroy();
        openHome();
    }

    private int count(View head, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) head.findViewById(id)).getAdapter();
        // Returns -1 when no adapter is set yet, so a waitFor on a count keeps polling instead of
        // matching an empty list.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    private List<String> titles(List<?> goods) {
        return goods.stream().map(g -> ((PubGoodsBean) g).title).collect(Collectors.toList());
    }

    private List<String> serverTitles(java.util.function.Predicate<JsonObject> p) {
        // Titles are sorted so that a comparison ignores display order.
        return TestApp.server.store.goods.stream().filter(p).map(g -> g.get("title").getAsString()).sorted().collect(Collectors.toList());
    }

    @Test
    public void feedShowsBannersAndHotGoodsAndLoadsTheNextPageAtTheEnd() {
        HomeIndexFragment index = openHome();
        View head = index.getView();
        // The header is ready once it shows 3 banner indicator dots, 8 menu entries and 3 venue
        // cards.
        TestApp.waitFor(() -> ((ViewGroup) head.findViewById(R.id.layout_point)).getChildCount() == 3
                && count(head, R.id.menu_recyclerView) == 8 && count(head, R.id.hui_chang_recyclerView) == 3);

        RecyclerView rv = head.findViewById(R.id.recyclerView);
        // Two scrolls to the end should load 40 and then 51 goods, so the last page holds 11.
        for (int total : new int[]{40, 51}) {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            TestApp.waitFor(() -> list(index).getData().size() == total);
        }
        // 51 distinct titles show that no page was appended twice.
        assertEquals(51, titles(list(index).getData()).stream().distinct().count());
        assertEquals(52, rv.getAdapter().getItemCount()); // header + 51, no load-more footer after the last page
    }

    @Test
    public void promotedLinksOpenTheirTargets() {
        HomeIndexFragment index = openHome();
        View head = index.getView();
        TestApp.waitFor(() -> ((ViewGroup) head.findViewById(R.id.layout_point)).getChildCount() == 3);
        View banner = head.findViewById(R.id.banner_view);
        // A synthetic tap at (100, 50), with the up event 10 ms after the down, clicks the banner
        // item shown; it must open theme 1.
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 50, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 100, 50, 0));
        Intent theme = shadowOf(main).getNextStartedActivity();
        assertEquals(ThemeGoodsActivity.class.getName(), theme.getComponent().getClassName());
        assertEquals("1", theme.getStringExtra("themeId"));
        assertEquals("夏日清凉专场", theme.getStringExtra("title"));

        RecyclerView menu = head.findViewById(R.id.menu_recyclerView);
        // Menu positions 0, 5 and 6 are clicked; each must already be laid out, or
        // findViewHolderForAdapterPosition returns null.
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent high = shadowOf(main).getNextStartedActivity();
        assertEquals(HighCommissionActivity.class.getName(), high.getComponent().getClassName());
        assertEquals("nineprice", high.getStringExtra("type"));
        menu.findViewHolderForAdapterPosition(5).itemView.performClick();
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(EasyWebActivity.class.getName(), shop.getComponent().getClassName());
        // Menu entry 5 opens the in-app web screen with web type 4 and the id "2200101".
        assertEquals(4, shop.getIntExtra("to_bc_web_type", 0));
        assertEquals("2200101", shop.getStringExtra("to_bc_web"));
        menu.findViewHolderForAdapterPosition(6).itemView.performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(TestApp.server.baseUrl() + "h5/page/3", web.getStringExtra("WEB_URL_KEY"));
    }

    @Test
    public void aCategoryTabShowsThatCategorysGoodsAndItsSubCategories() {
        HomeCateFragment women = openWomensWear();
        // The women's tab shows exactly the goods with tbcid 1; both sides are sorted, so display
        // order is not checked.
        assertEquals(serverTitles(g -> g.get("tbcid").getAsInt() == 1),
                titles(list(women).getData()).stream().sorted().collect(Collectors.toList()));

        // Every TextView with the sub-category title has its parent clicked; the next started
        // intent must be the detail screen for that title.
        for (View v : allViews(women.getView().findViewById(R.id.rv_cate)))
            if (v instanceof TextView && "仙女裙".contentEquals(((TextView) v).getText())) ((View) v.getParent()).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(CatesDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("仙女裙", ((GoodsCategory) detail.getSerializableExtra("goods_category_bean")).title);
    }

    private HomeCateFragment openWomensWear() {
        openHome();
        // The category tab exists only after the relaunch that reads the stored server categories.
        closeAndOpenHomeOnceTheServersCategoriesAreStored();
        HomeFragment home = find(main.getSupportFragmentManager(), HomeFragment.class);
        for (View v : allViews(home.getView().findViewById(R.id.magic_indicator)))
            if (v instanceof HomePagerTitleView && "女装".contentEquals(((TextView) v).getText())) v.performClick();
        ViewPager pager = home.getView().findViewById(R.id.viewPager);
        // The fragment shown is taken from the pager's current item after the tab click.
        HomeCateFragment women = (HomeCateFragment) ((HomePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        // Waits for both the view and its first data, since list needs the view.
        TestApp.waitFor(() -> women.getView() != null && list(women).getData().size() > 0);
        return women;
    }

    @Test
    public void aCategoryGoodsWithoutAPriceShowsZero() {
        // Blanks the price of every tbcid 1 goods before opening, so the first row must show the
        // zero price.
        TestApp.server.store.goods.stream().filter(g -> g.get("tbcid").getAsInt() == 1).forEach(g -> g.addProperty("actualPrice", ""));
        RecyclerView rv = openWomensWear().getView().findViewById(R.id.recyclerView);
        // The first goods row sits right after the adapter's header rows.
        View first = rv.findViewHolderForAdapterPosition(((BaseQuickAdapter<?, ?>) rv.getAdapter()).getHeaderLayoutCount()).itemView;
        assertEquals("￥0.0", ((TextView) first.findViewById(R.id.tv_new_price)).getText().toString());
    }

    @Test
    public void theServersCategoriesBecomeTheTabsOnTheNextLaunch() {
        openHome();
        List<String> first = tabTitles();
        closeAndOpenHomeOnceTheServersCategoriesAreStored();
        // The expected tabs are a fixed first tab followed by the server's categories in store
        // order. The first launch must show something different, which shows the built-in tabs
        // were used before.
        List<String> expected = new java.util.ArrayList<>(List.of("优选"));
        TestApp.server.store.categories.forEach(c -> expected.add(c.get("title").getAsString()));
        assertEquals(expected, tabTitles());
        assertNotEquals(expected, first);
    }

    private List<String> tabTitles() {
        HomeFragment home = find(main.getSupportFragmentManager(), HomeFragment.class);
        return allViews(home.getView().findViewById(R.id.magic_indicator)).stream().filter(v -> v instanceof HomePagerTitleView)
                .map(v -> ((TextView) v).getText().toString()).collect(Collectors.toList());
    }

    @Test
    public void aVenueCardNeedsLoginThenOpensItsVenue() throws Exception {
        HomeIndexFragment index = openHome();
        RecyclerView venues = index.getView().findViewById(R.id.hui_chang_recyclerView);
        View header = venues.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_bg);
        // The venue card's click listener is attached later, so the test waits for it before
        // clicking.
        TestApp.waitFor(header::hasOnClickListeners);
        // Logged out, the card opens the login screen; after login the same view opens theme 2.
        header.performClick();
        assertEquals(LoginMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        TestApp.login("13800000001");
        header.performClick();
        Intent venue = shadowOf(main).getNextStartedActivity();
        assertEquals(ThemeGoodsActivity.class.getName(), venue.getComponent().getClassName());
        assertEquals("2", venue.getStringExtra("themeId"));
        assertEquals("数码狂欢节", venue.getStringExtra("title"));
    }

    @Test
    public void theMessageBadgeShowsTheUnreadCountAndClearsOnOpening() throws Exception {
        TestApp.login("13800000001");
        openHome();
        controller.pause().stop().start().resume(); // back to the foreground: the session is fetched again
        HomeFragment home = find(main.getSupportFragmentManager(), HomeFragment.class);
        TextView count = home.getView().findViewById(R.id.tv_msg_count);
        TestApp.waitFor(() -> count.getVisibility() == View.VISIBLE);
        // The badge must show the store's unread count for user "10001", and at least one unread
        // message must exist for that check to mean anything.
        long unread = TestApp.server.store.messages.stream().filter(m -> "10001".equals(m.userId) && !m.read).count();
        assertTrue(unread > 0);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals(String.valueOf(unread), count.getText().toString());

        TestApp.click(home.getView().findViewById(R.id.btn_msg));
        // Clicking the message button hides the badge at once, before MessageActivity is checked.
        assertEquals(View.GONE, count.getVisibility());
        assertEquals(MessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aServerErrorLeavesTheFeedEmptyAndSaysSo() {
        // Failure is switched on before launch, so the first feed request fails.
        TestApp.server.setFailAll(true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.waitFor(() -> "服务器开小差了，请稍后再试".equals(Toasts.latest()));
        // After the error toast, the feed holds no goods.
        assertEquals(0, list(find(main.getSupportFragmentManager(), HomeIndexFragment.class)).getData().size());
    }

    static List<View> allViews(View v) {
        // Collects the view and all its descendants in pre-order, the view itself first.
        List<View> out = new java.util.ArrayList<>();
        out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(allViews(((ViewGroup) v).getChildAt(i)));
        return out;
    }
}
