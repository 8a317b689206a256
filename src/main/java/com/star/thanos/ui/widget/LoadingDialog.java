/*
 * Holds one static loading dialog shown over the top activity, with a spinner layout that cannot
 * be cancelled by touching outside. Each show() builds a fresh Dialog after dismissing a visible
 * previous one. stop() dismisses the current one and drops the reference.
 */
package com.star.thanos.ui.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.blankj.utilcode.util.ActivityUtils;
import com.star.thanos.R;

public class LoadingDialog {

    private static Dialog mDialog;

    @SuppressLint("NewApi")
    private static Dialog getLoadingDialog(Context context) {

        // Dismissing the old dialog here runs its dismiss listener, whose identity check keeps it
        // from clearing the new dialog assigned on the next line.
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
        mDialog = new Dialog(context, R.style.loadingDialog);
        mDialog.setContentView(R.layout.loading_view);

        mDialog.setOnCancelListener(null);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Cleared only when the dismissed dialog is still the current one. An old dialog
                // replaced by show() finds mDialog pointing at its successor and leaves it alone.
                if (mDialog == dialog) mDialog = null;
            }
        });

        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first back press (repeat count 0) is consumed and closes the dialog.
                // Repeated key events return false and are not handled here.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    Dialog dialog1 = (Dialog) dialog;
                    if (dialog1 != null && dialog1.isShowing()) {
                        dialog1.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
        return mDialog;
    }

    public static void show() {
        // The dialog is bound to whatever activity is on top at this moment.
        getLoadingDialog(ActivityUtils.getTopActivity()).show();
    }

    public static void stop() {
        if(mDialog != null){
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
