/*
 * Connects each row of ShareDialogBase's share menu to its one onViewClicked handler and undoes
 * this in unbind. Each required view is looked up under a root view and stored in its own field.
 * It then gets a debouncing listener that forwards the clicked view, so the handler can switch on
 * the view's id. When only the dialog is passed, the window's decor view is the root. A second
 * unbind throws.
 */
package com.star.thanos.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.star.thanos.R;

public class ShareDialogBase_ViewBinding implements Unbinder {
    private ShareDialogBase target;

    /**
     * One field per bound view, kept only so that unbind can remove its listener later.
     */
    private View view7f0902bd;
    private View view7f0902c9;
    private View view7f0902be;
    private View view7f0902cb;
    private View view7f0902bb;
    private View view7f0902c0;
    private View view7f090531;
    private View view7f0902b6;

    @UiThread
    public ShareDialogBase_ViewBinding(ShareDialogBase target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareDialogBase_ViewBinding(final ShareDialogBase target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, so every row in the click
        // annotation must exist in the share layout.
        view = Utils.findRequiredView(source, R.id.ll_share_facebook, "method 'onViewClicked'");
        view7f0902bd = view;
        // The view itself is forwarded, not an index, because the handler chooses its branch by
        // view.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same wiring for the twitter row; each row gets its own listener object.
        view = Utils.findRequiredView(source, R.id.ll_share_twitter, "method 'onViewClicked'");
        view7f0902c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The line row goes to the same handler, which sets shareType to "line".
        view = Utils.findRequiredView(source, R.id.ll_share_line, "method 'onViewClicked'");
        view7f0902be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The whatsapp row, forwarded the same way.
        view = Utils.findRequiredView(source, R.id.ll_share_whatsapp, "method 'onViewClicked'");
        view7f0902cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The copy-link row also goes through startShare, with shareType "copy_link".
        view = Utils.findRequiredView(source, R.id.ll_share_copy_link, "method 'onViewClicked'");
        view7f0902bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The catch-all "other" row.
        view = Utils.findRequiredView(source, R.id.ll_share_other, "method 'onViewClicked'");
        view7f0902c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Cancel is wired before report here, but the order has no effect because each view has
        // its own listener.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        view7f090531 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The report row reaches reportClick rather than startShare.
        view = Utils.findRequiredView(source, R.id.ll_report, "method 'onViewClicked'");
        view7f0902b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Guards against a second unbind after the target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // The listeners capture the constructor's target parameter and not this field, so clearing
        // them is what detaches the views from the dialog.
        view7f0902bd.setOnClickListener(null);
        view7f0902bd = null;
        view7f0902c9.setOnClickListener(null);
        view7f0902c9 = null;
        view7f0902be.setOnClickListener(null);
        view7f0902be = null;
        view7f0902cb.setOnClickListener(null);
        view7f0902cb = null;
        view7f0902bb.setOnClickListener(null);
        view7f0902bb = null;
        view7f0902c0.setOnClickListener(null);
        view7f0902c0 = null;
        view7f090531.setOnClickListener(null);
        view7f090531 = null;
        view7f0902b6.setOnClickListener(null);
        view7f0902b6 = null;
    }
}
