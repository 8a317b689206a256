/*
 * Connects MemberFragment's annotated fields to views in its inflated layout and routes clicks on
 * the two buttons to onViewClicked. The constructor looks up each id in source and fails if a view
 * is missing or has the wrong type. unbind reverses every step. The superclass binds the base
 * fields: its constructor runs first and its unbind runs last. The two clickable views are also
 * kept in fields of this class, so their listeners can still be removed after the target's own
 * fields are nulled.
 */
package com.star.thanos.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.star.thanos.R;
import com.star.thanos.ui.widget.progress.HorizontalProgressBar;

public class MemberFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MemberFragment target;

  /**
   * Kept here because unbind nulls target.tvBtnGetGrowthWhat before it detaches this view's
   * listener.
   */
  private View tvBtnGetGrowthWhatView;

  private View tvBtnSjView;

  @UiThread
  public MemberFragment_ViewBinding(final MemberFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_btn_get_growth_what, "field 'tvBtnGetGrowthWhat' and method 'onViewClicked'");
    target.tvBtnGetGrowthWhat = Utils.castView(view, R.id.tv_btn_get_growth_what, "field 'tvBtnGetGrowthWhat'", TextView.class);
    tvBtnGetGrowthWhatView = view;
    // The debouncing listener suppresses repeated clicks in quick succession before forwarding to
    // the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHeadMember = Utils.findRequiredViewAsType(source, R.id.iv_head_member, "field 'ivHeadMember'", ImageView.class);
    target.tvMemberNick = Utils.findRequiredViewAsType(source, R.id.tv_member_nick, "field 'tvMemberNick'", TextView.class);
    target.tvMemberLevel = Utils.findRequiredViewAsType(source, R.id.tv_member_level, "field 'tvMemberLevel'", TextView.class);
    target.progessHori = Utils.findRequiredViewAsType(source, R.id.progess_hori, "field 'progessHori'", HorizontalProgressBar.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
    target.tvUserValue = Utils.findRequiredViewAsType(source, R.id.tv_user_value, "field 'tvUserValue'", TextView.class);
    target.llProgressNum = Utils.findRequiredViewAsType(source, R.id.ll_progress_num, "field 'llProgressNum'", LinearLayout.class);
    // The upgrade button is bound the same way, and both buttons forward to the one onViewClicked,
    // which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_btn_sj, "field 'tvBtnSj' and method 'onViewClicked'");
    target.tvBtnSj = Utils.castView(view, R.id.tv_btn_sj, "field 'tvBtnSj'", TextView.class);
    tvBtnSjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSjBtn = Utils.findRequiredViewAsType(source, R.id.ll_sj_btn, "field 'llSjBtn'", LinearLayout.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    target.tvEquity = Utils.findRequiredViewAsType(source, R.id.tv_equity, "field 'tvEquity'", TextView.class);
    target.llTopUp = Utils.findRequiredViewAsType(source, R.id.ll_top_up, "field 'llTopUp'", LinearLayout.class);
    target.rvEquity = Utils.findRequiredViewAsType(source, R.id.rv_equity, "field 'rvEquity'", RecyclerView.class);
    target.rlEquity = Utils.findRequiredViewAsType(source, R.id.rl_equity, "field 'rlEquity'", RelativeLayout.class);
    target.ivBackTop = Utils.findRequiredViewAsType(source, R.id.iv_back_top, "field 'ivBackTop'", ImageView.class);
    target.scrollviewMember = Utils.findRequiredViewAsType(source, R.id.scrollview_member, "field 'scrollviewMember'", NestedScrollView.class);
    target.ivBackMember = Utils.findRequiredViewAsType(source, R.id.iv_back_member, "field 'ivBackMember'", ImageView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", Toolbar.class);
    target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MemberFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBtnGetGrowthWhat = null;
    target.ivHeadMember = null;
    target.tvMemberNick = null;
    target.tvMemberLevel = null;
    target.progessHori = null;
    target.llProgress = null;
    target.tvUserValue = null;
    target.llProgressNum = null;
    target.tvBtnSj = null;
    target.llSjBtn = null;
    target.llUserInfo = null;
    target.tvEquity = null;
    target.llTopUp = null;
    target.rvEquity = null;
    target.rlEquity = null;
    target.ivBackTop = null;
    target.scrollviewMember = null;
    target.ivBackMember = null;
    target.tvTopTitle = null;
    target.topLayout = null;
    target.rootview = null;

    // Removing the listeners stops the views from keeping a reference to the fragment after
    // unbinding.
    tvBtnGetGrowthWhatView.setOnClickListener(null);
    tvBtnGetGrowthWhatView = null;
    tvBtnSjView.setOnClickListener(null);
    tvBtnSjView = null;

    super.unbind();
  }
}
