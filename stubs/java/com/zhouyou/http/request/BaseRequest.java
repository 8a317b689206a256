// Stand-in for RxEasyHttp (com.zhouyou.http) BaseRequest: sends the OkHttp call, parses the {code,msg,data}
// envelope into the callback's type argument, serves the disk cache and delivers on the main thread.
package com.zhouyou.http.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.converter.IDiskConverter;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.cache.model.CacheResult;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.ApiResult;
import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.model.HttpParams;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest<R>> {
    private static final Gson GSON = new Gson();
    private final String url;
    private final HttpHeaders headers = new HttpHeaders();
    private final HttpParams params = new HttpParams();
    private String cacheKey;
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private IDiskConverter diskConverter;

    BaseRequest(String url) {
        this.url = url;
    }

    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R cacheKey(String key) {
        cacheKey = key;
        return (R) this;
    }

    public R cacheMode(CacheMode mode) {
        cacheMode = mode;
        return (R) this;
    }

    public R cacheDiskConverter(IDiskConverter converter) {
        diskConverter = converter;
        return (R) this;
    }

    /** Method, URL and body; all = common params + request params. */
    abstract Request.Builder build(HttpUrl url, HttpParams all);

    public <T> Disposable execute(CallBack<T> callBack) {
        EasyHttp http = EasyHttp.getInstance();
        Type type = dataType(callBack);
        boolean wrap = type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == CacheResult.class;
        Type inner = wrap ? ((ParameterizedType) type).getActualTypeArguments()[0] : type;
        boolean useCache = cacheMode == CacheMode.CACHEANDREMOTEDISTINCT && cacheKey != null;
        IDiskConverter converter = diskConverter != null ? diskConverter : http.getDiskConverter();
        Observable<T> source = Observable.create(emitter -> {
            try {
                HttpParams all = new HttpParams();
                all.put(http.getCommonParams());
                all.put(params);
                Request.Builder builder = build(http.resolve(url), all);
                for (Map.Entry<String, String> e : headers.headersMap.entrySet()) {
                    if (e.getValue() != null) builder.header(e.getKey(), e.getValue());
                }
                Call call = http.getOkHttpClient().newCall(builder.build());
                emitter.setCancellable(call::cancel);
                Object cached = useCache ? http.readCache(cacheKey, converter) : null;
                if (cached instanceof String) {
                    try {
                        emitter.onNext(value((String) cached, inner, wrap));
                    } catch (Exception ignored) {
                        cached = null;
                    }
                }
                String body;
                try (Response response = call.execute()) {
                    if (!response.isSuccessful()) {
                        throw new ApiException("HTTP " + response.code() + " " + response.message());
                    }
                    ResponseBody rb = response.body();
                    body = rb == null ? "" : rb.string();
                }
                T fresh = value(body, inner, wrap);
                if (useCache) http.writeCache(cacheKey, body, converter);
                if (!body.equals(cached)) emitter.onNext(fresh);
                emitter.onComplete();
            } catch (Throwable t) {
                emitter.tryOnError(t);
            }
        });
        return source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> callBack.onStart())
                .subscribe(callBack::onSuccess, e -> {
                    callBack.onError(ApiException.handle(e));
                    callBack.onCompleted();
                }, callBack::onCompleted);
    }

    /** String callbacks get the raw body; others get data of a code-0 envelope, else ApiException(msg). */
    private static <T> T value(String body, Type type, boolean wrap) throws ApiException {
        Object v = body;
        if (type != String.class) {
            ApiResult<?> result = GSON.fromJson(body, TypeToken.getParameterized(ApiResult.class, type).getType());
            if (result == null) throw new ApiException("解析错误");
            if (result.getCode() != 0) throw new ApiException(result.getMsg());
            v = result.getData();
        }
        return (T) (wrap ? new CacheResult<>(v) : v);
    }

    /** The type argument the callback subclass gives to CallBack (Object if it is not concrete). */
    private static Type dataType(CallBack<?> callBack) {
        for (Class<?> c = callBack.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType && CallBack.class.isAssignableFrom((Class<?>) ((ParameterizedType) t).getRawType())) {
                Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                return arg instanceof Class || arg instanceof ParameterizedType ? arg : Object.class;
            }
        }
        return Object.class;
    }
}
