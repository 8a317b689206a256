package com.star.thanos.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.star.thanos.R;
import com.star.thanos.ui.widget.scroll.AutoScrollView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds HomeFragment's views by id. Every lookup is required, so a layout missing one of these ids
 * fails at bind time, and the message names the field.
 */
public class HomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomeFragment target;

  private View layoutSearchView;

  private View btnMsgView;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mBgAutoView = Utils.findRequiredViewAsType(source, R.id.bg_view, "field 'mBgAutoView'", AutoScrollView.class);
    target.mBgViewAlpha = Utils.findRequiredView(source, R.id.bg_view_alpha, "field 'mBgViewAlpha'");
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    // layout_search and btn_msg share one handler, and onViewClicked switches on the clicked
    // view's id.
    view = Utils.findRequiredView(source, R.id.layout_search, "field 'layoutSearch' and method 'onViewClicked'");
    target.layoutSearch = Utils.castView(view, R.id.layout_search, "field 'layoutSearch'", LinearLayout.class);
    // The raw view is kept so unbind can still detach its listener after the target fields are
    // nulled.
    layoutSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgMsg = Utils.findRequiredViewAsType(source, R.id.img_msg, "field 'imgMsg'", ImageView.class);
    target.imgNewMsgTip = Utils.findRequiredViewAsType(source, R.id.img_new_msg_tip, "field 'imgNewMsgTip'", ImageView.class);
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_msg, "field 'btnMsg' and method 'onViewClicked'");
    target.btnMsg = Utils.castView(view, R.id.btn_msg, "field 'btnMsg'", RelativeLayout.class);
    btnMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    target.statusViewBg = Utils.findRequiredViewAsType(source, R.id.status_view_bg, "field 'statusViewBg'", Toolbar.class);
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbarLayout, "field 'mAppbarLayout'", AppBarLayout.class);
    target.indicatorBg = Utils.findRequiredView(source, R.id.indicator_bg, "field 'indicatorBg'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // unbind works only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBgAutoView = null;
    target.mBgViewAlpha = null;
    target.viewBg = null;
    target.layoutSearch = null;
    target.imgMsg = null;
    target.imgNewMsgTip = null;
    target.tvMsgCount = null;
    target.btnMsg = null;
    target.searchLayout = null;
    target.statusViewBg = null;
    target.mAppbarLayout = null;
    target.indicatorBg = null;
    target.viewPager = null;
    target.mMagicIndicator = null;

    // The listeners capture the fragment, so clearing them stops these views from holding a
    // reference to it.
    layoutSearchView.setOnClickListener(null);
    layoutSearchView = null;
    btnMsgView.setOnClickListener(null);
    btnMsgView = null;

    super.unbind();
  }
}
