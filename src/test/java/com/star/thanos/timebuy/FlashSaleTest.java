/*
 * Checks the flash-sale rounds on the home strip and on TimeBuyActivity against the stub server,
 * whose JSON the test also reads directly over HTTP to work out what the screens should show.
 * rounds turns the server's round list into RobTimeBean objects that carry only startTime and
 * timeState. roundTitles fetches a round's first page of titles, so each expectation comes from
 * the same data the app loads. Home tests build MainActivity through homeStrip and switch rounds
 * with selectRound. TimeBuyActivity tests open one round through openRound, which keeps the
 * activity in timeBuy for later checks. The other tests cover paging without repeats, calendar
 * reminders for a coming round, login for guests and the favourite toggle.
 */
package com.star.thanos.timebuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.star.thanos.R;
import com.star.thanos.TestApp;
import com.star.thanos.account.Toasts;
import com.star.thanos.dao.RemindDao;
import com.star.thanos.data.bean.RobTimeBean;
import com.star.thanos.data.bean.TimeBuyGoods;
import com.star.thanos.ui.activity.MainActivity;
import com.star.thanos.ui.activity.goods.GoodsDetailActivity;
import com.star.thanos.ui.activity.home.TimeBuyActivity;
import com.star.thanos.ui.activity.login.LoginMainActivity;
import com.star.thanos.ui.fragment.HomeIndexFragment;
import com.star.thanos.ui.fragment.TimeBuyListFragment;
import com.star.thanos.ui.widget.view.HomeTimeBuyTitleView;
import com.star.thanos.utils.AppStatusManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowContentResolver;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class FlashSaleTest {

    @Before
    public void setUp() {
        AppStatusManager.getInstance().setAppStatus(1);
    }

    private static JsonObject get(String path) throws Exception {
        // Reads the whole body as UTF-8 and parses it as a JSON object. The path is appended
        // straight to the base URL, so callers pass it without a leading slash.
        String body = new String(new URL(TestApp.server.baseUrl() + path).openStream().readAllBytes(), StandardCharsets.UTF_8);
        return JsonParser.parseString(body).getAsJsonObject();
    }

    /** The server's rounds as the app gets them: index 3 is running, 4 is next, 0..2 are past. */
    private static List<RobTimeBean> rounds() throws Exception {
        List<RobTimeBean> l = new ArrayList<>();
        // The round list sits under data.data in the response, and only the two fields the tests
        // compare are copied.
        for (JsonElement e : get("api/rounds").getAsJsonObject("data").getAsJsonArray("data")) {
            RobTimeBean b = new RobTimeBean();
            b.startTime = e.getAsJsonObject().get("startTime").getAsLong();
            b.timeState = e.getAsJsonObject().get("timeState").getAsInt();
            l.add(b);
        }
        return l;
    }

    private static List<String> roundTitles(RobTimeBean round, int size) throws Exception {
        List<String> l = new ArrayList<>();
        // Always asks for page 1, so the result is the first size items of the round in the
        // server's order.
        for (JsonElement e : get("api/rounds/items?page=1&pageSize=" + size + "&startTime=" + round.startTime).getAsJsonObject("data").getAsJsonArray("data"))
            l.add(e.getAsJsonObject().get("title").getAsString());
        return l;
    }

    private static List<String> titles(RecyclerView rv) {
        return ((BaseQuickAdapter<TimeBuyGoods, ?>) rv.getAdapter()).getData().stream().map(g -> g.title).collect(Collectors.toList());
    }

    /**
     * Searches depth first through child managers, because the round fragments can sit inside
     * other fragments. A match's own children are searched as well.
     */
    private static <T extends Fragment> List<T> all(FragmentManager fm, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) out.add(type.cast(f));
            out.addAll(all(f.getChildFragmentManager(), type));
        }
        return out;
    }

    /**
     * Collects every view of the given type in the subtree, the root included, in depth-first
     * order, so an index into the result follows layout order.
     */
    private static List<View> views(View v, Class<?> type) {
        List<View> out = new ArrayList<>();
        if (type.isInstance(v)) out.add(v);
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.addAll(views(((android.view.ViewGroup) v).getChildAt(i), type));
        return out;
    }

    /**
     * Set by homeStrip so that tests can check which activities it started.
     */
    private MainActivity main;

    /** The home strip after its running round loaded. */
    private RecyclerView homeStrip() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeIndexFragment index = all(main.getSupportFragmentManager(), HomeIndexFragment.class).get(0);
        RecyclerView strip = index.getView().findViewById(R.id.time_buy_recyclerView);
        // The strip holds 8 items, the same size passed to roundTitles when comparing.
        TestApp.waitFor(() -> strip.getAdapter() != null && strip.getAdapter().getItemCount() == 8);
        return strip;
    }

    private void selectRound(RecyclerView strip, int index, RobTimeBean round) throws Exception {
        // The round indicator sits two levels up from the strip, inside the same container.
        View indicator = ((View) strip.getParent().getParent()).findViewById(R.id.indicator_time_buy);
        // The index-th title view is taken to match the round at that index in rounds().
        views(indicator, HomeTimeBuyTitleView.class).get(index).performClick();
        List<String> expected = roundTitles(round, 8);
        TestApp.waitFor(() -> titles(strip).equals(expected));
    }

    @Test
    public void aRoundTabOfTheHomeStripShowsThatRoundsItems() throws Exception {
        List<RobTimeBean> rounds = rounds();
        RecyclerView strip = homeStrip();
        // Before any tap, the strip shows round 3, the running one.
        assertEquals(roundTitles(rounds.get(3), 8), titles(strip));
        selectRound(strip, 0, rounds.get(0));
        selectRound(strip, 5, rounds.get(5));
    }

    @Test
    public void anItemOfARoundNotStartedSaysSoAndDoesNotOpen() throws Exception {
        List<RobTimeBean> rounds = rounds();
        // Round 4 must have timeState 1, the state for which a tap is expected to show the
        // not-started toast and open nothing.
        assertEquals(1, rounds.get(4).timeState);
        RecyclerView strip = homeStrip();
        selectRound(strip, 4, rounds.get(4));
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("还未开始，敬请期待！", Toasts.latest());
        assertNull(shadowOf(main).getNextStartedActivity());

        selectRound(strip, 3, rounds.get(3));
        List<TimeBuyGoods> items = ((BaseQuickAdapter<TimeBuyGoods, ?>) strip.getAdapter()).getData();
        int open = 0;
        while (Integer.parseInt(items.get(open).couponReceiveNum) >= Integer.parseInt(items.get(open).couponTotalNum)) open++;
        strip.findViewHolderForAdapterPosition(open).itemView.performClick();
        assertEquals(GoodsDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Set by openRound, so tests can reach the activity's intents and content resolver.
     */
    private TimeBuyActivity timeBuy;

    /** TimeBuyActivity opened on the given round; the list of that round once its first page is shown. */
    private RecyclerView openRound(RobTimeBean round) {
        // The round goes in as a Serializable extra under the key RobTimeBean.
        timeBuy = Robolectric.buildActivity(TimeBuyActivity.class, new Intent(RuntimeEnvironment.getApplication(), TimeBuyActivity.class)
                .putExtra("RobTimeBean", round)).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        TestApp.waitFor(() -> {
            for (TimeBuyListFragment f : all(timeBuy.getSupportFragmentManager(), TimeBuyListFragment.class)) {
                // The pager may hold fragments for several rounds, so the one whose argument has
                // the same startTime and an existing view is chosen.
                if (((RobTimeBean) f.getArguments().getSerializable("RobTimeBean")).startTime == round.startTime && f.getView() != null)
                    list[0] = f.getView().findViewById(R.id.recyclerView);
            }
            // The wait ends once that fragment's adapter holds a full first page of 20.
            return list[0] != null && ((BaseQuickAdapter<?, ?>) list[0].getAdapter()).getData().size() == 20;
        });
        return list[0];
    }

    @Test
    public void theFlashSaleScreenPagesARoundToItsEndWithoutRepeats() throws Exception {
        RecyclerView list = openRound(rounds().get(2));
        assertEquals(7, ((androidx.viewpager.widget.ViewPager) timeBuy.findViewById(R.id.view_pager)).getAdapter().getCount());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Scrolling to the last row asks for the next page. The round is expected to hold 24
        // items, so page 2 adds 4.
        TestApp.waitFor(() -> titles(list).size() >= 24);
        assertEquals(24, titles(list).stream().distinct().count()); // one key per round and page: no cached page 1 appended again
    }

    /**
     * Keeps statements on the Events URI and on URIs below it, such as an event's id URI, which is
     * the form a deletion uses.
     */
    private static List<Uri> events(List<? extends ShadowContentResolver.Statement> statements) {
        return statements.stream().map(ShadowContentResolver.Statement::getUri)
                .filter(u -> u.toString().startsWith(CalendarContract.Events.CONTENT_URI.toString())).collect(Collectors.toList());
    }

    @Test
    public void remindMeAddsACalendarEventAndARowThenASecondTapRemovesBoth() throws Exception {
        TestApp.login("13800000001");
        // Grants both calendar permissions so the reminder can write to the calendar without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        RobTimeBean coming = rounds().get(4);
        RecyclerView list = openRound(coming);
        TimeBuyGoods goods = ((BaseQuickAdapter<TimeBuyGoods, ?>) list.getAdapter()).getData().get(0);
        // The key the reminder is expected to be stored under, computed by the DAO from the goods
        // and the round's start.
        String rid = RemindDao.getInstance().CreatRemindId(goods.goodsId, goods.shopType, coming.startTime);
        TextView tip = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_set_tip);
        assertEquals("提醒我", tip.getText().toString());

        ShadowContentResolver resolver = shadowOf(timeBuy.getContentResolver());
        resolver.setCursor(CalendarContract.Calendars.CONTENT_URI, new BaseCursor() { // the phone's calendar account
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public long getLong(int column) {
                return 1;
            }

            @Override
            public void close() {
            }
        });
        tip.performClick();
        List<Uri> added = events(resolver.getInsertStatements());
        assertEquals(1, added.size());
        // DTSTART is in milliseconds, so it must equal the round's startTime times 1000. For
        // example, a startTime of 1000 gives 1000000.
        assertEquals(coming.startTime * 1000, (long) resolver.getInsertStatements().stream()
                .filter(s -> s.getUri().equals(CalendarContract.Events.CONTENT_URI)).findFirst().get().getContentValues().getAsLong(CalendarContract.Events.DTSTART));
        // The calendar event id kept with the stored reminder, checked later against the URI of
        // the deletion.
        long eventId = RemindDao.getInstance().getAllRemind().get(rid).getCalendareventid();
        TestApp.waitFor(() -> "取消提醒".contentEquals(((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_set_tip)).getText()));

        // The second tap must delete exactly that event's URI and remove the reminder row, and the
        // label goes back to its first text.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_set_tip).performClick();
        List<Uri> deleted = events(resolver.getDeleteStatements());
        assertEquals(1, deleted.size());
        assertEquals(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId), deleted.get(0));
        assertFalse(RemindDao.getInstance().getAllRemind().containsKey(rid));
        TestApp.waitFor(() -> "提醒我".contentEquals(((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_set_tip)).getText()));
    }

    @Test
    public void remindMeAsksAGuestToLogInFirst() throws Exception {
        // No login in this test, so the tap is expected to open the login screen and write no
        // calendar event.
        RecyclerView list = openRound(rounds().get(4));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_set_tip).performClick();
        assertEquals(LoginMainActivity.class.getName(), shadowOf(timeBuy).getNextStartedActivity().getComponent().getClassName());
        assertTrue(events(shadowOf(timeBuy.getContentResolver()).getInsertStatements()).isEmpty());
    }

    @Test
    public void theFavouriteToggleOfARunningRoundItemAddsThenRemovesIt() throws Exception {
        TestApp.login("13800000001");
        RecyclerView list = openRound(rounds().get(3));
        TimeBuyGoods goods = ((BaseQuickAdapter<TimeBuyGoods, ?>) list.getAdapter()).getData().get(0);
        // This is the server store's own set, so the waits below see the server's changes
        // directly.
        java.util.Set<String> favs = TestApp.server.store.userByPhone("13800000001").favs;
        View collect = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_collect);
        collect.performClick();
        // The wait ends only when both the server's set and the button's selected state have
        // changed.
        TestApp.waitFor(() -> favs.contains(goods.goodsId) && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_collect).isSelected());
        assertEquals("收藏成功", Toasts.latest());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_collect).performClick();
        TestApp.waitFor(() -> !favs.contains(goods.goodsId) && !list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_collect).isSelected());
    }
}
