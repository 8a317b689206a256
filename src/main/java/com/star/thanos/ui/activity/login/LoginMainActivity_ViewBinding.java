/*
 * Connects LoginMainActivity's view fields to the views in a given root and sends clicks on five
 * of them to onViewClicked. It keeps those five clicked views in fields so that unbind can detach
 * their listeners later. unbind clears the target's fields and then the base class's bindings. It
 * works only once per instance, and a second call throws.
 */
package com.star.thanos.ui.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.star.thanos.R;
import com.star.thanos.ui.activity.BaseActivity_ViewBinding;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public class LoginMainActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind, which relies on the null value to spot a
   * repeated unbind.
   */
  private LoginMainActivity target;

  /**
   * Each of these view fields holds a clicked view only so that unbind can remove its listener;
   * views without click handling are not kept.
   */
  private View view7f09029f;

  private View view7f09029e;

  private View view7f090582;

  private View view7f090226;

  private View view7f090460;

  @UiThread
  public LoginMainActivity_ViewBinding(LoginMainActivity target) {
    // Uses the window's decor view as the lookup root, so this must run after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginMainActivity_ViewBinding(final LoginMainActivity target, View source) {
    // The base class binds its own fields first, and this class then fills in the login-screen
    // fields.
    super(target, source);

    this.target = target;

    target.mIvLoginTop = Utils.findRequiredViewAsType(source, R.id.iv_login_top, "field 'mIvLoginTop'", ImageView.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", LinearLayout.class);
    View view;
    // Each required lookup fails if the id is missing from the layout, so layout ids and the
    // annotated fields must stay in step.
    view = Utils.findRequiredView(source, R.id.ll_login_wechat, "field 'llLoginWechat' and method 'onViewClicked'");
    target.llLoginWechat = Utils.castView(view, R.id.ll_login_wechat, "field 'llLoginWechat'", LinearLayout.class);
    view7f09029f = view;
    // The debouncing listener drops repeated taps that come in quick succession, which keeps a
    // double tap from starting two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_phone, "field 'llLoginPhone' and method 'onViewClicked'");
    target.llLoginPhone = Utils.castView(view, R.id.ll_login_phone, "field 'llLoginPhone'", LinearLayout.class);
    view7f09029e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_change_type, "field 'tvLoginChangeType' and method 'onViewClicked'");
    target.tvLoginChangeType = Utils.castView(view, R.id.tv_login_change_type, "field 'tvLoginChangeType'", TextView.class);
    view7f090582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_change, "field 'ivLoginChange' and method 'onViewClicked'");
    target.ivLoginChange = Utils.castView(view, R.id.iv_login_change, "field 'ivLoginChange'", ImageView.class);
    view7f090226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tftv_agreen, "field 'touchFixTextView' and method 'onViewClicked'");
    target.touchFixTextView = Utils.castView(view, R.id.tftv_agreen, "field 'touchFixTextView'", QMUISpanTouchFixTextView.class);
    view7f090460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xuiTitlebar = Utils.findRequiredViewAsType(source, R.id.xui_titlebar, "field 'xuiTitlebar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    LoginMainActivity target = this.target;
    // Clearing target first makes any later unbind call hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLoginTop = null;
    target.mLayoutBottom = null;
    target.llLoginWechat = null;
    target.llLoginPhone = null;
    target.tvLoginChangeType = null;
    target.ivLoginChange = null;
    target.touchFixTextView = null;
    target.xuiTitlebar = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the activity through the inner listener classes.
    view7f09029f.setOnClickListener(null);
    view7f09029f = null;
    view7f09029e.setOnClickListener(null);
    view7f09029e = null;
    view7f090582.setOnClickListener(null);
    view7f090582 = null;
    view7f090226.setOnClickListener(null);
    view7f090226 = null;
    view7f090460.setOnClickListener(null);
    view7f090460 = null;

    // The base class unbinds last, the reverse of the order used in the constructor.
    super.unbind();
  }
}
