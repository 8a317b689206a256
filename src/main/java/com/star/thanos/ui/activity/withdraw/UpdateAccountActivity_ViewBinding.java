/*
 * Binds UpdateAccountActivity's phone label, three inputs and send-code button to its fields, and
 * sends clicks on the send-code and submit buttons to onViewClicked. The send-code button is both
 * a field and a click target, so it is found once and then cast. The submit button is click-only
 * and is kept only in viewTvSubmit. unbind clears the fields and then detaches both listeners.
 */
package com.star.thanos.ui.activity.withdraw;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.star.thanos.R;
import com.star.thanos.ui.activity.BaseActivity_ViewBinding;

public class UpdateAccountActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UpdateAccountActivity target;

  private View viewTvSendCode;

  private View viewTvSubmit;

  @UiThread
  public UpdateAccountActivity_ViewBinding(UpdateAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateAccountActivity_ViewBinding(final UpdateAccountActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvAccountPhone = Utils.findRequiredViewAsType(source, R.id.tv_account_phone, "field 'tvAccountPhone'", TextView.class);
    target.etAccountCode = Utils.findRequiredViewAsType(source, R.id.et_account_code, "field 'etAccountCode'", EditText.class);
    // One lookup serves both roles; the description names both the field and the method in the
    // error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_account_send_code, "field 'tvAccountSendCode' and method 'onViewClicked'");
    // castView throws if the view found is not a TextView; the same view is also kept in
    // viewTvSendCode for removing its listener later.
    target.tvAccountSendCode = Utils.castView(view, R.id.tv_account_send_code, "field 'tvAccountSendCode'", TextView.class);
    viewTvSendCode = view;
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    viewTvSubmit = Utils.findRequiredView(source, R.id.tv_account_submit, "method 'onViewClicked'");
    // One debouncing listener serves both buttons and is attached only after every lookup has
    // succeeded; onViewClicked separates the buttons by id.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    viewTvSendCode.setOnClickListener(click);
    viewTvSubmit.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    UpdateAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccountPhone = null;
    target.etAccountCode = null;
    target.tvAccountSendCode = null;
    target.etAccount = null;
    target.etRealName = null;

    // The listeners are removed through the kept view references, because the target's fields were
    // just nulled above.
    viewTvSendCode.setOnClickListener(null);
    viewTvSendCode = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;

    super.unbind();
  }
}
