/*
 * Robolectric test that opens the theme-goods screen for theme "2" and checks its goods list
 * against the stub server's store, its title and countdown, and its share dialog. The expected
 * titles are the store goods whose "tbcid" is 8, and both lists are sorted before comparing, so
 * the order the screen shows them in does not matter.
 */
package com.star.thanos.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.star.thanos.R;
import com.star.thanos.TestApp;
import com.star.thanos.data.bean.PubGoodsBean;
import com.star.thanos.ui.activity.goods.ThemeGoodsActivity;
import com.star.thanos.utils.AppStatusManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ThemeGoodsTest {

    @Test
    public void aVenueOpensWithItsGoodsAndCountdownAndSharesToWeChat() {
        // The app status is set before the activity is built, so the screen starts under status 1.
        AppStatusManager.getInstance().setAppStatus(1);
        ThemeGoodsActivity a = Robolectric.buildActivity(ThemeGoodsActivity.class, new Intent(RuntimeEnvironment.getApplication(), ThemeGoodsActivity.class)
                .putExtra("themeId", "2").putExtra("title", "数码狂欢节")).setup().get();
        BaseQuickAdapter<PubGoodsBean, ?> shown = (BaseQuickAdapter<PubGoodsBean, ?>) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter();
        // Expected titles come straight from the stub store rather than being hard-coded, so a
        // change to the seeded goods changes both sides alike.
        List<String> expected = TestApp.server.store.goods.stream().filter(g -> g.get("tbcid").getAsInt() == 8)
                .map(g -> g.get("title").getAsString()).sorted().collect(Collectors.toList());
        // The list fills after setup() returns, so the titles are compared only once the adapter
        // holds as many items as the store filter gave.
        TestApp.waitFor(() -> shown.getData().size() == expected.size());
        assertEquals(expected, shown.getData().stream().map(g -> g.title).sorted().collect(Collectors.toList()));
        assertNotNull(CatesDetailTest.text(a.getWindow().getDecorView(), "数码狂欢节"));
        // The countdown text appears later than the title, so it is waited for before its exact
        // place is checked: the first child of the time row.
        TestApp.waitFor(() -> CatesDetailTest.text(a.getWindow().getDecorView(), "距结束还有2天") != null);
        assertEquals("距结束还有2天", ((TextView) ((ViewGroup) a.findViewById(R.id.lltime)).getChildAt(0)).getText().toString());

        TestApp.click(a.findViewById(R.id.btnsharetheme));
        Dialog share = ShadowDialog.getLatestDialog();
        // Choosing WeChat in the share dialog must close it; the test checks only that it is no
        // longer showing.
        TestApp.click(share.findViewById(R.id.llwechat));
        assertFalse(share.isShowing());
    }
}
