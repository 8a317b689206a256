/*
 * Exercises the team screens against the invitees seeded in the stub server. It covers the counts
 * and chart on MyTeamActivity, the inviter card and its copy button, and the member list's
 * filtering, ordering, search and paging. It also covers a member's activity page and the refusal
 * for someone outside the team. Every test sets app status 1 so activities open normally, and logs
 * in by phone so the server knows whose team to return. invitee adds users straight into the stub
 * store, and members opens TeamMemberActivity with the list type passed as TEAM_NUMBER.
 */
package com.star.thanos.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.star.thanos.R;
import com.star.thanos.TestApp;
import com.star.thanos.account.Toasts;
import com.star.thanos.data.bean.User;
import com.star.thanos.ui.activity.me.MyTeamActivity;
import com.star.thanos.ui.activity.me.TeamMemberActivity;
import com.star.thanos.ui.activity.me.ViewMembersActiveActivity;
import com.star.thanos.ui.adapter.MemberActiveAdapter;
import com.star.thanos.ui.adapter.TeammembersAdpater;
import com.star.thanos.utils.AppStatusManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class TeamTest {

    @Before
    public void setUp() {
        AppStatusManager.getInstance().setAppStatus(1);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The phone is 139 followed by the id, so different ids give different phones. created is set
     * to now, so the new user counts as joining today.
     */
    private static Store.User invitee(String id, String name, String inviter) {
        Store.User u = new Store.User();
        u.id = id;
        u.name = name;
        u.phone = "139" + id;
        u.inviter_id = inviter;
        u.created = System.currentTimeMillis();
        u.created_at = "2026-01-01 10:00:00";
        TestApp.server.store.users.put(id, u);
        return u;
    }

    /**
     * The tests below expect type 5 to list direct members and type 6 to list indirect ones.
     */
    private static TeamMemberActivity members(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamMemberActivity.class).putExtra("TEAM_NUMBER", type);
        return Robolectric.buildActivity(TeamMemberActivity.class, intent).setup().get();
    }

    /**
     * Reads names from the adapter's data rather than its views, so rows that are not laid out are
     * counted too.
     */
    private static List<String> names(TeamMemberActivity a) {
        TeammembersAdpater adapter = (TeammembersAdpater) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter();
        return adapter.getData().stream().map(u -> u.name).collect(Collectors.toList());
    }

    @Test
    public void teamScreenShowsTheCountsOfTheInvitees() throws Exception {
        TestApp.login("13800000001");
        invitee("20001", "新朋友", "10001");
        MyTeamActivity a = Robolectric.buildActivity(MyTeamActivity.class).setup().get();
        // The total of 6 is the five seeded members plus the invitee added above. Waiting for it
        // means the counts have loaded before the other fields are checked.
        TestApp.waitFor(() -> text(a, R.id.tv_sum_count).equals("6"));
        // seeded: direct 李娜(r2) and 张伟, indirect 刘洋 (today), 陈静, 赵磊(r3); plus 新朋友 today
        assertEquals("3", text(a, R.id.tv_teamData_numbercount));
        assertEquals("3", text(a, R.id.tv_teamData_nextnumbercount));
        assertEquals("2", text(a, R.id.tv_teamData_totaltodaynumber));
        assertEquals("1", text(a, R.id.tv_teamData_totalyesterdaynumber));
        assertEquals("运营商", text(a, R.id.tv_id_label));
        assertEquals("2", text(a, R.id.tv_zonjian_count));

        BarChart chart = a.findViewById(R.id.bar_Chart);
        String today = new SimpleDateFormat("MM-dd", Locale.US).format(new Date());
        // The x-axis label at value 6 is expected to be today's date formatted as MM-dd.
        TestApp.waitFor(() -> today.equals(chart.getXAxis().getValueFormatter().getFormattedValue(6)));

        TestApp.click(a.findViewById(R.id.ll_team_under));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TeamMemberActivity.class.getName(), next.getComponent().getClassName());
        // Tapping the team row opens the member list with type 5, the direct list.
        assertEquals("5", next.getStringExtra("TEAM_NUMBER"));
    }

    @Test
    public void inviterCardShowsAndCopiesTheWeChatId() throws Exception {
        TestApp.login("13800000002");
        MyTeamActivity a = Robolectric.buildActivity(MyTeamActivity.class).setup().get();
        // The inviter card loads asynchronously, so the test waits for its nickname before reading
        // the WeChat line.
        TestApp.waitFor(() -> text(a, R.id.tv_team_data_nic).equals("王小明"));
        assertEquals("微信号：wxm_888", text(a, R.id.tv_wechat));
        TestApp.click(a.findViewById(R.id.btn_copy));
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button is expected to put only the id on the clipboard, without the label shown
        // in front of it.
        assertEquals("wxm_888", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", Toasts.latest());
    }

    @Test
    public void memberListFiltersByTypeSortsAndSearches() throws Exception {
        TestApp.login("13800000001");
        TeamMemberActivity a = members("5");
        TestApp.waitFor(() -> names(a).size() == 2);
        // The two direct members are expected in this order first, and a tap on ll_people puts the
        // other one at the head.
        assertEquals(List.of("张伟", "李娜"), names(a));

        TestApp.click(a.findViewById(R.id.ll_people));
        TestApp.waitFor(() -> names(a).get(0).equals("李娜"));

        ((EditText) a.findViewById(R.id.et_team_my_keyword)).setText("张");
        TestApp.click(a.findViewById(R.id.team_my_search));
        TestApp.waitFor(() -> names(a).equals(List.of("张伟")));

        // The indirect list, type 6, is expected to hold the three seeded indirect members.
        TeamMemberActivity indirect = members("6");
        TestApp.waitFor(() -> names(indirect).size() == 3);
    }

    @Test
    public void emptyKeywordIsRefused() throws Exception {
        TestApp.login("13800000001");
        TeamMemberActivity a = members("5");
        TestApp.waitFor(() -> names(a).size() == 2);
        // Searching with the keyword field empty shows a toast and leaves the two loaded rows
        // unchanged.
        TestApp.click(a.findViewById(R.id.team_my_search));
        assertEquals("请输入昵称或者手机号", Toasts.latest());
        assertEquals(2, names(a).size());
    }

    @Test
    public void memberListLoadsTheNextPageAtTheEnd() throws Exception {
        TestApp.login("13800000001");
        // Adds 25 direct invitees with ids 31000 to 31024, making 27 direct members in all.
        for (int i = 0; i < 25; i++) {
            invitee("3" + (1000 + i), "会员" + i, "10001");
        }
        TeamMemberActivity a = members("5");
        // The first page holds 20 rows, and scrolling to the last row is expected to load the
        // remaining 7.
        TestApp.waitFor(() -> names(a).size() == 20);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        TestApp.waitFor(() -> names(a).size() == 27);
    }

    @Test
    public void aMemberOpensTheirActivityPage() throws Exception {
        TestApp.login("13800000001");
        TeamMemberActivity list = members("5");
        TestApp.waitFor(() -> names(list).size() == 2);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // Adapter position 1, the second row in the default order, is expected to be the user with
        // id 10002.
        TestApp.click(rv.findViewHolderForAdapterPosition(1).itemView);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("10002", next.getStringExtra("viewmember_uid"));

        ViewMembersActiveActivity a = Robolectric.buildActivity(ViewMembersActiveActivity.class, next).setup().get();
        TestApp.waitFor(() -> text(a, R.id.tv_member_name).equals("李娜"));
        RecyclerView report = a.findViewById(R.id.recyclerView);
        // The activity report is expected to have 4 rows. The third row holds the direct fan
        // count, which is 2 for this member.
        TestApp.waitFor(() -> report.getAdapter().getItemCount() == 4);
        MemberActiveAdapter adapter = (MemberActiveAdapter) report.getAdapter();
        assertEquals("直属粉丝", adapter.getData().get(2).activeName);
        assertEquals("2", adapter.getData().get(2).activeNum);
    }

    @Test
    public void someoneOutsideTheTeamIsRefused() throws Exception {
        // The second seeded user asks for a uid outside their team, so a refusal toast is expected
        // and the member name stays empty.
        TestApp.login("13800000002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewMembersActiveActivity.class).putExtra("viewmember_uid", "10003");
        ViewMembersActiveActivity a = Robolectric.buildActivity(ViewMembersActiveActivity.class, intent).setup().get();
        TestApp.waitFor(() -> "该用户不是您的团队成员".equals(Toasts.latest()));
        assertTrue(text(a, R.id.tv_member_name).isEmpty());
    }
}
