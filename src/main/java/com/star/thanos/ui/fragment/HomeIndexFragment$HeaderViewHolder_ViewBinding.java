/*
 * Binds a HomeIndexFragment.HeaderViewHolder to the views inside a header layout. The constructor
 * finds each required view by id, stores it in the matching holder field, and gives three more
 * views debouncing click listeners that all forward to the holder's onClick. unbind undoes this:
 * it clears the target, nulls every holder field and detaches the listeners. Because it checks the
 * cleared target first, it can run only once per binding.
 */
package com.star.thanos.ui.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.star.thanos.R;
import com.star.thanos.ui.widget.scroll.AutoScrollView;
import com.star.thanos.ui.widget.view.CustomRecyclerView;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Implements Unbinder so the owner can drop every view reference held by the holder when the
 * header goes away.
 */
public class HomeIndexFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private HomeIndexFragment.HeaderViewHolder target;

  /**
   * These views have no holder field. They are kept only so unbind can remove the click listeners
   * set on them.
   */
  private View btnBgView;
  private View tvMoreTimeBuyView;
  private View imgTimeBuyLogoView;

  /**
   * Runs on the UI thread. Each findRequiredViewAsType throws if source has no view with that id,
   * or if the view is not of the requested class. The quoted text names the field in that error.
   */
  @UiThread
  public HomeIndexFragment$HeaderViewHolder_ViewBinding(final HomeIndexFragment.HeaderViewHolder target, View source) {
    this.target = target;

    target.mAutoScrollView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mAutoScrollView'", AutoScrollView.class);
    target.mLayoutPoint = Utils.findRequiredViewAsType(source, R.id.layout_point, "field 'mLayoutPoint'", LinearLayout.class);
    target.mTimeBuyIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_time_buy, "field 'mTimeBuyIndicator'", MagicIndicator.class);
    target.mTimeBuyRootLayout = Utils.findRequiredViewAsType(source, R.id.root_time_buy, "field 'mTimeBuyRootLayout'", RelativeLayout.class);
    target.mTimeBuyRecyclerView = Utils.findRequiredViewAsType(source, R.id.time_buy_recyclerView, "field 'mTimeBuyRecyclerView'", CustomRecyclerView.class);
    target.mTimeBuyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mTimeBuyRefreshLayout'", SwipeRefreshLayout.class);
    target.mHuiChangRecyclerView = Utils.findRequiredViewAsType(source, R.id.hui_chang_recyclerView, "field 'mHuiChangRecyclerView'", RecyclerView.class);
    target.mMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.menu_recyclerView, "field 'mMenuRecyclerView'", RecyclerView.class);
    target.mSeekBarLayout = Utils.findRequiredViewAsType(source, R.id.menu_scroll_bar, "field 'mSeekBarLayout'", LinearLayout.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekBar'", SeekBar.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.vs_home_four, "field 'viewStub'", ViewStub.class);
    target.mLayoutActivity = Utils.findRequiredViewAsType(source, R.id.layout_activity, "field 'mLayoutActivity'", LinearLayout.class);
    target.mLayoutBanner = Utils.findRequiredViewAsType(source, R.id.layout_banner, "field 'mLayoutBanner'", LinearLayout.class);
    target.mLayoutActivityMiddle = Utils.findRequiredViewAsType(source, R.id.layout_activity_middle, "field 'mLayoutActivityMiddle'", LinearLayout.class);
    target.mLayoutActivityBottom = Utils.findRequiredViewAsType(source, R.id.layout_activity_bottom, "field 'mLayoutActivityBottom'", LinearLayout.class);
    target.mBannerviewActivity = Utils.findRequiredViewAsType(source, R.id.bannerview_activity, "field 'mBannerviewActivity'", SimpleImageBanner.class);
    target.mRvActivityMiddle = Utils.findRequiredViewAsType(source, R.id.rv_activity_middle, "field 'mRvActivityMiddle'", RecyclerView.class);
    target.mRvActivityBottom = Utils.findRequiredViewAsType(source, R.id.rv_activity_bottom, "field 'mRvActivityBottom'", RecyclerView.class);
    // findRequiredView returns a plain View because only a click handler is attached here, not a
    // field.
    btnBgView = Utils.findRequiredView(source, R.id.btn_bg, "method 'onClick'");
    // The debouncing listener drops a repeated click that arrives before the first one has been
    // handled, so a quick double tap calls onClick once.
    btnBgView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    tvMoreTimeBuyView = Utils.findRequiredView(source, R.id.tvmoretimebuy, "method 'onClick'");
    tvMoreTimeBuyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    imgTimeBuyLogoView = Utils.findRequiredView(source, R.id.img_time_buy_logo, "method 'onClick'");
    imgTimeBuyLogoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeIndexFragment.HeaderViewHolder target = this.target;
    // A second call finds target already null and throws, so the owner must call unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that this binding no longer reaches the holder,
    // even though the fields are still being nulled through the local copy.
    this.target = null;

    target.mAutoScrollView = null;
    target.mLayoutPoint = null;
    target.mTimeBuyIndicator = null;
    target.mTimeBuyRootLayout = null;
    target.mTimeBuyRecyclerView = null;
    target.mTimeBuyRefreshLayout = null;
    target.mHuiChangRecyclerView = null;
    target.mMenuRecyclerView = null;
    target.mSeekBarLayout = null;
    target.mSeekBar = null;
    target.viewStub = null;
    target.mLayoutActivity = null;
    target.mLayoutBanner = null;
    target.mLayoutActivityMiddle = null;
    target.mLayoutActivityBottom = null;
    target.mBannerviewActivity = null;
    target.mRvActivityMiddle = null;
    target.mRvActivityBottom = null;

    // Removing the listener drops the view's reference to the anonymous listener, which itself
    // holds the target.
    btnBgView.setOnClickListener(null);
    btnBgView = null;
    tvMoreTimeBuyView.setOnClickListener(null);
    tvMoreTimeBuyView = null;
    imgTimeBuyLogoView.setOnClickListener(null);
    imgTimeBuyLogoView = null;
  }
}
