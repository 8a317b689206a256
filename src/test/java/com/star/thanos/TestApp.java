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
        AppConfig.BASE_URL = server.baseUrl();
        AppConfig.BASE_H5_URL = server.baseUrl();
        resetStatics();
        super.onCreate();
        ShadowLooper.idleMainLooper();
    }

    /** Static state that outlives a test in the shared sandbox: blankj's cached SharedPreferences (a previous test's
     * login) and ButterKnife's tap debouncing (re-enabled by a posted message that a test's end drops). */
    private static void resetStatics() {
        try {
            java.lang.reflect.Field sp = com.blankj.utilcode.util.SPUtils.class.getDeclaredField("SP_UTILS_MAP");
            sp.setAccessible(true);
            ((java.util.Map<?, ?>) sp.get(null)).clear();
            java.lang.reflect.Field tap = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            tap.setAccessible(true);
            tap.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps a view as a user would, after the main looper ran (ButterKnife ignores a tap while the previous one is still queued). */
    public static void click(View view) {
        ShadowLooper.idleMainLooper();
        view.performClick();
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

    /** Runs the main looper until the condition holds (answers arrive on OkHttp's threads); fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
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
