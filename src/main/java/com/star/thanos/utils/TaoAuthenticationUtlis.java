/*
 * Checks Taobao authorization before an action. Both public checks call checkTaoAutentionMethod,
 * which calls IsAuthentication at once when stored data says the user is authorized or when the
 * type is anything other than "0" or "1". Otherwise it shows TaoAuthenticationDialog. Confirming
 * the dialog runs the Alibc authorize flow, and on success toAutherTaoBao opens the configured
 * auth URL in EasyWebActivity, with the user id and encoded token in the state parameter.
 */
package com.star.thanos.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.activity.EasyWebActivity;
import com.star.thanos.ui.widget.dialog.TaoAuthenticationDialog;

import java.net.URLEncoder;

public class TaoAuthenticationUtlis {

    /**
     * Created lazily by the synchronized getInstance, so concurrent callers share one instance.
     */
    private static TaoAuthenticationUtlis mInstance = null;

    public static synchronized TaoAuthenticationUtlis getInstance() {
        if (mInstance == null) mInstance = new TaoAuthenticationUtlis();
        return mInstance;
    }


    /**
     * Passes nowBackType through to the dialog; checkTaoAutention always passes false.
     */
    public void BannerCheckTaoAutention(Context context, String toAuthenticType, boolean nowBackType, OnTaoAuthenticationCallBack onTaoAuthenticationCallBack) {
        checkTaoAutentionMethod(context, toAuthenticType, nowBackType, onTaoAuthenticationCallBack);
    }

    public void checkTaoAutention(Context context, String toAuthenticType, OnTaoAuthenticationCallBack onTaoAuthenticationCallBack) {
        checkTaoAutentionMethod(context, toAuthenticType, false, onTaoAuthenticationCallBack);
    }


    /**
     * 已授权或toAuthenticType不为0、1时直接返回IsAuthentication()，否则弹出授权dialog
     *
     * @param context
     * @param toAuthenticType
     */
    private void checkTaoAutentionMethod(Context context, String toAuthenticType, boolean nowBackType, OnTaoAuthenticationCallBack onTaoAuthenticationCallBack) {
        //1、判断是否授权过淘宝
        boolean istaoAutention = AppApplication.getApplication().getAppDataManager().isTaoAuthention();
        if (istaoAutention) {
            onTaoAuthenticationCallBack.IsAuthentication();
        } else {
            //2、toAuthenticType为0或1时需要授权
            if (TextUtils.equals(toAuthenticType, "0") || TextUtils.equals(toAuthenticType, "1")) {
                toShowAuthenticationDialog(context, nowBackType, onTaoAuthenticationCallBack);
            } else {
                onTaoAuthenticationCallBack.IsAuthentication();
            }
        }
    }

    private static void toShowAuthenticationDialog(final Context context, boolean nowBackType, OnTaoAuthenticationCallBack onTaoAuthenticationCallBack) {
        toShowDialog(context, nowBackType, onTaoAuthenticationCallBack);
    }

    private static void toShowDialog(final Context context, boolean nowBackType, OnTaoAuthenticationCallBack onTaoAuthenticationCallBack) {
        TaoAuthenticationDialog taoAuthenticationDialog = new TaoAuthenticationDialog(context, nowBackType, new TaoAuthenticationDialog.OnAuthenticationListener() {
            @Override
            public void goToAuthentication() {
                // Success hands the token to toAutherTaoBao; FailBack and goToCancle do nothing.
                AlibcLoginAuthorize.getInstance().toJudeBaiChuanAuthorize(context, new AlibcLoginAuthorize.OnAuthorizeCallBack() {
                    @Override
                    public void SuccessBack(String token) {
                        toAutherTaoBao(context, token);
                    }

                    @Override
                    public void FailBack() {

                    }
                });
            }

            @Override
            public void goToCancle() {

            }
        });
        taoAuthenticationDialog.showDialog();
    }

    public static void toAutherTaoBao(Context context, String token) {
        try {
            // The state value is the user id, an underscore and the URL-encoded token. For
            // example, user 42 and token "a b" give "&state=42_a+b", which is appended to
            // taobao.auth_url.
            String tokenParms = "&state=" + AppApplication.getApplication().getAppDataManager().getUserToken().user.id + "_" + URLEncoder.encode(token, "UTF-8");
            String url = AppApplication.getApplication().getAppDataManager().getBasicConfig().taobao.auth_url;
            String authUrl = url + tokenParms;
            Bundle bundle = new Bundle();
            bundle.putString("to_bc_web", authUrl);
            bundle.putInt("to_bc_web_type", 1);
            // context must be an Activity for this cast. A ClassCastException, or any other
            // failure such as missing user data, is only logged.
            ActivityUtils.startActivity(bundle, (Activity) context, EasyWebActivity.class);
        } catch (Exception e) {
            LogUtils.d("error:" + e.getMessage());
        }
    }


    public interface OnTaoAuthenticationCallBack {

        /**
         * 已授权
         */
        void IsAuthentication();

        void openChannelOpenStatus();


    }
}
