/*
 * Binds EarnRecordFragment's back-to-top button: the required btn_fab view is found, cast into the
 * fragment's btnFab field and given a debouncing click listener that calls onViewClicked. unbind
 * nulls the field, detaches the listener and then unbinds the base class; a second call throws
 * IllegalStateException because the target is already cleared.
 */
package com.star.thanos.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.star.thanos.R;

public class EarnRecordFragment_ViewBinding extends BaseFragment_ViewBinding {
  private EarnRecordFragment target;

  private View btnFabView;

  @UiThread
  public EarnRecordFragment_ViewBinding(final EarnRecordFragment target, View source) {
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
    EarnRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnFab = null;

    btnFabView.setOnClickListener(null);
    btnFabView = null;

    super.unbind();
  }
}
