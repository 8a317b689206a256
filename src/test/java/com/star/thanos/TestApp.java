package com.star.thanos;

import com.google.gson.Gson;
import com.star.thanos.config.AppConfig;
import com.star.thanos.data.bean.UserToken;
import com.star.thanos.ui.AppApplication;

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
        super.onCreate();
        ShadowLooper.idleMainLooper();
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
