/*
 * OkHttp interceptor that lets each request run and returns its response unchanged. Afterwards it
 * looks for 401 either as the HTTP status or as the code in the JSON envelope. When the user is
 * logged in, a match sends them to the login screen on the UI thread.
 */
package com.star.thanos.network;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.AppDataManager;
import com.zhouyou.http.model.ApiResult;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * When the server rejects the token of a logged-in user (code 401), sends the user to log in again.
 */
public class TokenInterceptor implements Interceptor {
    private static final int AUTH_FAILED = 401;

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The call completes first; the rest only inspects its result.
        Response response = chain.proceed(chain.request());
        AppDataManager dataManager = AppApplication.getApplication().getAppDataManager();
        if (dataManager.isLogin() && (response.code() == AUTH_FAILED || envelopeCode(response) == AUTH_FAILED)) {
            // Posted to the UI thread because the interceptor may run off the main thread.
            ThreadUtils.runOnUiThread(dataManager::goLogin);
        }
        return response;
    }

    private static int envelopeCode(Response response) {
        try {
            // peekBody copies up to 1 << 20 = 1,048,576 bytes without consuming the body, so the
            // caller can still read it in full.
            ApiResult<?> result = new Gson().fromJson(response.peekBody(1 << 20).string(), ApiResult.class);
            return result == null ? 0 : result.getCode();
        } catch (Exception e) {
            // Any parse failure, such as a non-JSON body, falls back to 0, which never equals 401.
            return 0;
        }
    }
}
