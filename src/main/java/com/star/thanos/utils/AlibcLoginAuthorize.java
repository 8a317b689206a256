/*
 * Singleton that makes sure a Baichuan login exists and then hands the app's access token to an
 * OnAuthorizeCallBack. When the SDK already reports a login, SuccessBack runs at once, inside the
 * call. Otherwise it runs after the login UI succeeds. A failed login shows the SDK message as a
 * toast and calls FailBack. The token is read again from the app data manager each time.
 */
package com.star.thanos.utils;

import android.content.Context;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.star.thanos.data.bean.UserToken;
import com.star.thanos.ui.AppApplication;

/**
 * Taobao (Baichuan) sign-in before the channel authorization; hands back the app's access token, which the
 * authorization URL carries in its state so the server knows whose channel it binds.
 */
public class AlibcLoginAuthorize {
    private static final AlibcLoginAuthorize INSTANCE = new AlibcLoginAuthorize();

    public static AlibcLoginAuthorize getInstance() {
        return INSTANCE;
    }

    public void toJudeBaiChuanAuthorize(Context context, OnAuthorizeCallBack callBack) {
        AlibcLogin login = AlibcLogin.getInstance();
        if (login.isLogin()) {
            callBack.SuccessBack(appToken());
            return;
        }
        login.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {
                callBack.SuccessBack(appToken());
            }

            @Override
            public void onFailure(int code, String msg) {
                AppToastUtils.showShort(msg);
                callBack.FailBack();
            }
        });
    }

    private static String appToken() {
        UserToken userToken = AppApplication.getApplication().getAppDataManager().getUserToken();
        // Falls back to "" when the app holds no user token or token object, so SuccessBack can
        // receive an empty string.
        return userToken != null && userToken.token != null ? userToken.token.access_token : "";
    }

    public interface OnAuthorizeCallBack {
        void SuccessBack(String token);

        void FailBack();
    }
}
