/*
 * Looks up six required views of the theme header by id from the given root and stores them in the
 * holder's fields, then clears those fields again on unbind. The root passed to the constructor
 * must contain every id with the expected view type, because a required lookup fails when a view
 * is absent or of another class.
 */
package com.star.thanos.ui.activity.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.star.thanos.R;

public class ThemeGoodsActivity$HeaderViewHolder_ViewBinding implements Unbinder {
  private ThemeGoodsActivity.HeaderViewHolder target;

  @UiThread
  public ThemeGoodsActivity$HeaderViewHolder_ViewBinding(ThemeGoodsActivity.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.lltime = Utils.findRequiredViewAsType(source, R.id.lltime, "field 'lltime'", LinearLayout.class);
    target.ivbanner = Utils.findRequiredViewAsType(source, R.id.ivbanner, "field 'ivbanner'", ImageView.class);
    target.tvday = Utils.findRequiredViewAsType(source, R.id.tvday, "field 'tvday'", TextView.class);
    target.tvhour = Utils.findRequiredViewAsType(source, R.id.tvhour, "field 'tvhour'", TextView.class);
    target.tvmuni = Utils.findRequiredViewAsType(source, R.id.tvmuni, "field 'tvmuni'", TextView.class);
    target.tvsecond = Utils.findRequiredViewAsType(source, R.id.tvsecond, "field 'tvsecond'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeGoodsActivity.HeaderViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lltime = null;
    target.ivbanner = null;
    target.tvday = null;
    target.tvhour = null;
    target.tvmuni = null;
    target.tvsecond = null;
  }
}
