/*
 * Subclasses build a CommonDialog into mCommonDialog, and show, dismiss and isShowing guard
 * against it being null. Until a subclass assigns it, all three do nothing, and isShowing returns
 * false.
 */
package com.star.thanos.ui.widget.dialog;

import androidx.fragment.app.FragmentActivity;

public class BaseCommonDialog {

    protected FragmentActivity mActivity;
    protected CommonDialog mCommonDialog;


    private BaseCommonDialog() {

    }

    public BaseCommonDialog(FragmentActivity activity) {
        mActivity = activity;
    }

    /*************************** public方法 ↓ **************************/

    /**
     * 展示dialog
     */
    public void show() {
        // A dialog already on screen is dismissed before being shown again, and nothing is shown
        // once the activity is finishing.
        if (mCommonDialog != null) {
            if (mCommonDialog.isShowing()) {
                mCommonDialog.dismiss();
            }
            if (mActivity != null && !mActivity.isFinishing()) {
                mCommonDialog.show();
            }
        }

    }

    public boolean isShowing() {
        if (mCommonDialog == null) {
            return false;
        }
        return mCommonDialog.isShowing();
    }

    public void dismiss() {
        if (mCommonDialog != null) {
            mCommonDialog.dismiss();
        }
    }


    /*************************** public方法 ↑ **************************/

}
