/*
 * Binds AccountSecurityActivity's three text views, and clears them again in unbind. The
 * constructor runs the base binding first, then looks each view up by id in the source. unbind
 * nulls the target before the fields, and the base unbind comes last.
 */
package com.star.thanos.ui.activity.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.star.thanos.R;
import com.star.thanos.ui.activity.BaseActivity_ViewBinding;

public class AccountSecurityActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AccountSecurityActivity target;

    @UiThread
    public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
        // Without a given source view, binds against the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target, View source) {
        super(target, source);
        this.target = target;
        target.tvSecurityPhone = Utils.findRequiredViewAsType(source, R.id.tv_security_phone, "field 'tvSecurityPhone'", TextView.class);
        target.tvSecurityWechat = Utils.findRequiredViewAsType(source, R.id.tv_security_wechat, "field 'tvSecurityWechat'", TextView.class);
        target.tvSecurityTaobao = Utils.findRequiredViewAsType(source, R.id.tv_security_taobao, "field 'tvSecurityTaobao'", TextView.class);
    }

    @Override
    public void unbind() {
        AccountSecurityActivity target = this.target;
        // target is nulled below on the first call, so a repeated unbind fails here rather than
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvSecurityPhone = null;
        target.tvSecurityWechat = null;
        target.tvSecurityTaobao = null;
        super.unbind();
    }
}
