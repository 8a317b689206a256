/*
 * Shows the stored login's phone, WeChat account and Taobao authorisation state. All three are set
 * once, when the view is initialised.
 */
package com.star.thanos.ui.activity.me;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.star.thanos.R;
import com.star.thanos.data.bean.UserToken;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.activity.BaseActivity;

/**
 * 账号与安全：绑定的手机号、微信号与淘宝授权状态
 */
public class AccountSecurityActivity extends BaseActivity {

    @BindView(R.id.tv_security_phone)
    TextView tvSecurityPhone;
    @BindView(R.id.tv_security_wechat)
    TextView tvSecurityWechat;
    @BindView(R.id.tv_security_taobao)
    TextView tvSecurityTaobao;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void initView() {
        initTitleBar("账号与安全");
        initUserInfo();
    }

    private void initUserInfo() {
        UserToken userToken = AppApplication.getApplication().getAppDataManager().getUserToken();
        // With no stored login or user, all three views keep their layout text.
        if (userToken == null || userToken.user == null) {
            return;
        }
        // Masking keeps the first 3 and last 4 characters and applies only at exactly 11
        // characters; a 10-character value shows in full.
        String phone = userToken.user.phone;
        // 手机号中间四位隐藏，如 138****0001
        tvSecurityPhone.setText(TextUtils.isEmpty(phone) ? "未绑定"
                : phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
        tvSecurityWechat.setText(TextUtils.isEmpty(userToken.user.wechat_account) ? "未绑定" : userToken.user.wechat_account);
        // Taobao state comes from AppDataManager, not from the user record.
        tvSecurityTaobao.setText(AppApplication.getApplication().getAppDataManager().isTaoAuthention() ? "已授权" : "未授权");
    }

}
