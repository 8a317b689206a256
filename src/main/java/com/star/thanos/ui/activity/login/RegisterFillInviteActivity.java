/*
 * Screen where, after login, the user enters an inviter's code or phone number in two steps. The
 * first "next" press looks up the entry with requestUserInviter, and a non-null user has its name
 * and avatar shown, locks the input and relabels the button. The second press submits the stored
 * invite code with requestUpdateUserInviter and closes the page on success. handleBack is reached
 * from the title bar, the reset text and the system back key; it returns from the confirm step to
 * the input step, cancelling an update in flight, and otherwise leaves the page. mInvitationUser
 * marks the current step, and a visible progressBar marks a request in flight.
 */
package com.star.thanos.ui.activity.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.star.thanos.R;
import com.star.thanos.data.bean.Result;
import com.star.thanos.data.bean.User;
import com.star.thanos.network.ApiManager;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.activity.BaseActivity;
import com.star.thanos.utils.AppToastUtils;
import com.star.thanos.utils.EventManager;
import com.star.thanos.utils.ImageLoadUtils;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

/**
 * @describe 用户注册再次填写邀请码
 */
public class RegisterFillInviteActivity extends BaseActivity {

    @BindView(R.id.et_login_invite)
    EditText etLoginInvite;
    @BindView(R.id.tvreset)
    TextView tvReset;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.layout_user_info)
    RelativeLayout layoutUserInfo;
    @BindView(R.id.btn_login_fill_finish)
    TextView btnLoginFillFinish;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.layout_next)
    LinearLayout layoutNext;
    @BindView(R.id.layout_line)
    LinearLayout layoutLine;
    @BindView(R.id.btn_skip)
    TextView btnSkip;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    /**
     * Null during the input step. It is set once a lookup returns a user and cleared by
     * handleBack.
     */
    User mInvitationUser = null;
    /**
     * Handle of the update request, kept so handleBack can cancel it; the lookup request is not
     * kept.
     */
    Disposable disposableUpdate = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_register_invite;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .init();
        initTitleBar("请输入邀请码");
        if (mTitleBar != null) {
            mTitleBar.getCenterText().getPaint().setFakeBoldText(true);
            // The title bar's back arrow goes through handleBack, the same as the system back key.
            mTitleBar.setLeftClickListener(view -> handleBack());
        }
    }

    @OnClick({R.id.btn_login_fill_finish, R.id.btn_skip, R.id.tvreset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login_fill_finish://下一步
                handleNext();
                break;
            case R.id.btn_skip://跳过
                skipInviteCode();
                break;
            case R.id.tvreset://返回
                handleBack();
                break;
        }
    }

    private void handleNext() {
        if (mInvitationUser == null) {
            String content = etLoginInvite.getText().toString();
            if (TextUtils.isEmpty(content)) {
                AppToastUtils.showShort("请输入邀请码或邀请人手机号");
                return;
            }
            // Hiding the button while the spinner shows also stops a second press until a callback
            // brings the button back.
            btnLoginFillFinish.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            ApiManager.getInstance().requestUserInviter(content, new SimpleCallBack<User>() {
                @Override
                public void onError(ApiException e) {
                    btnLoginFillFinish.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    AppToastUtils.showShort(e.getMessage());
                }

                @Override
                public void onSuccess(User o) {
                    if (o != null) {
                        // The typed entry is stored as invite_code, so the update later sends
                        // exactly what the user entered, whether a code or a phone number.
                        o.invite_code = content;
                        setInvitationUserInfo(o);
                    } else {
                        btnLoginFillFinish.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    }
                }
            });
            return;
        }
        btnLoginFillFinish.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        disposableUpdate = ApiManager.getInstance().requestUpdateUserInviter(mInvitationUser.invite_code, new SimpleCallBack<Result>() {
            @Override
            public void onError(ApiException e) {
                btnLoginFillFinish.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                AppToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(Result o) {
                // On success the event is posted, then skipInviteCode closes the page with result
                // 0, and then the toast shows.
                EventManager.post(1004);
                skipInviteCode();
                AppToastUtils.showShort("操作成功");
            }
        });
    }

    public void setInvitationUserInfo(User user) {
        if (user != null) {
            mInvitationUser = user;
            tvNick.setText(mInvitationUser.name);
            ImageLoadUtils.loadCircleAvatarImage(
                    AppApplication.getApplication(), mInvitationUser.avatar, imgHead);
            layoutUserInfo.setVisibility(View.VISIBLE);
            tvReset.setVisibility(View.VISIBLE);
        }
        // With a null user the info stays hidden, but the input is still disabled and the button
        // still reads "完成".
        layoutResetState("完成", false);
    }

    /**
     * Sets the input's editability and the button label together, and always ends with the button
     * shown and the spinner hidden.
     */
    private void layoutResetState(String text, boolean isCanUpdate) {
        etLoginInvite.setEnabled(isCanUpdate);
        btnLoginFillFinish.setText(text);
        btnLoginFillFinish.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    private void skipInviteCode() {
        // 0 equals Activity.RESULT_CANCELED; LoginPhoneActivity closes itself when request 101
        // returns this code.
        setResult(0);
        ActivityUtils.finishActivity(RegisterFillInviteActivity.this);
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    private void handleBack() {
        if (mInvitationUser != null) {//二次校验了 并输入了
            // Only an update still in flight is disposed. In the confirm step a visible spinner
            // can only come from the update request.
            if (progressBar.getVisibility() == View.VISIBLE && disposableUpdate != null) {
                disposableUpdate.dispose();
            }
            layoutUserInfo.setVisibility(View.GONE);
            tvReset.setVisibility(View.INVISIBLE);
            // Returns to the input step with the input editable and the button reading "下一步"; the
            // earlier entry stays in the field.
            layoutResetState("下一步", true);
            mInvitationUser = null;
            return;
        }
        // In the input step, back closes the page with the default canceled result.
        super.onBackPressed();
    }

}
