/*
 * Drives the app's start-up under Robolectric: the splash screen's permission request and its
 * hand-off to MainActivity, the home tab bar, the jump back to the splash when the app status is
 * -1, and the dialogs and server calls MainActivity makes when it starts. Each test sets
 * AppStatusManager's status before it builds an activity, because that value decides whether
 * MainActivity stays open or restarts at the splash. The before hook replaces RxJava's io
 * scheduler with the trampoline, and the after hook puts the real schedulers back. startMain,
 * shown and nextStarted are shared helpers that find what a start produced.
 */
package com.star.thanos.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.mob.pushsdk.MobPush;
import com.star.thanos.R;
import com.star.thanos.TestApp;
import com.star.thanos.ui.activity.MainActivity;
import com.star.thanos.ui.activity.SplashActivity;
import com.star.thanos.ui.activity.goods.ThemeGoodsActivity;
import com.star.thanos.ui.dialog.CheckUpdateDialog;
import com.star.thanos.ui.widget.BottomTabView;
import com.star.thanos.ui.widget.TabItemView;
import com.star.thanos.utils.AppStatusManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The start: the splash, the home start-up sequence and the killed-process guard. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class StartTest {

    @Before
    public void answersInOrder() {
        // Requests run on the calling thread, so each answer is in once the main looper is idle.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void reset() {
        // RxJavaPlugins hooks are static. Without this reset, the trampoline handler would stay in
        // place for every test that runs after this class in the same JVM.
        RxJavaPlugins.reset();
    }

    /**
     * Sets status 1, the value under which MainActivity is expected to stay open, and then fully
     * sets up the activity. It then idles the main looper so that start-up answers, and the
     * dialogs they open, are in before the test looks. The controller is returned so a test can
     * destroy the first instance before it starts another.
     */
    private ActivityController<MainActivity> startMain() {
        AppStatusManager.getInstance().setAppStatus(1);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /**
     * ShadowDialog lists every dialog shown during the test, including dismissed ones and those
     * from earlier activities. The isShowing check skips those, so this returns the first match
     * that is still on screen, or null if there is none.
     */
    private static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    /**
     * Takes the next activity start recorded on the application, whichever activity or context
     * started it, and returns null once none are left.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void splashLeadsToMainShowingTheHomeTab() {
        AppStatusManager.getInstance().setAppStatus(-1);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash is expected to ask for several permissions in one request, with the
        // phone-state permission at index 3 of the array.
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked.requestedPermissions[3]);
        shadowOf(splash.getApplication()).grantPermissions(asked.requestedPermissions);
        // A new int array is all zeros, and zero is PackageManager.PERMISSION_GRANTED, so every
        // requested permission is reported as granted, in line with the grants on the shadow
        // application.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        Intent next;
        // Other starts, such as ones without a component, may be queued ahead of MainActivity, so
        // intents that name no class are skipped until one does.
        do {
            next = nextStarted();
        } while (next.getComponent() == null);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Starts MainActivity with the intent the splash built, so it gets the same extras the app
        // would pass.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        BottomTabView tabs = main.findViewById(R.id.bottomTabView);
        String[] titles = {"首页", "品牌", "会员", "我的"};
        for (int i = 0; i < 4; i++) {
            TabItemView tab = tabs.getTabItemViews().get(i);
            assertEquals(titles[i], tab.tvTitle.getText().toString());
            // Only the first tab is expected to start pressed, and the other three should be in
            // the default state.
            assertEquals(i == 0 ? TabItemView.PRESS : TabItemView.DEFAULT, tab.getState());
        }
        // A visible search bar shows that the home tab's content is what the screen is showing.
        assertTrue(main.findViewById(R.id.layout_search).isShown());
    }

    @Test
    public void aTabBadgeShownAsADotThenAsANumberGrowsToFitIt() {
        // Builds a tab directly from the application context with two colour and two icon
        // resources, so no activity is needed.
        TabItemView tab = new TabItemView(RuntimeEnvironment.getApplication(), "我的",
                R.color.tab_txt_n, R.color.tab_txt_d, R.mipmap.tab_icon_my_natural, R.mipmap.tab_icon_my_inght);
        // Showing the dot first and then a number checks the switch between them: the badge must
        // show 12 and be WRAP_CONTENT wide, so the two digits are not held to the dot's size.
        tab.showTipPoint();
        tab.showTipNumber(12);
        TextView badge = tab.findViewById(R.id.tvTipCount);
        assertEquals("12", badge.getText().toString());
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, badge.getLayoutParams().width);
    }

    @Test
    public void aKilledProcessReopensAtTheSplash() {
        AppStatusManager.getInstance().setAppStatus(-1);
        // Only create() runs, because the restart at the splash is expected to happen in onCreate,
        // before the activity resumes.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void loggedInStartRefreshesTheUserAndBindsThePushId() throws Exception {
        TestApp.login("13800000001");
        // The user is renamed on the server after login. The stored login JSON can then contain
        // the new name only if start-up fetched the user again.
        TestApp.server.store.userByPhone("13800000001").name = "王小明 (renamed)";
        startMain();
        String[] pushId = new String[1];
        // pushId[0] is read right after this call, so the assertion relies on the callback having
        // run by then.
        MobPush.getRegistrationId(id -> pushId[0] = id);
        assertEquals(pushId[0], TestApp.server.store.userByPhone("13800000001").push_id);
        assertTrue(SPUtils.getInstance("SP_VEKE").getString("loginResponseInfo_json").contains("王小明 (renamed)"));
    }

    @Test
    public void privacyPopupShowsForANewVersionAndNotAgainOnceAgreed() {
        ActivityController<MainActivity> first = startMain();
        AlertDialog privacy = shown(AlertDialog.class);
        assertEquals("用户协议与隐私政策", shadowOf(privacy).getTitle().toString());
        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The second start finds this serial stored, and the null check below depends on that.
        assertEquals("1", SPUtils.getInstance().getString("user_agreement_dialog_serial"));
        // Takes the first MainActivity through its full teardown before the second one starts, so
        // two instances are never running at once.
        first.pause().stop().destroy();

        startMain();
        assertNull(shown(AlertDialog.class));
    }

    @Test
    public void updateDialogShowsOnlyWhenTheServerHasANewerVersion() {
        ActivityController<MainActivity> first = startMain();
        // With the stub's default update version, no update dialog is expected.
        assertNull(shown(CheckUpdateDialog.class));
        first.pause().stop().destroy();

        // Raising the stub's update version to 1.0.10 is expected to make the next start show the
        // dialog with that version text.
        TestApp.server.store.config.getAsJsonObject("update").addProperty("version", "1.0.10");
        startMain();
        CheckUpdateDialog update = shown(CheckUpdateDialog.class);
        assertEquals("1.0.10", ((TextView) update.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void adPopupShowsTheServersAdAndATapOpensItsLink() {
        // The ad's link uses the app's own scheme. A tap is expected to route it to
        // ThemeGoodsActivity with 7 as the themeId extra.
        TestApp.server.store.config.getAsJsonObject("ad").addProperty("url", "thanos://theme?id=7");
        startMain();
        Dialog ad = null;
        // The ad dialog has no class of its own to look for, so it is found as the last showing
        // dialog that holds an iv_img view.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.iv_img) != null) {
                ad = dialog;
            }
        }
        ad.findViewById(R.id.iv_img).performClick();
        Intent open = nextStarted();
        assertEquals(ThemeGoodsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("7", open.getStringExtra("themeId"));
    }
}
