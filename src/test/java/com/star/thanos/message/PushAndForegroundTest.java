/*
 * Robolectric tests of how an opened push notification routes to a screen, and how the main screen
 * reacts to account events and to returning to the foreground. openPush builds a notification
 * whose pushData extra carries a JSON url and hands it to MobPush as opened. It then drains the
 * main looper so the app's handling runs, and returns the next started activity or null. setUp
 * puts AppStatusManager into status 1 before each test. Tests that need a user log in through
 * TestApp and build MainActivity before posting EventManager events.
 */
package com.star.thanos.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.star.thanos.R;
import com.star.thanos.TestApp;
import com.star.thanos.ui.activity.MainActivity;
import com.star.thanos.ui.activity.activity.HighCommissionActivity;
import com.star.thanos.utils.AppStatusManager;
import com.star.thanos.utils.EventManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PushAndForegroundTest {

    @Before
    public void setUp() {
        // Runs before every test so each one starts from the same app status.
        AppStatusManager.getInstance().setAppStatus(1);
    }

    private static Intent openPush(String url) {
        HashMap<String, String> extras = new HashMap<>();
        // The url is spliced into a JSON object by string concatenation, so it must contain no
        // quote or backslash; the link used here needs no escaping.
        extras.put("pushData", "{\"url\":\"" + url + "\"}");
        Application app = RuntimeEnvironment.getApplication();
        MobPush.notifyMessageOpened(app, new MobPushNotifyMessage("9.9包邮上新啦", extras));
        // Idling the main looper runs work posted by the open callback before the started activity
        // is read; without it the intent could still be pending and null would come back.
        ShadowLooper.idleMainLooper();
        // Returns null when the push started nothing, which the logout test relies on.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void anOpenedPushWithALinkOpensThatScreen() {
        Intent next = openPush("thanos://high?type=nineprice");
        assertEquals(HighCommissionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("nineprice", next.getStringExtra("type"));
        // Each read consumes one intent, so a null here proves the push started exactly one
        // activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void afterLogoutPushesOpenNothingUntilTheNextLogin() throws Exception {
        TestApp.login("13800000001");
        Robolectric.buildActivity(MainActivity.class).setup();
        // Drops whatever MainActivity started during setup, so the null check below sees only what
        // the push started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        EventManager.post(1001);
        // While event 1001 is in effect, an opened push must start nothing; after a new login and
        // event 1000 the same link opens the screen again.
        assertNull(openPush("thanos://high?type=nineprice"));

        TestApp.login("13800000002");
        EventManager.post(1000);
        assertEquals(HighCommissionActivity.class.getName(), openPush("thanos://high?type=nineprice").getComponent().getClassName());
    }

    @Test
    public void loggingInWhileTheAppRunsBindsThePushId() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.login("13800000002");
        EventManager.post(1000);
        String[] pushId = new String[1];
        MobPush.getRegistrationId(id -> pushId[0] = id);
        // Binding is judged by the server's record: the registration id reported by the SDK must
        // equal the push_id the store holds for that user.
        TestApp.waitFor(() -> pushId[0].equals(TestApp.server.store.userByPhone("13800000002").push_id));
    }

    @Test
    public void aNewMessageShowsOnTheHomeBadgeWhenTheAppReturnsToTheForeground() throws Exception {
        TestApp.login("13800000001");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TextView badge = main.get().findViewById(R.id.tv_msg_count);
        ShadowLooper.idleMainLooper();

        TestApp.server.store.addMessage("10001", "订单提醒", "您有一笔新订单");
        main.pause().stop();
        main.restart().start().resume();
        // Only the pause, stop, restart, start and resume cycle runs between adding the message
        // and this check, so the badge text must come from a refresh on return to the foreground.
        TestApp.waitFor(() -> "3".equals(badge.getText().toString()));
    }
}
