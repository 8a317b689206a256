/*
 * Builder collects a content view through DialogViewHelper, an optional window animation and a
 * cancelable flag. create builds the dialog with the NoticeDialog theme and applies these settings
 * in that order. The private constructor leaves Builder as the only way to make a dialog, and
 * create returns it without showing it.
 */
package com.star.thanos.ui.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.star.thanos.R;

/**
 * Floating dialog around a prepared content view, built by Builder.
 */
public class CommonDialog extends android.app.Dialog {

    private CommonDialog(@NonNull Context context) {
        super(context, R.style.NoticeDialog);
    }

    public static class Builder {
        private final FragmentActivity mActivity;
        private final DialogViewHelper mViewHelper = new DialogViewHelper();
        private int mAnimation;
        /**
         * Defaults to true, so the back key and outside taps dismiss the dialog unless the caller
         * turns this off.
         */
        private boolean mCancelable = true;

        public Builder(FragmentActivity activity) {
            mActivity = activity;
        }

        public Builder setContentView(View contentView) {
            mViewHelper.setContentView(contentView);
            return this;
        }

        /**
         * Window animation style (android:windowEnterAnimation / windowExitAnimation).
         */
        public Builder addAnimation(int styleRes) {
            mAnimation = styleRes;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public CommonDialog create() {
            CommonDialog dialog = new CommonDialog(mActivity);
            dialog.setContentView(mViewHelper.getContentView());
            dialog.setCancelable(mCancelable);
            // The same flag drives both back-key cancelling and dismissal on outside touch.
            dialog.setCanceledOnTouchOutside(mCancelable);
            // 0 means no animation was chosen; the window can be null, so both are checked before
            // use.
            if (mAnimation != 0 && dialog.getWindow() != null) {
                dialog.getWindow().setWindowAnimations(mAnimation);
            }
            return dialog;
        }
    }
}
