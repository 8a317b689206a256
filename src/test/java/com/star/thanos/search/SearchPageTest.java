/*
 * Robolectric tests of the search entry screen: hot words, recommended goods that page on, typed
 * suggestions, search history kept in SPUtils, and refusal of an empty keyword. open starts a
 * fresh SearchActivity into the activity field each time it is called, so a test can reopen the
 * screen to check what persists. nextStarted pops the application's next started intent. keyword
 * asserts that intent targets SearchListActivity and returns its KEY_WORD extra.
 */
package com.star.thanos.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.star.thanos.R;
import com.star.thanos.account.Views;
import com.star.thanos.TestApp;
import com.star.thanos.account.Toasts;
import com.star.thanos.ui.activity.goods.GoodsDetailActivity;
import com.star.thanos.ui.activity.goods.SearchActivity;
import com.star.thanos.ui.activity.goods.SearchListActivity;
import com.star.thanos.utils.AppStatusManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class SearchPageTest {

    private Activity activity;

    @Before
    public void setUp() {
        AppStatusManager.getInstance().setAppStatus(1);
    }

    private void open() {
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    private Intent nextStarted() {
        // Each call consumes one intent and returns null when nothing more was started.
        return shadowOf(TestApp.getApplication()).getNextStartedActivity();
    }

    private static String keyword(Intent intent) {
        assertEquals(SearchListActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("KEY_WORD");
    }

    @Test
    public void showsHotWordsAndRecommendedGoodsThatPageOn() {
        open();
        View hot = activity.findViewById(R.id.ll_search_hot);
        TestApp.waitFor(() -> Views.withText(hot, "连衣裙") != null && Views.withText(hot, "四件套") != null);
        // Clicks the child at index 1 of the hot word flow layout, whose keyword must be passed on
        // to the results screen.
        TestApp.click(((ViewGroup) activity.findViewById(R.id.flowLayout_hot)).getChildAt(1));
        assertEquals("口红", keyword(nextStarted()));

        RecyclerView guess = activity.findViewById(R.id.rv_guess);
        BaseQuickAdapter<?, ?> goods = (BaseQuickAdapter<?, ?>) guess.getAdapter();
        TestApp.waitFor(() -> goods.getData().size() == 20);
        TestApp.waitFor(() -> guess.findViewHolderForAdapterPosition(1) != null);
        TestApp.click(guess.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(GoodsDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
        guess.scrollToPosition(goods.getItemCount() - 1);
        // Recommended goods arrive 20 at a time, so scrolling to the last row must bring the total
        // to 40.
        TestApp.waitFor(() -> goods.getData().size() == 40);
    }

    @Test
    public void typingOffersSuggestionsAndAPickSearchesIt() {
        open();
        ((EditText) activity.findViewById(R.id.edt_search)).setText("耳机");
        RecyclerView suggestions = activity.findViewById(R.id.rv_search_keyword);
        // Row 1 is tapped, so the list must be visible with at least two rows first.
        TestApp.waitFor(() -> suggestions.isShown() && suggestions.getAdapter().getItemCount() > 1);
        TestApp.waitFor(() -> suggestions.findViewHolderForAdapterPosition(1) != null);
        TestApp.click(suggestions.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("声动蓝牙降噪耳机", keyword(nextStarted()));
    }

    @Test
    public void historyIsRecordedShownAgainAndCleared() {
        open();
        ((EditText) activity.findViewById(R.id.edt_search)).setText("面膜");
        TestApp.click(activity.findViewById(R.id.tv_btn_search));
        assertEquals("面膜", keyword(nextStarted()));
        // History is stored as a JSON array string under SEARCH_HISTORY.
        assertEquals("[\"面膜\"]", SPUtils.getInstance().getString("SEARCH_HISTORY"));
        assertTrue(Views.withText(activity.findViewById(R.id.ll_search_history), "面膜") != null);

        // Reopening builds a new activity, which must read the saved history back.
        open();
        View history = activity.findViewById(R.id.ll_search_history);
        assertTrue(Views.withText(history, "面膜") != null);
        ((EditText) activity.findViewById(R.id.edt_search)).setText("口红");
        TestApp.click(activity.findViewById(R.id.tv_btn_search));
        // Consumes the intent from the second search, so the next read sees the start caused by
        // the history tap.
        nextStarted();
        TestApp.click(Views.withText(activity.findViewById(R.id.flowLayout), "面膜"));
        assertEquals("面膜", keyword(nextStarted()));
        // Clearing hides the history section and removes the key, so getString with a null default
        // returns null; a third open must keep the section hidden.
        TestApp.click(activity.findViewById(R.id.img_delete_all));
        assertFalse(history.isShown());
        assertNull(SPUtils.getInstance().getString("SEARCH_HISTORY", null));
        open();
        assertFalse(activity.findViewById(R.id.ll_search_history).isShown());
    }

    @Test
    public void anEmptyKeywordIsRefused() {
        open();
        TestApp.click(activity.findViewById(R.id.tv_btn_search));
        assertEquals("请输入要搜索的关键字", Toasts.latest());
        // No screen may be started for an empty keyword.
        assertNull(nextStarted());
    }
}
