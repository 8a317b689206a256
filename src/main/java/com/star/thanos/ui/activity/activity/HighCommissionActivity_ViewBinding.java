/*
 * Binds HighCommissionActivity's tv_share text view to its tvShare field and forwards clicks, with
 * the clicked view, to onClick. This happens after the base activity bindings are set up, and
 * unbind reverses it. The view is also kept in tvShareView, so unbind can remove the listener
 * after the activity's field has been cleared. Clicks pass through DebouncingOnClickListener, so
 * rapid repeat taps do not open the share dialog several times.
 */
package com.star.thanos.ui.activity.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.star.thanos.R;
import com.star.thanos.ui.activity.BaseActivity_ViewBinding;

public class HighCommissionActivity_ViewBinding extends BaseActivity_ViewBinding {
    private HighCommissionActivity target;

    private View tvShareView;

    @UiThread
    public HighCommissionActivity_ViewBinding(HighCommissionActivity target) {
        // Without an explicit root, the views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HighCommissionActivity_ViewBinding(HighCommissionActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
        target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
        tvShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HighCommissionActivity target = this.target;
        // Unbinding twice throws instead of touching bindings that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvShare = null;

        // Removing the listener stops the view from holding the activity through the anonymous
        // click listener.
        tvShareView.setOnClickListener(null);
        tvShareView = null;

        super.unbind();
    }
}
