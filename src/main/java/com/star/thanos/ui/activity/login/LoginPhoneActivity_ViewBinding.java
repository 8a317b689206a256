/*
 * Binds LoginPhoneActivity's annotated fields to the views of its layout and routes clicks on the
 * send-code text and the main button to onViewClicked, then undoes all of it in unbind. The
 * one-argument constructor searches from the window's decor view, and the two-argument one first
 * lets BaseActivity_ViewBinding bind the base fields. A missing id or a view of the wrong type
 * makes a lookup throw with the quoted field name.
 */
package com.star.thanos.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.star.thanos.R;
import com.star.thanos.ui.activity.BaseActivity_ViewBinding;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public class LoginPhoneActivity_ViewBinding extends BaseActivity_ViewBinding {

    private LoginPhoneActivity target;

    /**
     * The clickable views are kept here because unbind nulls the target's fields before it removes
     * the listeners.
     */
    private View tvLoginSendCodeView;

    private View btnToLoginView;

    @UiThread
    public LoginPhoneActivity_ViewBinding(LoginPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginPhoneActivity_ViewBinding(final LoginPhoneActivity target, View source) {
        super(target, source);

        this.target = target;

        target.xuiTitlebar = Utils.findRequiredViewAsType(source, R.id.xui_titlebar, "field 'xuiTitlebar'", TitleBar.class);
        target.ivLoginPhone = Utils.findRequiredViewAsType(source, R.id.iv_login_phone, "field 'ivLoginPhone'", ImageView.class);
        target.etLoginPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_login_phone_number, "field 'etLoginPhoneNumber'", EditText.class);
        target.etLoginCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'etLoginCode'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_login_send_code, "field 'tvLoginSendCode' and method 'onViewClicked'");
        target.tvLoginSendCode = Utils.castView(view, R.id.tv_login_send_code, "field 'tvLoginSendCode'", TextView.class);
        tvLoginSendCodeView = view;
        // The debouncing listener ignores a click that arrives before the previous handled click's
        // reset has run on the main thread, so a fast double tap does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_to_login, "field 'btnToLogin' and method 'onViewClicked'");
        target.btnToLogin = Utils.castView(view, R.id.btn_to_login, "field 'btnToLogin'", Button.class);
        btnToLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginPhoneActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xuiTitlebar = null;
        target.ivLoginPhone = null;
        target.etLoginPhoneNumber = null;
        target.etLoginCode = null;
        target.tvLoginSendCode = null;
        target.btnToLogin = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // listeners, which capture target.
        tvLoginSendCodeView.setOnClickListener(null);
        tvLoginSendCodeView = null;
        btnToLoginView.setOnClickListener(null);
        btnToLoginView = null;

        // The base class clears its own bindings last, after this class has cleared its own.
        super.unbind();
    }
}
