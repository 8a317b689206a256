/*
 * Builds the main login screen: it sizes the top image from the screen width, adds bottom padding
 * on tall screens, and turns four agreement titles in a fixed consent sentence into clickable
 * spans that open web pages from the app's basic config. Clicks on the WeChat row start WeChat
 * authorization and then a server login. The phone row opens LoginPhoneActivity for phone login.
 * The change-type icon and text swap which of the two rows is visible. The WeChat login, and a
 * WeChat login with no phone number, both go through LoginPhoneActivity with request code 100, and
 * onActivityResult finishes this screen when that request returns result code 0.
 */
package com.star.thanos.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.star.thanos.R;
import com.star.thanos.data.bean.BasicConfig;
import com.star.thanos.data.bean.User;
import com.star.thanos.data.bean.UserToken;
import com.star.thanos.interfaces.CommonCallBack;
import com.star.thanos.network.ApiManager;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.activity.BaseActivity;
import com.star.thanos.utils.AnalyticsUtils;
import com.star.thanos.utils.AppToastUtils;
import com.star.thanos.utils.EventManager;
import com.star.thanos.utils.ImageLoadUtils;
import com.star.thanos.utils.JumpUtils;
import com.star.thanos.utils.UMManager;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

public class LoginMainActivity extends BaseActivity {

