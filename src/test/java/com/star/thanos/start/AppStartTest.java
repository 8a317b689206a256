/*
 * Robolectric tests of application start-up. They cover config and commission rates being fetched
 * and stored, the database and HTTP base, an event posted when an activity starts, fallbacks when
 * the server is down, the HTTP disk cache being cleared after a version change, and a restart
 * scheduled on an uncaught exception. ServerDownApp and UpgradedApp are TestApp subclasses chosen
 * per test through @Config to change what happens before or during onCreate. Events collects the
 * what field of each PostEvent delivered on EventBus while it is registered.
 */
package com.star.thanos.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;

import com.star.thanos.TestApp;
import com.star.thanos.dao.ORMLiteHelper;
import com.star.thanos.data.bean.PostEvent;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.AppDataManager;
import com.star.thanos.ui.activity.SplashActivity;
import com.star.thanos.ui.activity.me.AboutUsActivity;
import com.star.thanos.utils.AppStatusManager;
import com.zhouyou.http.EasyHttp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** Application start-up, with the server up and down, after an upgrade, and the restart after a crash. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class AppStartTest {

    /**
     * Overrides the start-up hook so the application starts with the server failing.
     */
    public static class ServerDownApp extends TestApp {
        @Override
        protected boolean startsWithServerDown() {
            return true;
        }
    }

    /** Version 13 started over a stored 12 and an answer cached by 12. */
    public static class UpgradedApp extends TestApp {
        /**
         * Guards the setup so a later onCreate, like the one the upgrade test makes, does not
         * store version 12 and the old answer again.
         */
        private boolean installed;

        @Override
        public void onCreate() {
            if (!installed) {
                installed = true;
                // Utils is initialised first so CacheDiskUtils works before the application's own
                // start-up runs.
                Utils.init(this);
                // The installed version becomes 13 while the stored last version is 12, so
                // start-up sees a version change.
                shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).versionCode = 13;
                // SPUtils' default file; its instance cache still holds the previous test's application here.
                getSharedPreferences("spUtils", MODE_PRIVATE).edit().putInt("APP_LAST_VERSION", 12).commit();
                // An entry cached before the upgrade, which must be gone once super.onCreate has
                // run.
                CacheDiskUtils.getInstance().put("cached", "answer of 12");
            }
            super.onCreate();
        }
    }

    public static class Events {
        final List<Integer> seen = new ArrayList<>();

        @Subscribe
        public void on(PostEvent event) {
            seen.add(event.what);
        }
    }

    @Test
    public void startUpSetsUpStoreDatabaseNetworkConfigAndForegroundListener() throws Exception {
        AppApplication app = AppApplication.getApplication();
        AppDataManager data = app.getAppDataManager();
        String base = TestApp.server.baseUrl();
        SharedPreferences sp = app.getSharedPreferences("SP_VEKE", Context.MODE_PRIVATE);
        // Both SP_VEKE keys are written only after the config and rate requests finish, so their
        // presence shows start-up loading has ended.
        TestApp.waitFor(() -> sp.contains("basicHeart_json") && sp.contains("commision_rate_json"));
        assertEquals(base + "h5/protocol/app", data.getBasicConfig().protocol.app);
        // The stored config JSON must carry the server's base URL.
        assertTrue(sp.getString("basicHeart_json", "").contains(base));
        assertEquals(TestApp.server.store.config.getAsJsonObject("rates").get("subsidy").getAsString(), data.getCommissionRate().subsidyRate);
        // The stored rate JSON equals a fresh serialisation of the object in memory, so the two
        // agree.
        assertEquals(sp.getString("commision_rate_json", ""), GsonUtils.toJson(data.getCommissionRate()));
        assertTrue(ORMLiteHelper.getInstance().getWritableDatabase().isOpen());
        // Relative paths resolve against the server's base URL.
        assertEquals(base + "api/common/configs", EasyHttp.getInstance().resolve("api/common/configs").toString());

        TestApp.login("13800000001");
        Events events = new Events();
        EventBus.getDefault().register(events);
        // Login, registration and app status are all set before the activity starts, so event 1004
        // posted during its start is captured.
        AppStatusManager.getInstance().setAppStatus(1);
        Robolectric.buildActivity(AboutUsActivity.class).setup();
        EventBus.getDefault().unregister(events);
        assertTrue(events.seen.contains(1004));
    }

    @Test
    @Config(application = ServerDownApp.class)
    public void withTheServerDownTheFallbackConfigIsKept() {
        AppDataManager data = AppApplication.getApplication().getAppDataManager();
        TestApp.waitFor(() -> data.getBasicConfig() != null);
        // These values come from the fallback config that is kept when the config request fails.
        assertEquals("http://static.shop.example/storage/protocol/app.html", data.getBasicConfig().protocol.app);
        assertTrue(data.getBasicConfig().share.content.contains("即省APP"));
        assertEquals("0.320000", data.getCommissionRate().estimateRate);
        assertEquals("0.503680", data.getCommissionRate().upgradeRate);
    }

    @Test
    @Config(application = UpgradedApp.class)
    public void anUpgradeClearsTheHttpCacheOnce() {
        // The version change removed the old entry, and the stored last version is now 13.
        assertNull(CacheDiskUtils.getInstance().getString("cached"));
        assertEquals(13, SPUtils.getInstance().getInt("APP_LAST_VERSION"));

        CacheDiskUtils.getInstance().put("cached", "answer of 13");
        // A second onCreate, with 13 already stored, must leave the new entry alone, so the cache
        // is cleared only once per version change.
        AppApplication.getApplication().onCreate();
        assertEquals("answer of 13", CacheDiskUtils.getInstance().getString("cached"));
    }

    @Test
    public void anUncaughtExceptionSchedulesTheRestartOfTheSplash() throws Exception {
        AlarmManager alarms = (AlarmManager) AppApplication.getApplication().getSystemService(Context.ALARM_SERVICE);
        // The previous manager is put back in the finally block so later tests are not affected.
        SecurityManager before = System.getSecurityManager();
        AtomicBoolean exitTried = new AtomicBoolean();
        // checkPermission allows everything; only checkExit is overridden, to see the exit
        // attempt.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // The process stays: the exiting thread ends quietly instead.
                exitTried.set(true);
                // Silences this thread's own handler so the SecurityException thrown next does not
                // surface as another crash.
                Thread.currentThread().setUncaughtExceptionHandler((t, e) -> { });
                throw new SecurityException("exit blocked in test");
            }
        });
        try {
            // Calls the application's default handler directly with a made-up exception; the
            // handler schedules the restart and then tries to exit.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
            TestApp.waitFor(exitTried::get);
        } finally {
            System.setSecurityManager(before);
        }
        // The alarm's PendingIntent must relaunch SplashActivity no more than 500 ms from now.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        Intent restart = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(alarm.triggerAtTime <= System.currentTimeMillis() + 500);
    }
}
