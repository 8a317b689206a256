package com.star.thanos.utils;

import android.content.Context;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;

/**
 * Taobao (Baichuan) sign-in before the channel authorization; hands back the Taobao access token.
 */
public class AlibcLoginAuthorize {
    private static final AlibcLoginAuthorize INSTANCE = new AlibcLoginAuthorize();

    public static AlibcLoginAuthorize getInstance() {
        return INSTANCE;
    }

    public void toJudeBaiChuanAuthorize(Context context, OnAuthorizeCallBack callBack) {
        AlibcLogin login = AlibcLogin.getInstance();
        if (login.isLogin()) {
            callBack.SuccessBack(login.getSession().topAccessToken);
            return;
        }
        login.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {
                callBack.SuccessBack(login.getSession().topAccessToken);
            }

            @Override
            public void onFailure(int code, String msg) {
                AppToastUtils.showShort(msg);
                callBack.FailBack();
            }
        });
    }

    public interface OnAuthorizeCallBack {
        void SuccessBack(String token);

        void FailBack();
    }
}
