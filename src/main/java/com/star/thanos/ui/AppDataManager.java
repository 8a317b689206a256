/*
 * Holds session data shared across screens: the install channel, the logged-in user's token and
 * profile, and configuration objects filled in through setters. The constructor reads the channel
 * and saved token from AppApplication.getSPUtils, so that store must exist first; saveLoginInfo
 * and logout write the token back. The check methods test the token and, when a condition fails,
 * open the matching screen or authorization prompt.
 */
package com.star.thanos.ui;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.mcxiaoke.packer.helper.PackerNg;
import com.pgyersdk.update.javabean.AppBean;
import com.star.thanos.data.bean.BasicConfig;
import com.star.thanos.data.bean.CommissionRate;
import com.star.thanos.data.bean.UserToken;
import com.star.thanos.ui.activity.login.LoginMainActivity;
import com.star.thanos.ui.activity.login.RegisterFillInviteActivity;
import com.star.thanos.utils.AlibcLoginAuthorize;
import com.star.thanos.utils.EventManager;
import com.star.thanos.utils.TaoAuthenticationUtlis;

public class AppDataManager {

    /**
     * Resolved once in init; no setter changes it later.
     */
    private String channelName;//市场渠道名

    private UserToken userToken;//用户token
    private String registrationId;


    private BasicConfig basicConfig;//基础配置
    private CommissionRate commissionRate;//佣金率

    // Pgy版本信息
    private AppBean appBean;

    public boolean isWifiNoVolum = true;

    public AppDataManager(Context context) {
        init(context);
    }

    private void init(Context context) {
        // 初始化公用数据
        String channel = AppApplication.getSPUtils().getString("app_channel_name", "");
        // The package's embedded channel is read only when none is stored; a read failure is
        // swallowed and treated as no channel.
        if (TextUtils.isEmpty(channel)) {
            try {
                channel = PackerNg.getChannel(context);
            } catch (Exception e) {
            }
            // Only a found channel is saved, with a synchronous commit. The fallback "js" is not
            // saved, so a later launch reads the package again.
            if (!TextUtils.isEmpty(channel)) {
                AppApplication.getSPUtils().put("app_channel_name", channel, true);
            } else {
                channel = "js";
            }
        }
        channelName = channel;

        //判读本地保存的token
        String jsonInfo = AppApplication.getSPUtils().getString("loginResponseInfo_json", null);
        // A parse failure leaves the user logged out instead of stopping startup.
        try {
            userToken = GsonUtils.fromJson(jsonInfo, UserToken.class);
        } catch (Exception e) {
            userToken = null;
        }


    }


    /**
     * Replaces the in-memory token and persists it as JSON under the key init reads. Event 1002 is
     * posted only when isLogin is true, so listeners can refetch token-dependent data.
     */
    public void saveLoginInfo(UserToken resultBean, boolean isLogin) {
        userToken = resultBean;
        //获取授权数据
        String loginInfo = GsonUtils.toJson(userToken);
        //保存授权数据
        AppApplication.getSPUtils().put("loginResponseInfo_json", loginInfo, true);
        if (isLogin)
            //更新了token 重新请求一些需要token的接口
            EventManager.post(1002);
    }

    public boolean isLogin() {
        // Requires the token and a non-empty access_token; for example, an access_token of ""
        // counts as logged out.
        boolean isLogin = userToken != null && userToken.token != null && userToken.token.access_token != null;
        return isLogin && !TextUtils.isEmpty(userToken.token.access_token);
    }

    /**
     * 是否授权了 淘宝
     */
    public boolean isTaoAuthention() {
        // A relation_id of "0" is treated the same as a missing one.
        return userToken != null && userToken.user != null && !TextUtils.isEmpty(userToken.user.relation_id) && !TextUtils.equals("0", userToken.user.relation_id);
    }

    /**
     * 检查淘宝是否授权 没有就提升用户去授权
     */
    public boolean checkTaoAuthention(boolean isSimpleJump) {
        // When not authorized, isSimpleJump true runs the direct check on the top activity.
        // Otherwise the authorize prompt runs first and, on success, its string is passed to
        // toAutherTaoBao.
        if (!isTaoAuthention()) {
            if (isSimpleJump) {
                TaoAuthenticationUtlis.getInstance().checkTaoAutention(ActivityUtils.getTopActivity(), "0", null);
            } else {
                AlibcLoginAuthorize.getInstance().toJudeBaiChuanAuthorize(ActivityUtils.getTopActivity(), new AlibcLoginAuthorize.OnAuthorizeCallBack() {
                    @Override
                    public void SuccessBack(String s) {
                        TaoAuthenticationUtlis.toAutherTaoBao(ActivityUtils.getTopActivity(), s);
                    }

                    @Override
                    public void FailBack() {
                    }
                });
            }
        }
        // Re-read right after starting the prompt, not from its callback.
        return isTaoAuthention();
    }

    /**
     * 判断登录并进入登录界面
     */
    public boolean checkWithLogin() {
        // Opens the login screen as a side effect, then returns the current login state.
        if (!isLogin()) {
            ActivityUtils.startActivity(LoginMainActivity.class);
        }
        return isLogin();
    }

    /**
     * 判断是否绑定过邀请码
     */
    public boolean hasInviter() {
        return userToken != null && userToken.user != null && userToken.user.inviter_id != null && !TextUtils.isEmpty(userToken.user.inviter_id);
    }

    /**
     * 检查是否填写邀请码 没有就跳转至填写页面
     */
    public boolean checkInviterWithFill() {
        if (!hasInviter()) {
            //跳转至填写邀请码页面
            ActivityUtils.startActivity(RegisterFillInviteActivity.class);
        }
        return hasInviter();
    }

    /**
     * 退出登录
     */
    public void logout() {
        //清空授权数据
        AppApplication.getSPUtils().put("loginResponseInfo_json", "", true);
        // Clears the stored JSON and the in-memory token; channel, configuration and other fields
        // are kept.
        userToken = null;
    }

    public String getChannelName() {
        return channelName;
    }

    public UserToken getUserToken() {
        return userToken;
    }

    public void setUserToken(UserToken userToken) {
        this.userToken = userToken;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public BasicConfig getBasicConfig() {
        return basicConfig;
    }

    public void setBasicConfig(BasicConfig basicConfig) {
        this.basicConfig = basicConfig;
    }

    public CommissionRate getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(CommissionRate commissionRate) {
        this.commissionRate = commissionRate;
    }

    public AppBean getAppBean() {
        return appBean;
    }

    public void setAppBean(AppBean appBean) {
        this.appBean = appBean;
    }

    public void goLogin() {
        // Passes -1 for both animation arguments of ActivityUtils.startActivity.
        ActivityUtils.startActivity(LoginMainActivity.class, -1, -1);
    }
}
