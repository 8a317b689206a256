/*
 * Robolectric tests for the FAQ and promotion-rule screens reached from the Me tab's bottom menu,
 * each starting logged in as the same user. meMenu opens the Me tab, taps a menu row and returns
 * the Intent that tap started; the test then builds the target activity from it by hand, since
 * Robolectric records started activities without launching them. The tests cover the path from a
 * FAQ question to its article, the rule list served by the stub server, and the error toast and
 * retry after a failed FAQ load.
 */
package com.star.thanos.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.star.thanos.R;
import com.star.thanos.TestApp;
import com.star.thanos.account.Toasts;
import com.star.thanos.account.Views;
import com.star.thanos.data.bean.CMSBean;
import com.star.thanos.ui.activity.MainActivity;
import com.star.thanos.ui.activity.me.PromotionNormActivity;
import com.star.thanos.ui.activity.me.QuestionActivity;
import com.star.thanos.ui.activity.me.QuestionInfoActivity;
import com.star.thanos.ui.adapter.PromotionNomAdapter;
import com.star.thanos.utils.AppStatusManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class HelpPagesTest {

    @Before
    public void setUp() throws Exception {
        TestApp.login("13800000001");
        AppStatusManager.getInstance().setAppStatus(1);
    }

    /** Taps an entry of the Me tab's bottom menu (0 favourites, 1 FAQ, 2 contact, 3 promotion rules). */
    private static Intent meMenu(int position) {
        MainActivity main = MeTabTest.openMeTab();
        RecyclerView menu = main.findViewById(R.id.rv_me_bottom);
        // A row's view holder exists only once the menu list is laid out, so the tap waits for it.
        TestApp.waitFor(() -> menu.findViewHolderForAdapterPosition(position) != null);
        TestApp.click(menu.findViewHolderForAdapterPosition(position).itemView);
        // Returns the recorded intent without starting it; the caller decides which activity to
        // build from it.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void aFaqQuestionOpensItsArticle() {
        QuestionActivity faq = Robolectric.buildActivity(QuestionActivity.class, meMenu(1)).setup().get();
        RecyclerView sections = faq.findViewById(R.id.recyclerView);
        // Both sections must be loaded and the second one bound before its nested question list
        // can be reached.
        TestApp.waitFor(() -> sections.getAdapter().getItemCount() == 2 && sections.findViewHolderForAdapterPosition(1) != null);
        View second = sections.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("收益提现", ((TextView) second.findViewById(R.id.tvtitle)).getText().toString());
        RecyclerView questions = second.findViewById(R.id.recyclerViewItem);
        // The second question of the second section is tapped; its intent carries a CMSBean with
        // id "104", which the article screen then loads.
        TestApp.click(questions.findViewHolderForAdapterPosition(1).itemView);

        Intent next = shadowOf(faq).getNextStartedActivity();
        assertEquals("104", ((CMSBean) next.getSerializableExtra("CMSBEAN")).id);
        QuestionInfoActivity article = Robolectric.buildActivity(QuestionInfoActivity.class, next).setup().get();
        TextView title = article.findViewById(R.id.tvtitle);
        // The article title arrives after setup, so the test waits for it; contentEquals compares
        // the CharSequence directly.
        TestApp.waitFor(() -> "如何提现？".contentEquals(title.getText()));
        assertTrue(((TextView) article.findViewById(R.id.tvcontent)).getText().toString().startsWith("在“我的-提现”中设置支付宝账号"));
    }

    @Test
    public void thePromotionRulesListTheServersEntries() {
        PromotionNormActivity rules = Robolectric.buildActivity(PromotionNormActivity.class, meMenu(3)).setup().get();
        RecyclerView list = rules.findViewById(R.id.recyclerView);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() > 0);
        PromotionNomAdapter adapter = (PromotionNomAdapter) list.getAdapter();
        // The stub server supplies two rules, and the first is the ban on false advertising.
        assertEquals(2, adapter.getData().size());
        assertEquals("禁止虚假宣传", adapter.getData().get(0).title);
    }

    @Test
    public void aFailedFaqListShowsTheErrorAndRetries() {
        // Every server call fails while the screen is built, so the first load ends in the error
        // toast and leaves the list empty.
        TestApp.server.setFailAll(true);
        QuestionActivity faq = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        TestApp.waitFor(() -> "服务器开小差了，请稍后再试".equals(Toasts.latest()));
        // Failure is switched off before the retry tap, so the reload returns the same two
        // sections as in the FAQ test.
        TestApp.server.setFailAll(false);
        RecyclerView sections = faq.findViewById(R.id.recyclerView);
        assertEquals(0, sections.getAdapter().getItemCount());
        TestApp.click((View) Views.withText(faq.getWindow().getDecorView(), "加载失败，点击重试").getParent());
        TestApp.waitFor(() -> sections.getAdapter().getItemCount() == 2);
    }
}
