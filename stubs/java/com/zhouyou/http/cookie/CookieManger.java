// Stand-in for RxEasyHttp (com.zhouyou.http) CookieManger: an in-memory cookie jar keyed by host.
package com.zhouyou.http.cookie;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieManger implements CookieJar {
    private final Map<String, List<Cookie>> store = new HashMap<>();

    /**
     * The context goes unused; the library's CookieManger keeps cookies in SharedPreferences
     * through it, so they outlive the process.
     */
    public CookieManger(Context context) {
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> list = store.get(url.host());
        if (list == null) store.put(url.host(), list = new ArrayList<>());
        for (Cookie c : cookies) {
            for (int i = list.size() - 1; i >= 0; i--) if (list.get(i).name().equals(c.name())) list.remove(i);
            list.add(c);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> list = store.get(url.host());
        List<Cookie> live = new ArrayList<>();
        if (list != null) for (Cookie c : list) if (c.expiresAt() > System.currentTimeMillis()) live.add(c);
        return live;
    }
}
