/*
 * Share menu shown as a full-width sheet at the bottom of the screen, whose rows are handled by
 * one click method. Choosing a platform stores its key in shareType and calls the subclass's
 * startShare, and report calls reportClick. Every click, cancel included, then dismisses the
 * dialog. sharePlace is a field for subclasses to set.
 */
package com.star.thanos.ui.dialog;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.star.thanos.R;

public abstract class ShareDialogBase extends BaseDialog {

    protected Activity mActivity;
    protected String sharePlace;
    protected String shareType;

    public ShareDialogBase(@NonNull Activity mActivity) {
        // Uses the bottom-enter animation theme in place of the default dialog theme.
        super(mActivity, R.style.BottomEnterAnimationDialog);
        this.mActivity = mActivity;
    }


    @Override
    protected int provideViewId() {
        return R.layout.dialog_share;
    }

    @Override
    protected void initView() {
        // Placed here, at first show, so the window attributes are set before the sheet appears.
        fullWidth()
                .bottom();
    }


    @OnClick({R.id.ll_share_facebook, R.id.ll_share_twitter,
            R.id.ll_share_line, R.id.ll_share_whatsapp,
            R.id.ll_share_copy_link, R.id.ll_share_other, R.id.ll_report, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // shareType is set before startShare so the subclass can read which target was picked;
        // report and cancel leave it unchanged.
        switch (view.getId()) {
            case R.id.ll_share_facebook:
                shareType = "facebook";
                startShare();
                break;
            case R.id.ll_share_twitter:
                shareType = "twitter";
                startShare();
                break;
            case R.id.ll_share_line:
                shareType = "line";
                startShare();
                break;
            case R.id.ll_share_whatsapp:
                shareType = "whatsapp";
                startShare();
                break;
            case R.id.ll_share_copy_link:
                shareType = "copy_link";
                startShare();
                break;
            case R.id.ll_share_other:
                shareType = "other";
                startShare();
                break;

            case R.id.ll_report:
                reportClick();
                break;
            case R.id.tv_cancel:
                break;
        }
        // Runs after every branch returns, so each handler finishes before the dialog closes.
        dismiss();

    }

    public abstract void startShare();


    public abstract void reportClick();

}
