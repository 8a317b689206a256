/*
 * Settings screen that shows the user's avatar, name, registration date, cache size and version
 * status, and routes row taps to other screens or actions. initView fills everything from the
 * application's AppDataManager and the disk cache. onViewClicked dispatches on view id. Logout
 * runs confirmExit, then handleExit, then the server logout, then the local logout and event 1001.
 * When onMessageEvent receives 1001, it posts 1003 with "0" and closes this screen; event 1002
 * re-reads the user info.
 */
package com.star.thanos.ui.activity.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.CleanUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.star.thanos.R;
import com.star.thanos.config.AppConfig;
import com.star.thanos.data.bean.PostEvent;
import com.star.thanos.data.bean.UserToken;
import com.star.thanos.network.ApiManager;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.activity.BaseActivity;
import com.star.thanos.ui.activity.login.RegisterFillInviteActivity;
import com.star.thanos.utils.AppToastUtils;
import com.star.thanos.utils.ArithUtils;
import com.star.thanos.utils.CommonUtils;
import com.star.thanos.utils.EventManager;
import com.star.thanos.utils.ImageLoadUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Date;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.iv_setting_img)
    ImageView ivSettingImg;
    @BindView(R.id.tv_setting_name)
    TextView tvSettingName;
    @BindView(R.id.tv_register_time)
    TextView tvRegisterTime;
    @BindView(R.id.tv_contact_line)
    TextView tvContactLine;
    @BindView(R.id.ll_contact)
    LinearLayout llContact;
    @BindView(R.id.contact_setting)
    TextView contactSetting;
    @BindView(R.id.tv_fragment_setting_version)
    TextView tvFragmentSettingVersion;
    @BindView(R.id.tv_fragment_setting_cach)
    TextView tvFragmentSettingCach;
    @BindView(R.id.tv_fragment_setting_del)
    TextView tvFragmentSettingDel;
    @BindView(R.id.ll_app_set)
    LinearLayout llAppSet;
    @BindView(R.id.btn_fragment_exit)
    Button btnFragmentExit;
    @BindView(R.id.ll_ctime_register)
    LinearLayout llCtimeRegister;
    @BindView(R.id.ll_account_safe)
    LinearLayout llAccountSafe;
    @BindView(R.id.ll_invite_code)
    LinearLayout llInviteCode;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.ll_abount_us)
    LinearLayout llAbountUs;
    @BindView(R.id.ll_version)
    LinearLayout llVersion;
    @BindView(R.id.tv_version_new)
    TextView tvVersionNew;
    @BindView(R.id.tv_version_msg)
    TextView tvVersionMsg;

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        initTitleBar("设置");
        if (mTitleBar != null) {
            mTitleBar.getCenterText().getPaint().setFakeBoldText(true);
        }
        initUserInfo();
        //获取缓存大小
        getCacheSize();
        getCurrentVersion();
    }

    private void getCurrentVersion() {
        // A non-null AppBean is read as a newer version being available. Otherwise the label shows
        // the up-to-date text followed by the installed version name.
        if (AppApplication.getApplication().getAppDataManager().getAppBean() != null) {
            tvVersionMsg.setText("发现新版本");
            tvVersionMsg.setVisibility(View.VISIBLE);
            tvVersionNew.setVisibility(View.VISIBLE);
        } else {
            tvVersionMsg.setText("已是最新版本" + "  " + AppUtils.getAppVersionName());
            tvVersionMsg.setVisibility(View.VISIBLE);
            tvVersionNew.setVisibility(View.GONE);
        }
    }

    private void getCacheSize() {
        try {
            double cache = CacheDiskUtils.getInstance().getCacheSize();
            // The byte count is divided by 1024 * 1024 with scale 2. For example, 1,572,864 bytes
            // gives 1.5, shown as "1.5MB".
            double cacheMb = ArithUtils.divide(cache, 1024 * 1024, 2);
            tvFragmentSettingCach.setText(cacheMb + "MB");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    /**
     * 初始化个人信息
     */
    private void initUserInfo() {
        UserToken mUser = AppApplication.getApplication().getAppDataManager().getUserToken();
        // With no logged-in user, every field keeps its layout default and the invite row keeps
        // its layout visibility.
        if (mUser != null && mUser.user != null) {
            // An empty avatar URL falls back to the bundled default image, still cropped to a
            // circle.
            if (TextUtils.isEmpty(mUser.user.avatar)) {
                ImageLoadUtils.loadCircleImage(AppApplication.getApplication(), R.mipmap.mortx, ivSettingImg);
            } else {
                ImageLoadUtils.loadCircleAvatarImage(AppApplication.getApplication(), mUser.user.avatar, ivSettingImg);
            }
            tvSettingName.setText(mUser.user.name);
            // created_at is parsed with TimeUtils' default pattern, then reformatted to
            // year-month-day only.
            Date date = TimeUtils.string2Date(mUser.user.created_at);
            String time = TimeUtils.date2String(date, "yyyy-MM-dd");
            tvRegisterTime.setText(time);
            tvRegisterTime.setVisibility(View.VISIBLE);
            // The invite code row is offered only while the user has no inviter_id.
            if (TextUtils.isEmpty(mUser.user.inviter_id)) {
                llInviteCode.setVisibility(View.VISIBLE);
            } else {
                llInviteCode.setVisibility(View.GONE);
            }
        }
    }


    @OnClick({R.id.ll_abount_us, R.id.ll_feedback, R.id.ll_account_safe, R.id.btn_fragment_exit,
            R.id.ll_contact, R.id.ll_invite_code, R.id.ll_version, R.id.tv_fragment_setting_del,
            R.id.ll_app_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_abount_us:
                //关于我们
                ActivityUtils.startActivity(AboutUsActivity.class);
                break;
            // Tapping feedback currently does nothing.
            case R.id.ll_feedback:
                //意见反馈
                break;
            case R.id.ll_account_safe:
                //账号安全
                ActivityUtils.startActivity(AccountSecurityActivity.class);
                break;
            case R.id.ll_contact:
                //联系客服
                ActivityUtils.startActivity(ContactUsActivity.class);
                break;
            case R.id.btn_fragment_exit:
                confirmExit();
                break;
            case R.id.ll_invite_code:
                Bundle bundle = new Bundle();
                // An empty bundle is passed, and the invite screen is started for a result with
                // request code 101.
                ActivityUtils.startActivityForResult(bundle, this, RegisterFillInviteActivity.class, 101);
                break;
            case R.id.tv_fragment_setting_del:
                // The size label is re-read only when the clean reports success.
                if (CleanUtils.cleanInternalCache()) {
                    getCacheSize();
                }
                break;
            case R.id.ll_version:
                checkVersion(true);
                break;
            default:
                break;
        }
    }

    @OnLongClick({R.id.ll_version})
    public void onViewLongClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_version:
                try {
                    // DEBUG with PREPARE_RELEASE gives "Test", DEBUG alone gives "Dev", anything
                    // else gives "Rel". The toast then reads env_channel_versionCode_versionName.
                    String env = AppConfig.DEBUG ? (AppConfig.PREPARE_RELEASE ? "Test" : "Dev") : "Rel";
                    AppToastUtils.showShort(env + "_" + AppApplication.getApplication().getAppDataManager().getChannelName() + "_" + String.valueOf(AppUtils.getAppVersionCode())
                            + "_" + AppUtils.getAppVersionName());
                } catch (Exception e) {

                }
                break;
            default:
                break;
        }
    }

    private void checkVersion(boolean isShowTip) {
        // Passing true from the row tap lets checkUpdate show a tip.
        CommonUtils.checkUpdate(this, isShowTip);
    }

    /**
     * 确认退出
     */
    private void confirmExit() {
        new MaterialDialog.Builder(this)
                .content("您确定退出当前账号？")
                .positiveText(R.string.lab_yes)
                .negativeText(R.string.lab_no)
                .onNegative((dialog, which) -> dialog.dismiss())
                .onPositive((dialog, which) -> {
                    // The logout request starts before the dialog is dismissed; the loading
                    // indicator then covers the wait.
                    handleExit();
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * 处理退出
     */
    private void handleExit() {
        // The loading indicator stays until one of the two callbacks calls stopLoading.
        showLoading();
        ApiManager.getInstance().requestLogout(new SimpleCallBack<String>() {

            @Override
            public void onError(ApiException e) {
                // On failure the local session is kept, so the user stays logged in.
                AppToastUtils.showLong(e.getMessage());
                stopLoading();
            }

            @Override
            public void onSuccess(String s) {

                // Local login data is cleared only after the server confirms the logout.
                AppApplication.getApplication().getAppDataManager().logout();
                // Event 1001 is what closes this screen, through onMessageEvent below.
                EventManager.post(1001);
                stopLoading();
                AppToastUtils.showLong("操作成功");
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(PostEvent event) {
        switch (event.what) {
            case 1002:
                // 1002 re-reads the stored user, for example to hide the invite row once an
                // inviter is set.
                initUserInfo();
                break;
            case 1001:
                // Before finishing, 1003 with "0" is passed on to other subscribers.
                EventManager.post(1003, "0");
                ActivityUtils.finishActivity(this);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_v1;
    }
}
