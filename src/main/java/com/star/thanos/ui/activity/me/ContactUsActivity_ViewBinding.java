/*
 * Binds ContactUsActivity's image, name and account views and routes account taps to
 * onViewClicked. unbind clears the fields and removes that click listener before the base unbind.
 */
package com.star.thanos.ui.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.star.thanos.R;
import com.star.thanos.ui.activity.BaseActivity_ViewBinding;

public class ContactUsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ContactUsActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View tvContactAccountView;

    @UiThread
    public ContactUsActivity_ViewBinding(ContactUsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactUsActivity_ViewBinding(final ContactUsActivity target, View source) {
        super(target, source);
        this.target = target;
        target.ivContactImage = Utils.findRequiredViewAsType(source, R.id.iv_contact_image, "field 'ivContactImage'", ImageView.class);
        target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tvContactName'", TextView.class);
        // Looked up once as a plain view so the same instance gets both the field cast and the
        // click listener.
        View view = Utils.findRequiredView(source, R.id.tv_contact_account, "field 'tvContactAccount' and method 'onViewClicked'");
        target.tvContactAccount = Utils.castView(view, R.id.tv_contact_account, "field 'tvContactAccount'", TextView.class);
        tvContactAccountView = view;
        // A debouncing listener ignores a second tap that comes too soon after the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ContactUsActivity target = this.target;
        // target is nulled on the first call, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivContactImage = null;
        target.tvContactName = null;
        target.tvContactAccount = null;
        // Removing the listener drops its reference to the activity, which the listener captured
        // as the final target.
        tvContactAccountView.setOnClickListener(null);
        tvContactAccountView = null;
        super.unbind();
    }
}
