/*
 * Binds RegisterFillInviteActivity's annotated fields to the views of its layout and routes clicks
 * on the reset text, the finish button and the skip text to the activity's onViewClicked, which
 * chooses the action by view id. The one-argument constructor searches from the window's decor
 * view, and the two-argument one lets BaseActivity_ViewBinding bind its fields first. A missing id
 * or a view of the wrong type makes a lookup throw with the quoted field name. The three clickable
 * views are also kept in this class so unbind can remove their listeners after nulling every
 * target field, and unbind can run only once.
 */
package com.star.thanos.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.star.thanos.R;
import com.star.thanos.ui.activity.BaseActivity_ViewBinding;

public class RegisterFillInviteActivity_ViewBinding extends BaseActivity_ViewBinding {

    private RegisterFillInviteActivity target;

    /**
     * Kept apart from the target's fields because unbind nulls those before it removes the
     * listeners.
     */
    private View tvResetView;

    private View btnLoginFillFinishView;

    private View btnSkipView;

    @UiThread
    public RegisterFillInviteActivity_ViewBinding(RegisterFillInviteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterFillInviteActivity_ViewBinding(final RegisterFillInviteActivity target, View source) {
        super(target, source);

        this.target = target;

        target.etLoginInvite = Utils.findRequiredViewAsType(source, R.id.et_login_invite, "field 'etLoginInvite'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tvreset, "field 'tvReset' and method 'onViewClicked'");
        target.tvReset = Utils.castView(view, R.id.tvreset, "field 'tvReset'", TextView.class);
        tvResetView = view;
        // All three listeners call the same onViewClicked, and the activity picks the action from
        // p0's id, so these ids must match its switch cases.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.layoutUserInfo = Utils.findRequiredViewAsType(source, R.id.layout_user_info, "field 'layoutUserInfo'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_login_fill_finish, "field 'btnLoginFillFinish' and method 'onViewClicked'");
        target.btnLoginFillFinish = Utils.castView(view, R.id.btn_login_fill_finish, "field 'btnLoginFillFinish'", TextView.class);
        btnLoginFillFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.layoutNext = Utils.findRequiredViewAsType(source, R.id.layout_next, "field 'layoutNext'", LinearLayout.class);
        target.layoutLine = Utils.findRequiredViewAsType(source, R.id.layout_line, "field 'layoutLine'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_skip, "field 'btnSkip' and method 'onViewClicked'");
        target.btnSkip = Utils.castView(view, R.id.btn_skip, "field 'btnSkip'", TextView.class);
        btnSkipView = view;
        // Skip goes straight to skipInviteCode, which ends the page with result 0 even in the
        // confirm step.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rootLayout, layoutNext, layoutLine and tvContent are bound but get no listener.
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RegisterFillInviteActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etLoginInvite = null;
        target.tvReset = null;
        target.imgHead = null;
        target.tvNick = null;
        target.tvContent = null;
        target.layoutUserInfo = null;
        target.btnLoginFillFinish = null;
        target.progressBar = null;
        target.layoutNext = null;
        target.layoutLine = null;
        target.btnSkip = null;
        target.rootLayout = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // listeners, which capture target.
        tvResetView.setOnClickListener(null);
        tvResetView = null;
        btnLoginFillFinishView.setOnClickListener(null);
        btnLoginFillFinishView = null;
        btnSkipView.setOnClickListener(null);
        btnSkipView = null;

        super.unbind();
    }
}
