/*
 * Wires BrandFragment's annotated view fields and search-button clicks to a given view tree, then
 * undoes that on unbind. The constructor first lets the base binding run. It then looks up each
 * required id, casts the view and stores it into the fragment. The two search buttons also get
 * debouncing listeners that forward to onViewClicked, and these views are kept so unbind can
 * detach them. unbind nulls every field, removes the listeners, then clears the base bindings; a
 * second call throws.
 */
package com.star.thanos.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.star.thanos.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BrandFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private BrandFragment target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View btnSearch1ClickView;

  private View btnSearch2ClickView;

  @UiThread
  public BrandFragment_ViewBinding(final BrandFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is missing or the view has a different type; the string names the field in
    // that error.
    target.mImgTopBg = Utils.findRequiredViewAsType(source, R.id.img_top_bg, "field 'mImgTopBg'", ImageView.class);
    target.mTopRecyclerView = Utils.findRequiredViewAsType(source, R.id.menu_recyclerView, "field 'mTopRecyclerView'", RecyclerView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", RelativeLayout.class);
    target.imgTitle = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'imgTitle'", ImageView.class);
    target.imgBottomTitle = Utils.findRequiredViewAsType(source, R.id.img_bottom_title, "field 'imgBottomTitle'", ImageView.class);
    // Looked up once and used twice, so the same view is both stored in the field and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_search_1, "field 'mBtnSearch1' and method 'onViewClicked'");
    target.mBtnSearch1 = Utils.castView(view, R.id.btn_search_1, "field 'mBtnSearch1'", TextView.class);
    btnSearch1ClickView = view;
    // Suppresses rapid repeat taps, so a double tap forwards one click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTitleLayout1 = Utils.findRequiredViewAsType(source, R.id.title_layout_1, "field 'mTitleLayout1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_search_2, "field 'mBtnSearch2' and method 'onViewClicked'");
    target.mBtnSearch2 = Utils.castView(view, R.id.btn_search_2, "field 'mBtnSearch2'", TextView.class);
    btnSearch2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTitleLayout2 = Utils.findRequiredViewAsType(source, R.id.title_layout_2, "field 'mTitleLayout2'", Toolbar.class);
    target.mMagicIndicatorBrand = Utils.findRequiredViewAsType(source, R.id.magic_indicator_brand, "field 'mMagicIndicatorBrand'", MagicIndicator.class);
    target.mAppBarLayoutBrand = Utils.findRequiredViewAsType(source, R.id.appBarLayoutBrand, "field 'mAppBarLayoutBrand'", AppBarLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_brand, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BrandFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgTopBg = null;
    target.mTopRecyclerView = null;
    target.frameLayout = null;
    target.imgTitle = null;
    target.imgBottomTitle = null;
    target.mBtnSearch1 = null;
    target.mTitleLayout1 = null;
    target.mBtnSearch2 = null;
    target.mTitleLayout2 = null;
    target.mMagicIndicatorBrand = null;
    target.mAppBarLayoutBrand = null;
    target.mViewPager = null;

    // Detaches listeners so the views no longer call into the fragment.
    btnSearch1ClickView.setOnClickListener(null);
    btnSearch1ClickView = null;
    btnSearch2ClickView.setOnClickListener(null);
    btnSearch2ClickView = null;

    // Base bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
