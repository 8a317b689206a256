/*
 * Connects WithdrawRecordFragment's button to its field after the base binding runs, and routes
 * its clicks through a debouncing listener to onViewClicked. unbind clears the field and the
 * listener before the base unbind, and throws if the bindings were already cleared.
 */
package com.star.thanos.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.star.thanos.R;

public class WithdrawRecordFragment_ViewBinding extends BaseFragment_ViewBinding {
  private WithdrawRecordFragment target;

  private View btnFabView;

  @UiThread
  public WithdrawRecordFragment_ViewBinding(WithdrawRecordFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_fab, "field 'btnFab' and method 'onViewClicked'");
    target.btnFab = Utils.castView(view, R.id.btn_fab, "field 'btnFab'", ImageView.class);
    btnFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnFab = null;

    // Removing the listener drops the button's reference to the fragment held by the anonymous
    // listener.
    btnFabView.setOnClickListener(null);
    btnFabView = null;

    super.unbind();
  }
}
