/*
 * Connects BrandInfoActivity's annotated fields to views from the layout and routes the shop
 * button's clicks to onViewClicked. unbind reverses this by nulling the fields and detaching the
 * click listener.
 */
package com.star.thanos.ui.activity.brand;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.star.thanos.R;
import com.star.thanos.ui.activity.BaseActivity_ViewBinding;

public class BrandInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BrandInfoActivity target;

  /**
   * Holds the shop button so unbind can remove its click listener.
   */
  private View view7f0900d9;

  @UiThread
  public BrandInfoActivity_ViewBinding(BrandInfoActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandInfoActivity_ViewBinding(final BrandInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups throw if the id is absent or the view has the wrong type, so the layout
    // must contain every bound view.
    target.mTitleBarBg = Utils.findRequiredViewAsType(source, R.id.titlebar_bg, "field 'mTitleBarBg'", FrameLayout.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_go_shop, "field 'btnGoShop' and method 'onViewClicked'");
    target.btnGoShop = Utils.castView(view, R.id.btn_go_shop, "field 'btnGoShop'", TextView.class);
    view7f0900d9 = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShopDesc = Utils.findRequiredViewAsType(source, R.id.tv_shop_desc, "field 'tvShopDesc'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    BrandInfoActivity target = this.target;
    // A second call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarBg = null;
    target.imgBg = null;
    target.imgLogo = null;
    target.tvShopName = null;
    target.btnGoShop = null;
    target.tvShopDesc = null;
    target.topLayout = null;
    target.nestedScrollView = null;

    // Detaching the listener ensures the button no longer reaches the activity after unbinding.
    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;

    super.unbind();
  }
}
