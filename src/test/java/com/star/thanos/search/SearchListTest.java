/*
 * Robolectric tests of the search results screen: keyword matching, sorting by sales and price,
 * the coupon filter, searching again, the empty and error views, and the favourite heart. open
 * starts SearchListActivity with a KEY_WORD extra into the activity field. items waits until
 * SearchListAdapter has data and returns it. after runs a click and waits until the list object or
 * its first element changes, so sorted or filtered results are read only once they have replaced
 * the old ones. Counts such as 20, 25, 18 and 4 come from the server's catalogue and page size.
 */
package com.star.thanos.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.star.thanos.R;
import com.star.thanos.account.Views;
import com.star.thanos.TestApp;
import com.star.thanos.account.Toasts;
import com.star.thanos.dao.CollectDao;
import com.star.thanos.data.bean.PubGoodsBean;
import com.star.thanos.utils.AppStatusManager;
import com.star.thanos.ui.activity.goods.GoodsDetailActivity;
import com.star.thanos.ui.activity.goods.SearchListActivity;
import com.star.thanos.ui.activity.login.LoginMainActivity;
import com.star.thanos.ui.adapter.SearchListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class SearchListTest {

    /**
     * Set by open, or directly by a test; every helper reads its views from it.
     */
    private SearchListActivity activity;

    @Before
    public void setUp() {
        AppStatusManager.getInstance().setAppStatus(1);
    }

    private List<PubGoodsBean> open(String keyword) {
        Intent intent = new Intent(TestApp.getApplication(), SearchListActivity.class).putExtra("KEY_WORD", keyword);
        activity = Robolectric.buildActivity(SearchListActivity.class, intent).setup().get();
        return items();
    }

    private List<PubGoodsBean> items() {
        SearchListAdapter adapter = (SearchListAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        // Waits for at least one item, so items cannot be used to see an empty list.
        TestApp.waitFor(() -> !adapter.getData().isEmpty());
        return adapter.getData();
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.recyclerView);
    }

    private List<PubGoodsBean> after(Runnable click) {
        List<PubGoodsBean> before = items();
        Object first = before.get(0);
        click.run();
        // Both are reference comparisons: either a new list object or a different first element
        // counts as a reload, so the click must change one of them.
        TestApp.waitFor(() -> items() != before || items().get(0) != first);
        return items();
    }

    /**
     * actualPrice is held as a string; parseDouble throws NumberFormatException if it is not
     * numeric.
     */
    private static double price(PubGoodsBean g) {
        return Double.parseDouble(g.actualPrice);
    }

    @Test
    public void searchShowsMatchingGoodsInChosenOrderAndPagesOn() {
        List<PubGoodsBean> page1 = open("新款");
        assertEquals(20, page1.size());
        for (PubGoodsBean g : page1) assertTrue(g.title, g.title.contains("新款"));

        // ll_3 must give non-increasing monthSales, checked on each adjacent pair.
        List<PubGoodsBean> bySales = after(() -> TestApp.click(activity.findViewById(R.id.ll_3)));
        for (int i = 1; i < bySales.size(); i++) assertTrue(bySales.get(i - 1).monthSales >= bySales.get(i).monthSales);
        List<PubGoodsBean> byPrice = after(() -> TestApp.click(activity.findViewById(R.id.ll_4)));
        for (int i = 1; i < byPrice.size(); i++) assertTrue(price(byPrice.get(i - 1)) <= price(byPrice.get(i)));
        // A second click on ll_4 turns the ascending price order into a descending one.
        List<PubGoodsBean> byPriceDown = after(() -> TestApp.click(activity.findViewById(R.id.ll_4)));
        for (int i = 1; i < byPriceDown.size(); i++) assertTrue(price(byPriceDown.get(i - 1)) >= price(byPriceDown.get(i)));

        TestApp.click(list().findViewHolderForAdapterPosition(0).itemView);
        Intent detail = shadowOf(TestApp.getApplication()).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The tapped goods reaches the detail screen as a Serializable extra; its id matches the
        // first item of the descending list.
        assertEquals(byPriceDown.get(0).goodsId, ((PubGoodsBean) detail.getSerializableExtra("goods_to_detail")).goodsId);

        // Scrolling to the last row loads the next page: 20 plus 5 makes 25.
        list().scrollToPosition(list().getAdapter().getItemCount() - 1);
        TestApp.waitFor(() -> items().size() == 25);
        // Items 19 and 20 straddle the page boundary, so the descending price order must hold
        // across pages, not only within each page.
        assertTrue(price(items().get(19)) >= price(items().get(20)));
    }

    @Test
    public void couponToggleKeepsOnlyCouponGoodsAndTheListEnds() {
        open("新款");
        List<PubGoodsBean> coupon = after(() -> TestApp.click(activity.findViewById(R.id.btn_search_coupon)));
        assertEquals(18, coupon.size());
        for (PubGoodsBean g : coupon) assertTrue(Double.parseDouble(g.couponPrice) > 0);
        // The adapter count equals the 18 loaded goods, so the list ends without a further page.
        assertEquals(18, list().getAdapter().getItemCount());
    }

    @Test
    public void researchWithNewWordAndEmptyWordIsRefused() {
        open("新款");
        EditText edit = activity.findViewById(R.id.edt_search);
        edit.setText("口红");
        List<PubGoodsBean> lipsticks = after(() -> TestApp.click(activity.findViewById(R.id.btn_search)));
        assertEquals(4, lipsticks.size());

        edit.setText("");
        TestApp.click(activity.findViewById(R.id.btn_search));
        assertEquals("请输入要搜索的关键字", Toasts.latest());
        // The empty keyword is refused with a toast, and the previous four results stay.
        assertEquals(4, items().size());
    }

    @Test
    public void noHitsShowsTheEmptyViewAndAServerErrorTheErrorView() {
        Intent intent = new Intent(TestApp.getApplication(), SearchListActivity.class).putExtra("KEY_WORD", "不存在的东西");
        activity = Robolectric.buildActivity(SearchListActivity.class, intent).setup().get();
        View status = activity.findViewById(R.id.fl_status_view);
        // A keyword with no hits must put the empty label into the status container.
        TestApp.waitFor(() -> Views.withText(status, "暂无数据") != null);

        // Every request fails from here on, so searching again must swap in the error label with
        // its retry text.
        TestApp.server.setFailAll(true);
        TestApp.click(activity.findViewById(R.id.btn_search));
        TestApp.waitFor(() -> Views.withText(status, "加载失败，点击重试") != null);
    }

    @Test
    public void heartAddsAndRemovesAFavouriteWhenLoggedIn() throws Exception {
        TestApp.login("13800000001");
        PubGoodsBean first = open("口红").get(0);
        View heart = list().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_collect);
        TestApp.click(heart);
        Set<String> favs = TestApp.server.store.userByPhone("13800000001").favs;
        // Adding a favourite must reach both the user's favourite set in the store and the local
        // CollectDao cache.
        TestApp.waitFor(() -> favs.contains(first.goodsId) && CollectDao.getInstance().getFromCache(first.goodsId) != null);
        // The button is looked up again through the holder on each check; its selected state marks
        // the goods as a favourite.
        TestApp.waitFor(() -> list().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_collect).isSelected());

        TestApp.click(list().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_collect));
        // A second tap must remove the goods from both the store and the cache.
        TestApp.waitFor(() -> !favs.contains(first.goodsId) && CollectDao.getInstance().getFromCache(first.goodsId) == null);
    }

    @Test
    public void heartAsksToLogInWhenLoggedOut() {
        open("口红");
        // Without a login, tapping the heart starts the login screen instead.
        TestApp.click(list().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_collect));
        assertEquals(LoginMainActivity.class.getName(),
                shadowOf(TestApp.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
