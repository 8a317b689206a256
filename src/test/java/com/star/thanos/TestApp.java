package com.star.thanos;

import com.google.gson.Gson;
import com.star.thanos.config.AppConfig;
import com.star.thanos.data.bean.UserToken;
import com.star.thanos.ui.AppApplication;

import android.view.View;

import org.robolectric.shadows.ShadowLooper;

import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.StubServer;

/**
 * The host's part: starts the backend stand-in and points the app at it before AppApplication.onCreate runs.
 */
public class TestApp extends AppApplication {
    public static StubServer server;

    @Override
    public void onCreate() {
        if (server != null) {
            server.stop();
        }
        server = StubServer.start();
        server.setFailAll(startsWithServerDown());
        AppConfig.BASE_URL = server.baseUrl();
        AppConfig.BASE_H5_URL = server.baseUrl();
        resetStatics();
        // Requests run on the thread that makes them and answer through the main looper in the order they were
        // made, so a test sees the same sequence on a loaded machine as on an idle one.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // A phone's shared storage is mounted (Robolectric's default is not): saved pictures go to its Pictures dir.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        super.onCreate();
        ShadowLooper.idleMainLooper();
    }

    /** Static state that outlives a test in the shared sandbox (a real run starts a new process): blankj's cached
     * SharedPreferences (a previous test's login), disk cache (its HTTP answers) and activity list / foreground count,
     * EventBus's default bus (a previous test's screens still subscribed), ButterKnife's tap debouncing (re-enabled by
     * a posted message that a test's end drops), the database singletons (a previous test's favourites) and the MobPush
     * stand-in's receivers (each test's application adds one). */
    private static void resetStatics() {
        try {
            field(org.greenrobot.eventbus.EventBus.class, "defaultInstance").set(null, null);
            ((java.util.Map<?, ?>) field(com.blankj.utilcode.util.SPUtils.class, "SP_UTILS_MAP").get(null)).clear();
            ((java.util.Map<?, ?>) field(com.blankj.utilcode.util.CacheDiskUtils.class, "CACHE_MAP").get(null)).clear();
            field(butterknife.internal.DebouncingOnClickListener.class, "enabled").set(null, true);
            ((java.util.List<?>) field(com.mob.pushsdk.MobPush.class, "RECEIVERS").get(null)).clear();
            Class<?> life = Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl");
            Object impl = field(life, "INSTANCE").get(null);
            ((java.util.Collection<?>) field(life, "mActivityList").get(impl)).clear();
            ((java.util.Collection<?>) field(life, "mStatusListeners").get(impl)).clear();
            ((java.util.Map<?, ?>) field(life, "mActivityLifecycleCallbacksMap").get(impl)).clear();
            field(life, "mForegroundCount").set(impl, 0);
            field(life, "mConfigCount").set(impl, 0);
            field(life, "mIsBackground").set(impl, false);
            for (Class<?> c : new Class<?>[]{com.star.thanos.dao.ORMLiteHelper.class, com.star.thanos.dao.CollectDao.class, com.star.thanos.dao.RemindDao.class}) {
                field(c, "mInstance").set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static java.lang.reflect.Field field(Class<?> c, String name) throws NoSuchFieldException {
        java.lang.reflect.Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** Taps a view as a user would, after the main looper ran (ButterKnife ignores a tap while the previous one is still queued). */
    public static void click(View view) {
        ShadowLooper.idleMainLooper();
        view.performClick();
    }

    /** A test application that starts while the backend answers only errors overrides this. */
    protected boolean startsWithServerDown() {
        return false;
    }

    /** Logs a seeded or new user in as the app stores a login: the session that api/user/info answers. */
    public static UserToken login(String phone) throws Exception {
        String token = server.store.issueToken(server.store.userByPhone(phone));
        URLConnection c = new URL(server.baseUrl() + "api/user/info").openConnection();
        c.setRequestProperty("authorization", "Bearer " + token);
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        UserToken userToken = new Gson().fromJson(new Gson().fromJson(body, com.google.gson.JsonObject.class).get("data"), UserToken.class);
        getApplication().getAppDataManager().saveLoginInfo(userToken, false);
        return userToken;
    }

    /** Runs the main looper until the condition holds (answers arrive on OkHttp's threads); fails after 20 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
