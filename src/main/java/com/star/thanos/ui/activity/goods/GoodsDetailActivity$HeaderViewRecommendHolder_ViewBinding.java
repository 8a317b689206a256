/*
 * Binds the single llYouLove view of HeaderViewRecommendHolder from the inflated recommend header
 * and clears it in unbind. The view is required, so a layout without it fails at construction, and
 * a second unbind throws.
 */
package com.star.thanos.ui.activity.goods;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.star.thanos.R;

public class GoodsDetailActivity$HeaderViewRecommendHolder_ViewBinding implements Unbinder {
  private GoodsDetailActivity.HeaderViewRecommendHolder target;

  @UiThread
  public GoodsDetailActivity$HeaderViewRecommendHolder_ViewBinding(
      GoodsDetailActivity.HeaderViewRecommendHolder target, View source) {
    this.target = target;

    target.llYouLove = Utils.findRequiredViewAsType(source, R.id.ll_you_love, "field 'llYouLove'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity.HeaderViewRecommendHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llYouLove = null;
  }
}
