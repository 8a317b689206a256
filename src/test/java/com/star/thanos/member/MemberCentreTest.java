/*
 * Robolectric tests for the member-level screens, each logged in as 13800000002. The member tab is
 * reached by collecting every TabItemView in the main screen's view tree and clicking the third,
 * while the upgrade screens are built directly. Expected figures come from the stub store for this
 * user, and one test raises the user's points in the store before its screen loads.
 */
package com.star.thanos.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.star.thanos.R;
import com.star.thanos.TestApp;
import com.star.thanos.ui.activity.MainActivity;
import com.star.thanos.ui.activity.member.MemberHowUpgradeActivity;
import com.star.thanos.ui.activity.member.MemberUpgradeActivity;
import com.star.thanos.ui.adapter.UpgradePowerAdapter;
import com.star.thanos.ui.widget.TabItemView;
import com.star.thanos.utils.AppStatusManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class MemberCentreTest {

    @Before
    public void setUp() throws Exception {
        TestApp.login("13800000002");
        AppStatusManager.getInstance().setAppStatus(1);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void memberTabShowsLevelGrowthAndRights() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<View> tabs = new ArrayList<>();
        // Tabs are gathered in view-tree order, so index 2 is the third tab in layout order.
        collectTabs(main.getWindow().getDecorView(), tabs);
        tabs.get(2).performClick();
        // The growth view is null until the member page is in the layout, so it is checked before
        // its text is read.
        TestApp.waitFor(() -> main.findViewById(R.id.tv_user_value) != null && text(main, R.id.tv_user_value).length() > 0);

        assertEquals("运营商", text(main, R.id.tv_member_level));
        assertEquals("升级高级运营商", text(main, R.id.tv_btn_sj));
        // Growth is shown as current value over the next level's target, here 320 of 5000.
        assertEquals("320/5000", text(main, R.id.tv_user_value));
        assertEquals("升级为高级运营商可享受以下权益", text(main, R.id.tv_equity));
        UpgradePowerAdapter rights = (UpgradePowerAdapter) ((RecyclerView) main.findViewById(R.id.rv_equity)).getAdapter();
        assertEquals(4, rights.getData().size());
        assertEquals("自购佣金", rights.getData().get(0).title);

        TestApp.click(main.findViewById(R.id.tv_btn_sj));
        assertEquals(MemberHowUpgradeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void upgradeScreenShowsIntegralAgainstNextLevel() {
        // The store user is changed before the screen loads; the asserted 1020 differs from the
        // 1000 set here, so the shown figure is derived from more than this field.
        Store.User me = TestApp.server.store.userByPhone("13800000002");
        me.points = 1000;
        MemberHowUpgradeActivity a = Robolectric.buildActivity(MemberHowUpgradeActivity.class).setup().get();
        TestApp.waitFor(() -> text(a, R.id.tv_integral).contains("/5000"));

        assertEquals("1020/5000", text(a, R.id.tv_integral));
        assertEquals("升级高级运营商所需成长值", text(a, R.id.tv_next_level));
        // The actual text is passed as the failure message, so a mismatch shows what the screen
        // said.
        assertTrue(text(a, R.id.tv_direct_fans), text(a, R.id.tv_direct_fans).startsWith("直属粉丝 2人"));
    }

    @Test
    public void upgradePageIsTheMemberCentreWithABackArrow() {
        MemberUpgradeActivity a = Robolectric.buildActivity(MemberUpgradeActivity.class).setup().get();
        TestApp.waitFor(() -> text(a, R.id.tv_user_value).length() > 0);
        assertEquals("运营商", text(a, R.id.tv_member_level));
        TestApp.click(a.findViewById(R.id.iv_back_member));
        // The back arrow finishes the activity rather than opening another screen.
        assertTrue(a.isFinishing());
    }

    /**
     * Depth-first walk that adds a view before its children; every TabItemView found is appended
     * to out.
     */
    public static void collectTabs(View v, List<View> out) {
        if (v instanceof TabItemView) out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTabs(((ViewGroup) v).getChildAt(i), out);
    }
}
