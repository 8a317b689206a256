/*
 * Binds the header holder's imgHead field to the imghead view inside the header view passed in as
 * source, and clears the field on unbind. There is no base binding to chain to and no constructor
 * that takes only the target, because a holder has no window to search.
 */
package com.star.thanos.ui.activity.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.star.thanos.R;

public class HighCommissionActivity$HeaderViewHolder_ViewBinding implements Unbinder {
    private HighCommissionActivity.HeaderViewHolder target;

    @UiThread
    public HighCommissionActivity$HeaderViewHolder_ViewBinding(HighCommissionActivity.HeaderViewHolder target, View source) {
        this.target = target;

        target.imgHead = Utils.findRequiredViewAsType(source, R.id.imghead, "field 'imgHead'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        HighCommissionActivity.HeaderViewHolder target = this.target;
        // A second unbind throws rather than clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgHead = null;
    }
}
