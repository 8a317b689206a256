package com.star.thanos.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.star.thanos.R;

public class HomeIndexFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomeIndexFragment target;

  private View btnFabView;

  @UiThread
  public HomeIndexFragment_ViewBinding(HomeIndexFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_fab, "field 'btnFab' and method 'onClick'");
    target.btnFab = Utils.castView(view, R.id.btn_fab, "field 'btnFab'", ImageView.class);
    btnFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeIndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnFab = null;

    btnFabView.setOnClickListener(null);
    btnFabView = null;

    super.unbind();
  }
}
