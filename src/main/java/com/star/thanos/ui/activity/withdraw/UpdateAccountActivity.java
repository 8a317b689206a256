/*
 * Lets the user change the payout account. An SMS code is sent to the phone stored in the session,
 * and the code, account and real name are then submitted together. initView reads the session once
 * into mUserToken and prefills the form from it. After a successful submit the same object is
 * updated, saved back through the data manager, and the screen closes. Both the send path and the
 * submit path read mUserToken.user, so they rely on initView having loaded it.
 */
package com.star.thanos.ui.activity.withdraw;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.star.thanos.R;
import com.star.thanos.data.bean.UserToken;
import com.star.thanos.network.ApiManager;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.activity.BaseActivity;
import com.star.thanos.utils.AppToastUtils;
import com.star.thanos.utils.CommonUtils;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

/**
 * 修改提现账户：短信验证码 + 支付宝账号 + 真实姓名
 */
public class UpdateAccountActivity extends BaseActivity {
    @BindView(R.id.tv_account_phone)
    TextView tvAccountPhone;
    @BindView(R.id.et_account_code)
    EditText etAccountCode;
    @BindView(R.id.tv_account_send_code)
    TextView tvAccountSendCode;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_real_name)
    EditText etRealName;

    /**
     * The stored login session, read once in initView and written back after a successful update.
     */
    private UserToken mUserToken;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_account;
    }

    @Override
    protected void initView() {
        initTitleBar("修改账户");
        mUserToken = AppApplication.getApplication().getAppDataManager().getUserToken();
        tvAccountPhone.setText("验证码将发送至 " + mUserToken.user.phone);
        etAccount.setText(mUserToken.user.alipay_account);
        etRealName.setText(mUserToken.user.real_name);
    }

    @OnClick({R.id.tv_account_send_code, R.id.tv_account_submit})
    public void onViewClicked(View view) {
        // Any other bound click is the submit button.
        if (view.getId() == R.id.tv_account_send_code) {
            requestSendCode();
        } else {
            handleSubmit();
        }
    }

    private void requestSendCode() {
        // The countdown on the button starts before the request is sent; onError resets the button
        // through resetSend so the user can ask again.
        CommonUtils.countTime(AppApplication.getAppContext(), tvAccountSendCode);
        // The code goes to the phone number in the session, not to a number typed on this screen.
        ApiManager.getInstance().requestSMSCode(mUserToken.user.phone, "bind", new SimpleCallBack<Object>() {
            @Override
            public void onError(ApiException e) {
                CommonUtils.resetSend(AppApplication.getAppContext(), tvAccountSendCode);
                AppToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(Object content) {
                AppToastUtils.showShort("短信发送成功，请注意查收");
            }
        });
    }

    private void handleSubmit() {
        String code = etAccountCode.getText().toString().trim();
        String account = etAccount.getText().toString().trim();
        String realName = etRealName.getText().toString().trim();
        // Checks run in this order, so an empty code is reported before an empty account or name.
        // Input that is only whitespace counts as empty because it was trimmed.
        if (TextUtils.isEmpty(code)) {
            AppToastUtils.showShort("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(realName)) {
            AppToastUtils.showShort("请输入支付宝账号和真实姓名");
            return;
        }
        showLoading();
        ApiManager.getInstance().requestUserUpdateAccount(code, account, realName, new SimpleCallBack<Object>() {
            @Override
            public void onError(ApiException e) {
                stopLoading();
                AppToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(Object content) {
                stopLoading();
                // 保存到本地会话并发 1002，提现页据此重新显示账户
                mUserToken.user.alipay_account = account;
                mUserToken.user.real_name = realName;
                AppApplication.getApplication().getAppDataManager().saveLoginInfo(mUserToken, true);
                AppToastUtils.showShort("修改成功");
                ActivityUtils.finishActivity(UpdateAccountActivity.this);
            }
        });
    }
}
