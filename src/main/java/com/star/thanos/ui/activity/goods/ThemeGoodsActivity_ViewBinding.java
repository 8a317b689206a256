/*
 * Wires the theme activity's views on top of the base binding. It finds the scroll-to-top button
 * and the share button, stores the first in the activity, and gives both debounced click listeners
 * that forward to the matching onClick overload. unbind detaches both listeners and clears the
 * stored references before the base unbind runs, and a second unbind throws.
 */
package com.star.thanos.ui.activity.goods;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.star.thanos.R;
import com.star.thanos.ui.activity.BaseActivity_ViewBinding;

public class ThemeGoodsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ThemeGoodsActivity target;

  /**
   * Kept only so unbind can detach the listener later.
   */
  private View btnFabView;

  private View btnSharethemeView;

  @UiThread
  public ThemeGoodsActivity_ViewBinding(ThemeGoodsActivity target) {
    // With no source given, lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThemeGoodsActivity_ViewBinding(final ThemeGoodsActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.btnsharetheme, "method 'onClick'");
    btnSharethemeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ThemeGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnFab = null;

    btnFabView.setOnClickListener(null);
    btnFabView = null;
    btnSharethemeView.setOnClickListener(null);
    btnSharethemeView = null;

    super.unbind();
  }
}
