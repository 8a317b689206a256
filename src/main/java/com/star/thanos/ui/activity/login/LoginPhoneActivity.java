/*
 * Screen that either logs a user in with a phone number and SMS code or binds a phone number to an
 * account whose token was passed in, with the mode taken from the "for_bind_login" intent extra.
 * initView reads the extras and sets up the page for that mode, and clicks on the send-code text
 * or the main button reach requestSendCode or requestLogin through onViewClicked. Both requests
 * check the phone number locally before calling ApiManager. A successful login or bind ends in
 * handleLoginSuccess, which either closes the page or opens RegisterFillInviteActivity with
 * request code 101, and onActivityResult closes this page when that screen returns.
 */
package com.star.thanos.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.star.thanos.R;
import com.star.thanos.data.bean.UserToken;
import com.star.thanos.network.ApiManager;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.activity.BaseActivity;
import com.star.thanos.utils.AnalyticsUtils;
import com.star.thanos.utils.AppToastUtils;
import com.star.thanos.utils.CommonUtils;
import com.star.thanos.utils.EventManager;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

/**
 * @describe 手机登录和绑定
 */
public class LoginPhoneActivity extends BaseActivity {

    @BindView(R.id.xui_titlebar)
    TitleBar xuiTitlebar;
    @BindView(R.id.iv_login_phone)
    ImageView ivLoginPhone;
    @BindView(R.id.et_login_phone_number)
    EditText etLoginPhoneNumber;
    @BindView(R.id.et_login_code)
    EditText etLoginCode;
    @BindView(R.id.tv_login_send_code)
    TextView tvLoginSendCode;
    @BindView(R.id.btn_to_login)
    Button btnToLogin;
    /**
     * Selects the mode: only "login" means phone login, and every other value, including the
     * default "bind", means binding. The same string is sent with the SMS request and used in
     * analytics labels.
     */
    String forBindLogin = "bind";
    /**
     * Token passed in for bind mode. Its access token authorizes the bind request, and the same
     * object is saved once the bind succeeds.
     */
    UserToken userToken = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_phone;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .init();
        // Any exception while reading, such as getExtras() returning null when no extras were
        // passed, falls back to bind mode.
        try {
            forBindLogin = getIntent().getExtras().getString("for_bind_login");
        } catch (Exception e) {
            forBindLogin = "bind";
        }
        try {
            // A missing extra, or one that is not a UserToken and fails the cast, leaves the token
            // null.
            userToken = (UserToken) getIntent().getExtras().getSerializable("token_bean");
        } catch (Exception e) {
            userToken = null;
        }
        initPageView();
    }

    private void initPageView() {
        // Only the exact string "login" gets the phone-login title, button text and image; every
        // other mode gets the bind title, the "完成" button and a hidden image.
        if (forBindLogin.equals("login")) {
            initTitleBar("手机登录");
            btnToLogin.setText("手机登录");
            ivLoginPhone.setVisibility(View.VISIBLE);
        } else {
            initTitleBar("绑定手机号");
            btnToLogin.setText("完成");
            ivLoginPhone.setVisibility(View.GONE);
        }
        // The title text is bolded only when the base class has a title bar to bold.
        if (mTitleBar != null) {
            mTitleBar.getCenterText().getPaint().setFakeBoldText(true);
        }
    }

    @OnClick({R.id.tv_login_send_code, R.id.btn_to_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login_send_code://发送验证码
                requestSendCode();
                break;
            case R.id.btn_to_login:
                requestLogin();
                break;
        }
    }

    private void requestSendCode() {
        String phone = etLoginPhoneNumber.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            AppToastUtils.showLong("请输入手机号");
            return;
        }
        // A number passes only if it has exactly 11 characters and starts with "1", so
        // "12345678901" passes while "1234567890" (10 characters) or "22345678901" is rejected.
        // The other characters are not checked.
        if (phone.length() != 11 || !phone.substring(0, 1).equals("1")) {
            AppToastUtils.showLong("请输入正确的手机号");
            return;
        }
        // countTime is applied to the send-code text before the request goes out, and onError
        // undoes it with resetSend so a failed send can be retried.
        CommonUtils.countTime(AppApplication.getAppContext(), tvLoginSendCode);
        ApiManager.getInstance().requestSMSCode(phone, forBindLogin, new SimpleCallBack<Object>() {
            @Override
            public void onError(ApiException e) {
                CommonUtils.resetSend(AppApplication.getAppContext(), tvLoginSendCode);
                ToastUtils.showLong(e.getMessage());
                AnalyticsUtils.smsSendFail(LoginPhoneActivity.this, forBindLogin + ":" + e.getMessage());
            }

            @Override
            public void onSuccess(Object content) {
                ToastUtils.showLong("短信发送成功，请注意查收");
                AnalyticsUtils.smsSendSuccess(LoginPhoneActivity.this, forBindLogin);
            }
        });
    }

    private void requestLogin() {
        String phone = etLoginPhoneNumber.getText().toString();
        String code = etLoginCode.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            AppToastUtils.showLong("请输入手机号");
            return;
        }
        if (phone.length() != 11 || !phone.substring(0, 1).equals("1")) {
            AppToastUtils.showLong("请输入正确的手机号");
            return;
        }
        // Checks run in order (empty phone, phone format, empty code), and the first failure shows
        // its toast and stops; the code's length and content are not checked.
        if (TextUtils.isEmpty(code)) {
            AppToastUtils.showLong("请输入验证码");
            return;
        }
        // Login mode saves the token the server returns. Bind mode ignores the response body and
        // saves the token that was passed in.
        if (forBindLogin.equals("login")) {//登录操作
            showLoading();
            ApiManager.getInstance().requestLoginByPhone(phone, code, new SimpleCallBack<UserToken>() {
                @Override
                public void onError(ApiException e) {
                    ToastUtils.showLong(e.getMessage());
                    stopLoading();
                    AnalyticsUtils.userLoginFail(LoginPhoneActivity.this, "loginPhone" + ":" + e.getMessage());
                }

                @Override
                public void onSuccess(UserToken content) {
                    // A null token on success skips handleLoginSuccess, so loading stops but the
                    // page stays open.
                    if (content != null) {
                        handleLoginSuccess(content);
                    }
                    stopLoading();
                    AnalyticsUtils.userLoginSuccess(LoginPhoneActivity.this, "loginPhone");
                }
            });
        } else {//绑定操作
            showLoading();
            // Bind mode reads userToken.token.access_token, so it depends on the "token_bean"
            // extra having been passed.
            ApiManager.getInstance().requestBindPhone(phone, code, userToken.token.access_token, new SimpleCallBack<Object>() {
                @Override
                public void onError(ApiException e) {
                    ToastUtils.showLong(e.getMessage());
                    stopLoading();
                    AnalyticsUtils.userRegisterFail(LoginPhoneActivity.this, "bindPhone" + ":" + e.getMessage());
                }

                @Override
                public void onSuccess(Object content) {
                    handleLoginSuccess(userToken);
                    stopLoading();
                    AnalyticsUtils.userRegisterSuccess(LoginPhoneActivity.this, "bindPhone");
                }
            });
        }
    }

    /**
     * Saves the token and posts event 1000. A user who already has an inviter closes with result
     * 0. Anyone else goes to the invite screen with request code 101. Any exception here shows
     * a toast and leaves this page open.
     */
    private void handleLoginSuccess(UserToken token) {
        try {
            if (token != null) {
                AppApplication.getApplication().getAppDataManager().saveLoginInfo(token, true);
            }
            // The event is posted before the branch, so it fires whether the page closes or moves
            // on to the invite screen.
            EventManager.post(1000);
            if (!TextUtils.isEmpty(token.user.inviter_id)) {
                // 0 equals Activity.RESULT_CANCELED, so the caller sees the same code a back press
                // would give.
                setResult(0);
                ActivityUtils.finishActivity(LoginPhoneActivity.this);
                return;
            }
            Bundle bundle = new Bundle();
            // The result of the invite screen comes back through onActivityResult under request
            // code 101.
            ActivityUtils.startActivityForResult(bundle, LoginPhoneActivity.this, RegisterFillInviteActivity.class, 101);
        } catch (Exception e) {
            AppToastUtils.showLong("登录失败，请重试");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 0 is Activity.RESULT_CANCELED. RegisterFillInviteActivity returns it on skip, after a
        // successful update and when it is left by back, so every way out of that screen shown
        // here also closes this page.
        if (requestCode == 101 && resultCode == 0) {//填写邀请返回
            ActivityUtils.finishActivity(LoginPhoneActivity.this);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
