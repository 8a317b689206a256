package com.star.thanos.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.star.thanos.R;

/**
 * Binds btn_fab on HomeCateFragment and sends its debounced clicks to the no-argument onClick();
 * unbind reverses both.
 */
public class HomeCateFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomeCateFragment target;

  private View btnFabView;

  @UiThread
  public HomeCateFragment_ViewBinding(HomeCateFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_fab, "field 'btnFab' and method 'onClick'");
    target.btnFab = Utils.castView(view, R.id.btn_fab, "field 'btnFab'", ImageView.class);
    btnFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    HomeCateFragment target = this.target;
    // unbind works only once: the first call clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnFab = null;

    btnFabView.setOnClickListener(null);
    btnFabView = null;

    super.unbind();
  }
}