    @BindView(R.id.iv_login_top)
    ImageView mIvLoginTop;
    @BindView(R.id.layout_bottom)
    LinearLayout mLayoutBottom;
    @BindView(R.id.tftv_agreen)
    QMUISpanTouchFixTextView touchFixTextView;
    @BindView(R.id.xui_titlebar)
    TitleBar xuiTitlebar;
    @BindView(R.id.iv_login_change)
    ImageView ivLoginChange;
    @BindView(R.id.ll_login_wechat)
    LinearLayout llLoginWechat;
    @BindView(R.id.ll_login_phone)
    LinearLayout llLoginPhone;
    @BindView(R.id.tv_login_change_type)
    TextView tvLoginChangeType;
    /**
     * Tracks which login row is visible: 0 shows the WeChat row and 1 the phone row;
     * changeLoginType flips it, and the layout is assumed to start in state 0.
     */
    private int loginType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_main;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        initTitleBar("");
        initPageView();
    }

    /**
     * Called once from initView after the views are bound, so the bound fields used here are
     * already set.
     */
    private void initPageView() {
        if (xuiTitlebar != null) {
            xuiTitlebar.setLeftTextColor(ContextCompat.getColor(AppApplication.getAppContext(), R.color.white));
            xuiTitlebar.getLeftText().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            xuiTitlebar.getLeftText().getPaint().setFakeBoldText(true);
        }

        int width = ScreenUtils.getScreenWidth();
        // Keeps the top image at a 750:900 width-to-height ratio, for example a 1080 px wide
        // screen gives a height of 1080 * 900 / 750 = 1296 px.
        int height = width * 900 / 750;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mIvLoginTop.getLayoutParams();
        params.width = width;
        params.height = height;
        mIvLoginTop.setLayoutParams(params);
        ImageLoadUtils.loadImage(AppApplication.getApplication(), R.drawable.mainlogin, mIvLoginTop);
        //判断机型
        float density = ScreenUtils.getScreenHeight() * 1.0f / ScreenUtils.getScreenWidth();
        // Only tall screens get the extra bottom padding: 2340 / 1080 ≈ 2.17 passes the 1.8
        // threshold, while 1920 / 1080 ≈ 1.78 does not.
        if (density >= 1.8f) {
            mLayoutBottom.setPadding(0, 0, 0, SizeUtils.dp2px(100f));
        }
        // The span offsets below are computed from the lengths of these same pieces, so any change
        // to this text must be repeated in those sums.
        String srcStr = "注册或登录即代表您已同意" +
                "《即省用户注册服务协议》" + "和" +
                "《即省CPS营销协议》" + "和" +
                "《隐私政策》" + "和" +
                "《第三方应用接入服务协议》";

        int textColor = ContextCompat.getColor(mContext, R.color.pink_f9494d);
        int bgPressColor = ContextCompat.getColor(mContext, R.color.transparent);
        SpannableString spannableString = new SpannableString(srcStr);

        //协议
        int agreement = "注册或登录即代表您已同意".length();
        // The user agreement span covers characters 12 to 24: the 12-character prefix, then the
        // 12-character title.
        int agreement_a = "注册或登录即代表您已同意".length() + "《即省用户注册服务协议》".length();
        spannableString.setSpan(new QMUITouchableSpan(textColor, textColor, bgPressColor, bgPressColor) {
                                    @Override
                                    public void onSpanClick(View widget) {
                                        handleJumpWeb("xieyi");
                                    }
                                },
                agreement, agreement_a,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //cps
        int cps = "注册或登录即代表您已同意".length() + "《即省用户注册服务协议》".length() + "和".length();
        // Skips the one-character joiner, so the CPS span covers 25 to 36 for its 11-character
        // title.
        int cps_a = ("注册或登录即代表您已同意").length() + "《即省用户注册服务协议》".length() + "和".length() + "《即省CPS营销协议》".length();
        spannableString.setSpan(new QMUITouchableSpan(textColor, textColor, bgPressColor, bgPressColor) {
                                    @Override
                                    public void onSpanClick(View widget) {
                                        handleJumpWeb("cps");
                                    }
                                },
                cps, cps_a,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //privacy
        int privacy = ("注册或登录即代表您已同意").length() + "《即省用户注册服务协议》".length() + "和".length() + "《即省CPS营销协议》".length() + "和".length();
        // The privacy span covers 37 to 43 for the 6-character title.
        int privacy_a = ("注册或登录即代表您已同意").length() + "《即省用户注册服务协议》".length() + "和".length() + "《即省CPS营销协议》".length() + "和".length() + "《隐私政策》".length();
        spannableString.setSpan(new QMUITouchableSpan(textColor, textColor, bgPressColor, bgPressColor) {
                                    @Override
                                    public void onSpanClick(View widget) {
                                        handleJumpWeb("privacy");
                                    }
                                },
                privacy, privacy_a,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //register
        int register = ("注册或登录即代表您已同意").length() + "《即省用户注册服务协议》".length() + "和".length() + "《即省CPS营销协议》".length() + "和".length() + "《隐私政策》".length() + "和".length();
        // The last span covers 44 to 57, which ends exactly at the full text length of 57.
        int register_a = ("注册或登录即代表您已同意").length() + "《即省用户注册服务协议》".length() + "和".length() + "《即省CPS营销协议》".length() + "和".length() + "《隐私政策》".length() + "和".length() + "《第三方应用接入服务协议》".length();
        spannableString.setSpan(new QMUITouchableSpan(textColor, textColor, bgPressColor, bgPressColor) {
                                    @Override
                                    public void onSpanClick(View widget) {
                                        handleJumpWeb("register");
                                    }
                                },
                register, register_a,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without the movement method the spans are drawn but their onSpanClick never runs.
        touchFixTextView.setMovementMethodDefault();
        touchFixTextView.setText(spannableString);
    }

    /**
     * tftv_agreen is bound here but has no case in the switch, so taps on the text outside the
     * spans do nothing; only the spans react.
     */
    @OnClick({R.id.ll_login_wechat, R.id.ll_login_phone, R.id.iv_login_change, R.id.tv_login_change_type, R.id.tftv_agreen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_login_wechat:
                loginWechat();
                break;
            case R.id.ll_login_phone:
                loginPhone();
                break;
            case R.id.iv_login_change:
            case R.id.tv_login_change_type:
                changeLoginType();
                break;
        }
    }

    /**
     * 处理网页跳转
     */
    private void handleJumpWeb(String type) {
        // If the config is not loaded yet, or the chosen URL is empty, the tap is silently
        // ignored.
        BasicConfig config = AppApplication.getApplication().getAppDataManager().getBasicConfig();
        if (config != null) {
            if (type.equalsIgnoreCase("xieyi") && !TextUtils.isEmpty(config.protocol.app)) {
                JumpUtils.jumpToWeb("用户注册协议", config.protocol.app);
            } else if (type.equalsIgnoreCase("cps") && !TextUtils.isEmpty(config.protocol.cps)) {
                JumpUtils.jumpToWeb("营销协议", config.protocol.cps);
            } else if (type.equalsIgnoreCase("privacy") && !TextUtils.isEmpty(config.protocol.privacy)) {
                JumpUtils.jumpToWeb("隐私政策", config.protocol.privacy);
            } else if (type.equalsIgnoreCase("register") && !TextUtils.isEmpty(config.protocol.register)) {
                JumpUtils.jumpToWeb("三方接入服务协议", config.protocol.register);
            }
        }
    }

    /**
     * 手机号登录
     */
    private void loginPhone() {
        Bundle bundle = new Bundle();
        bundle.putString("for_bind_login", "login");
        // Request code 100 is shared with the bind flow in requestWechatLogin, so onActivityResult
        // handles both the same way.
        ActivityUtils.startActivityForResult(bundle, this, LoginPhoneActivity.class, 100);
    }

    /**
     * 微信授权登录
     */
    private void loginWechat() {
        // On success the returned object is cast to User, and its openid and access token are
        // passed on to the server login; on failure the message is shown and the failure is logged
        // to analytics.
        UMManager.bindWechat(this, true, new CommonCallBack() {
            @Override
            public void OperSuccess(Object object) {
                LogUtils.d("wechat:" + object.toString());
                User user = (User) object;
                if (user != null) {
                    requestWechatLogin(user.openid, user.accessToken);
                    AnalyticsUtils.wechatAuthSuccess(LoginMainActivity.this, "bindWechat");
                }
            }

            @Override
            public void OperFailed(String objects) {
                AppToastUtils.showLong(objects);
                AnalyticsUtils.wechatAuthFail(LoginMainActivity.this, "bindWechat:" + objects);
            }
        });
    }

    /**
     * 登录方式转换
     */
    private void changeLoginType() {
        // Only the values 0 and 1 are handled; any other value would leave both rows unchanged.
        if (loginType == 0) {
            llLoginWechat.setVisibility(View.GONE);
            llLoginPhone.setVisibility(View.VISIBLE);
            loginType = 1;
        } else if (loginType == 1) {
            llLoginWechat.setVisibility(View.VISIBLE);
            llLoginPhone.setVisibility(View.GONE);
            loginType = 0;
        }
    }

    /**
     * 请求微信登录
     */
    private void requestWechatLogin(String openid, String access_token) {
        // The loading indicator is stopped in both callbacks and again in onDestroy, so it does
        // not stay up if the screen closes while the request is in flight.
        showLoading();
        ApiManager.getInstance().requestLoginByWechat(openid, access_token, new SimpleCallBack<UserToken>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showLong(e.getMessage());
                stopLoading();
            }

            @Override
            public void onSuccess(UserToken userToken) {
                if (userToken != null) {
                    // A user who already has a phone number is logged in right away. The login is
                    // saved, this screen is closed and event 1000 is posted. Otherwise
                    // LoginPhoneActivity opens in bind mode and receives the token, so the phone
                    // can be linked before the login is saved.
                    if (!TextUtils.isEmpty(userToken.user.phone)) {
                        AppApplication.getApplication().getAppDataManager().saveLoginInfo(userToken, true);
                        ActivityUtils.finishActivity(LoginMainActivity.class);
                        EventManager.post(1000);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("for_bind_login", "bind");
                        bundle.putSerializable("token_bean", userToken);
                        ActivityUtils.startActivityForResult(bundle, LoginMainActivity.this, LoginPhoneActivity.class, 100);
                    }
                }
                stopLoading();
                AnalyticsUtils.userLoginSuccess(LoginMainActivity.this, "loginWechat");
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Result code 0 is Activity.RESULT_CANCELED. For request 100 it closes this screen rather
        // than handing the result to the base class.
        if (requestCode == 100 && resultCode == 0) {
            ActivityUtils.finishActivity(this);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopLoading();
    }

}
