// Stand-in for RxEasyHttp (com.zhouyou.http) EasyHttp: global config (OkHttp client, base URL, common params, disk cache
// kept in blankj's CacheDiskUtils, the store whose size Settings shows and clears).
package com.zhouyou.http;

import android.app.Application;

import com.zhouyou.http.cache.converter.IDiskConverter;
import com.zhouyou.http.cache.converter.SerializableDiskConverter;
import com.zhouyou.http.cookie.CookieManger;
import com.zhouyou.http.model.HttpParams;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

import com.blankj.utilcode.util.CacheDiskUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class EasyHttp {
    private static EasyHttp instance;
    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    private OkHttpClient client;
    private String baseUrl;
    private IDiskConverter diskConverter = new SerializableDiskConverter();
    private final HttpParams commonParams = new HttpParams();

    /** The cache lives in blankj's CacheDiskUtils, which knows the app already. */
    public static void init(Application app) {
    }

    public static synchronized EasyHttp getInstance() {
        // This works even if init was never called; the library's getInstance throws an
        // initializer error until init(Application) has stored the context.
        if (instance == null) instance = new EasyHttp();
        return instance;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static void clearCache() {
        synchronized (getInstance()) {
            CacheDiskUtils.getInstance().clear();
        }
    }

    // Logging, retries, cache size and version are not replicated: these only keep the fluent chain.
    public EasyHttp debug(String tag, boolean debug) { return this; }
    public EasyHttp setRetryCount(int count) { return this; }
    public EasyHttp setRetryDelay(int ms) { return this; }
    public EasyHttp setRetryIncreaseDelay(int ms) { return this; }
    public EasyHttp setCacheMaxSize(long bytes) { return this; }
    public EasyHttp setCacheVersion(int version) { return this; }

    public EasyHttp setReadTimeOut(long ms) { builder.readTimeout(ms, TimeUnit.MILLISECONDS); return changed(); }
    public EasyHttp setWriteTimeOut(long ms) { builder.writeTimeout(ms, TimeUnit.MILLISECONDS); return changed(); }
    public EasyHttp setConnectTimeout(long ms) { builder.connectTimeout(ms, TimeUnit.MILLISECONDS); return changed(); }
    public EasyHttp setCookieStore(CookieManger jar) { builder.cookieJar(jar); return changed(); }
    public EasyHttp addInterceptor(Interceptor interceptor) { builder.addInterceptor(interceptor); return changed(); }

    public EasyHttp setBaseUrl(String url) {
        baseUrl = url;
        return this;
    }

    public EasyHttp setCacheDiskConverter(IDiskConverter converter) {
        diskConverter = converter;
        return this;
    }

    public EasyHttp addCommonParams(HttpParams params) {
        commonParams.put(params);
        return this;
    }

    private synchronized EasyHttp changed() {
        client = null;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) client = builder.build();
        return client;
    }

    public HttpParams getCommonParams() {
        return commonParams;
    }

    public IDiskConverter getDiskConverter() {
        return diskConverter;
    }

    /** Resolves a path against the base URL the way Retrofit's @Url does. */
    public HttpUrl resolve(String url) {
        HttpUrl base = baseUrl == null ? null : HttpUrl.parse(baseUrl);
        HttpUrl u = base != null ? base.resolve(url) : HttpUrl.parse(url);
        if (u == null) throw new IllegalArgumentException("Bad url: " + url);
        return u;
    }

    public synchronized Object readCache(String key, IDiskConverter converter) {
        byte[] b = CacheDiskUtils.getInstance().getBytes(key);
        if (b == null) return null;
        try (InputStream in = new ByteArrayInputStream(b)) {
            return converter.load(in);
        } catch (Exception e) {
            return null;
        }
    }

    public synchronized void writeCache(String key, Object data, IDiskConverter converter) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            converter.writer(out, data);
            CacheDiskUtils.getInstance().put(key, out.toByteArray());
        } catch (Exception e) {
            CacheDiskUtils.getInstance().remove(key);
        }
    }
}
