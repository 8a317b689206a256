/*
 * Connects CheckUpdateDialog's two text fields and its confirm handler to views found under a root
 * view, and undoes that in unbind. When only the dialog is passed, the window's decor view is the
 * root. unbind may be called only once.
 */
package com.star.thanos.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.star.thanos.R;

public class CheckUpdateDialog_ViewBinding implements Unbinder {
    private CheckUpdateDialog target;

    private View view7f0900f3;

    @UiThread
    public CheckUpdateDialog_ViewBinding(CheckUpdateDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckUpdateDialog_ViewBinding(final CheckUpdateDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view is not a TextView; the quoted string names the
        // field in that error.
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
        view7f0900f3 = view;
        // The debouncing listener drops a rapid repeat tap, so one double tap does not start two
        // downloads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckUpdateDialog target = this.target;
        // A second unbind throws, because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvVersion = null;
        target.tvContent = null;

        // Removing the listener detaches the view from the dialog that the listener closure holds.
        view7f0900f3.setOnClickListener(null);
        view7f0900f3 = null;
    }
}
