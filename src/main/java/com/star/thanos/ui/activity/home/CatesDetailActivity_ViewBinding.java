/*
 * Butter Knife binding for CatesDetailActivity: it assigns btn_fab and fourScreenView from the
 * given root and routes btn_fab clicks to the activity's onClick. unbind reverses this: it clears
 * both fields, removes the click listener, then lets the base binding unbind.
 */
package com.star.thanos.ui.activity.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.star.thanos.R;
import com.star.thanos.ui.activity.BaseActivity_ViewBinding;
import com.star.thanos.ui.widget.FourScreenView;

public class CatesDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CatesDetailActivity target;

  /**
   * Kept apart from target.btnFab so unbind can still remove the listener after that field has
   * been cleared.
   */
  private View btnFabView;

  @UiThread
  public CatesDetailActivity_ViewBinding(CatesDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CatesDetailActivity_ViewBinding(CatesDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_fab, "field 'btnFab' and method 'onClick'");
    target.btnFab = Utils.castView(view, R.id.btn_fab, "field 'btnFab'", ImageView.class);
    btnFabView = view;
    // The debouncing listener filters rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.fourScreenView = Utils.findRequiredViewAsType(source, R.id.fourScreenView, "field 'fourScreenView'", FourScreenView.class);
  }

  @Override
  public void unbind() {
    CatesDetailActivity target = this.target;
    // target is nulled first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnFab = null;
    target.fourScreenView = null;

    btnFabView.setOnClickListener(null);
    btnFabView = null;

    super.unbind();
  }
}
