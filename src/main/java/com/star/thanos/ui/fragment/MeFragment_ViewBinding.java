/*
 * Connects a MeFragment to its inflated layout. The constructor looks up each view by id and
 * stores it in the fragment's fields. For clickable views it also installs a debounced listener
 * that forwards every click to the single method target.onViewClicked, and keeps the view in a
 * field here so unbind can detach that listener. unbind reverses construction: it drops the link
 * to the fragment, nulls every view field, removes the listeners, and only then lets the base
 * binding clear its own state; a second call throws.
 */
package com.star.thanos.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.star.thanos.R;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;

public class MeFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks the binding as already
   * released.
   */
  private MeFragment target;

  /**
   * Each *ClickView field holds a view that received a listener and is kept only so unbind can
   * remove it; there is one per clickable view, seventeen in all.
   */
  private View btnMsgClickView;

  private View rlMeSettingClickView;

  private View tvInviteFriendClickView;

  private View llMeTodeyClickView;

  private View llMeYesterdayClickView;

  private View llMeMonthClickView;

  private View llMeLastmonthClickView;

  private View btnMeTixianClickView;

  private View llMeMyorderClickView;

  private View llMeTeamorderClickView;

  private View llMeMeteamClickView;

  private View llMeIncomeBaobiaoClickView;

  private View rlNoticeCloseClickView;

  private View tvOpenSetClickView;

  private View ivMeHeadClickView;

  private View tvInviteNumClickView;

  private View frShowHideClickView;

  /**
   * Annotated for the UI thread because it reads views and sets listeners; source is the view tree
   * searched for every id below.
   */
  @UiThread
  public MeFragment_ViewBinding(MeFragment target, View source) {
    // The base binding runs first, so its fields are assigned before the ones here.
    super(target, source);

    this.target = target;

    // Scratch variable reused for each clickable view between its lookup, its cast and its
    // listener.
    View view;
    // findRequiredViewAsType throws, with the quoted field name in the message, if the id is
    // missing from source or the view has another type, so the layout must contain every id used
    // here.
    target.imgNewMsgTip = Utils.findRequiredViewAsType(source, R.id.img_new_msg_tip, "field 'imgNewMsgTip'", ImageView.class);
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
    // Clickable views are first looked up untyped so the same View object can be cast into the
    // field, stored for unbind and given a listener; the quoted text names both the field and the
    // click method for error messages.
    view = Utils.findRequiredView(source, R.id.btn_msg, "field 'btnMsg' and method 'onViewClicked'");
    // Each view's declared type must match the layout element; here btnMsg is a FrameLayout, not a
    // button class.
    target.btnMsg = Utils.castView(view, R.id.btn_msg, "field 'btnMsg'", FrameLayout.class);
    btnMsgClickView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the constructor's target parameter rather than this.target, so
        // nulling the field in unbind would not stop it; unbind therefore removes the listener
        // itself.
        target.onViewClicked(p0);
      }
    });
    // Plain fields such as this tip image get no listener and therefore have no *ClickView holder.
    target.imgNewVersionTip = Utils.findRequiredViewAsType(source, R.id.img_new_version_tip, "field 'imgNewVersionTip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_me_settinig, "field 'rlMeSettinig' and method 'onViewClicked'");
    // The fragment field keeps the spelling rlMeSettinig while the holder here is
    // rlMeSettingClickView; both refer to the view with id rl_me_settinig.
    target.rlMeSettinig = Utils.castView(view, R.id.rl_me_settinig, "field 'rlMeSettinig'", FrameLayout.class);
    rlMeSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTopTitle = Utils.findRequiredViewAsType(source, R.id.ll_top_title, "field 'llTopTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_invite_friend, "field 'tvInviteFriend' and method 'onViewClicked'");
    target.tvInviteFriend = Utils.castView(view, R.id.tv_invite_friend, "field 'tvInviteFriend'", TextView.class);
    tvInviteFriendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The Todey, Yesterday, Month and Lastmonth groups are each bound as an amount text plus its
    // row, and only the ll_me_* row gets a click listener.
    target.tvMeMoneyTodey = Utils.findRequiredViewAsType(source, R.id.tv_me_money_todey, "field 'tvMeMoneyTodey'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_me_todey, "field 'llMeTodey' and method 'onViewClicked'");
    target.llMeTodey = Utils.castView(view, R.id.ll_me_todey, "field 'llMeTodey'", LinearLayout.class);
    llMeTodeyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMeMoneyYesterday = Utils.findRequiredViewAsType(source, R.id.tv_me_money_yesterday, "field 'tvMeMoneyYesterday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_me_yesterday, "field 'llMeYesterday' and method 'onViewClicked'");
    target.llMeYesterday = Utils.castView(view, R.id.ll_me_yesterday, "field 'llMeYesterday'", LinearLayout.class);
    llMeYesterdayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMeMoneyMonth = Utils.findRequiredViewAsType(source, R.id.tv_me_money_month, "field 'tvMeMoneyMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_me_month, "field 'llMeMonth' and method 'onViewClicked'");
    target.llMeMonth = Utils.castView(view, R.id.ll_me_month, "field 'llMeMonth'", LinearLayout.class);
    llMeMonthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMeMoneyLastmonth = Utils.findRequiredViewAsType(source, R.id.tv_me_money_lastmonth, "field 'tvMeMoneyLastmonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_me_lastmonth, "field 'llMeLastmonth' and method 'onViewClicked'");
    target.llMeLastmonth = Utils.castView(view, R.id.ll_me_lastmonth, "field 'llMeLastmonth'", LinearLayout.class);
    llMeLastmonthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMeMoney = Utils.findRequiredViewAsType(source, R.id.tv_me_money, "field 'tvMeMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_me_tixian, "field 'btnMeTixian' and method 'onViewClicked'");
    // btnMeTixian is cast to TextView, so a text view in the layout serves as this clickable
    // control.
    target.btnMeTixian = Utils.castView(view, R.id.btn_me_tixian, "field 'btnMeTixian'", TextView.class);
    btnMeTixianClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each order or team tip text is bound as a plain field, just before the clickable row it
    // accompanies.
    target.tvMyorderTip = Utils.findRequiredViewAsType(source, R.id.tv_myorder_tip, "field 'tvMyorderTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_me_myorder, "field 'llMeMyorder' and method 'onViewClicked'");
    target.llMeMyorder = Utils.castView(view, R.id.ll_me_myorder, "field 'llMeMyorder'", LinearLayout.class);
    llMeMyorderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTeamorderTip = Utils.findRequiredViewAsType(source, R.id.tv_teamorder_tip, "field 'tvTeamorderTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_me_teamorder, "field 'llMeTeamorder' and method 'onViewClicked'");
    target.llMeTeamorder = Utils.castView(view, R.id.ll_me_teamorder, "field 'llMeTeamorder'", LinearLayout.class);
    llMeTeamorderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMyteamTip = Utils.findRequiredViewAsType(source, R.id.tv_myteam_tip, "field 'tvMyteamTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_me_meteam, "field 'llMeMeteam' and method 'onViewClicked'");
    target.llMeMeteam = Utils.castView(view, R.id.ll_me_meteam, "field 'llMeMeteam'", LinearLayout.class);
    llMeMeteamClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me_income_baobiao, "field 'llMeIncomeBaobiao' and method 'onViewClicked'");
    target.llMeIncomeBaobiao = Utils.castView(view, R.id.ll_me_income_baobiao, "field 'llMeIncomeBaobiao'", LinearLayout.class);
    llMeIncomeBaobiaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notice_close, "field 'rlNoticeClose' and method 'onViewClicked'");
    target.rlNoticeClose = Utils.castView(view, R.id.rl_notice_close, "field 'rlNoticeClose'", FrameLayout.class);
    rlNoticeCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_set, "field 'tvOpenSet' and method 'onViewClicked'");
    target.tvOpenSet = Utils.castView(view, R.id.tv_open_set, "field 'tvOpenSet'", TextView.class);
    tvOpenSetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These container, banner, list and scroll views are bound without listeners by this binding.
    target.llOpenSetting = Utils.findRequiredViewAsType(source, R.id.ll_open_setting, "field 'llOpenSetting'", LinearLayout.class);
    target.bannerviewMe = Utils.findRequiredViewAsType(source, R.id.bannerview_me, "field 'bannerviewMe'", SimpleImageBanner.class);
    target.llPracticalMore = Utils.findRequiredViewAsType(source, R.id.ll_practical_more, "field 'llPracticalMore'", LinearLayout.class);
    // Both RecyclerView fields are only located here; no adapter or layout manager is set on them
    // in this class.
    target.rvPractical = Utils.findRequiredViewAsType(source, R.id.rv_practical, "field 'rvPractical'", RecyclerView.class);
    target.rvMeBottom = Utils.findRequiredViewAsType(source, R.id.rv_me_bottom, "field 'rvMeBottom'", RecyclerView.class);
    target.layoutWeb = Utils.findRequiredViewAsType(source, R.id.layout_web, "field 'layoutWeb'", LinearLayout.class);
    target.meScrollview = Utils.findRequiredViewAsType(source, R.id.me_scrollview, "field 'meScrollview'", NestedScrollView.class);
    // The head image is an ImageView that also receives a click listener.
    view = Utils.findRequiredView(source, R.id.iv_me_head, "field 'ivMeHead' and method 'onViewClicked'");
    target.ivMeHead = Utils.castView(view, R.id.iv_me_head, "field 'ivMeHead'", ImageView.class);
    ivMeHeadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMeNick = Utils.findRequiredViewAsType(source, R.id.tv_me_nick, "field 'tvMeNick'", TextView.class);
    target.tvMeShengfeng = Utils.findRequiredViewAsType(source, R.id.tv_me_shengfeng, "field 'tvMeShengfeng'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_invite_num, "field 'tvInviteNum' and method 'onViewClicked'");
    target.tvInviteNum = Utils.castView(view, R.id.tv_invite_num, "field 'tvInviteNum'", TextView.class);
    tvInviteNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivShowHide = Utils.findRequiredViewAsType(source, R.id.iv_show_hide, "field 'ivShowHide'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fr_show_hide, "field 'frShowHide' and method 'onViewClicked'");
    // frShowHide is the clickable RelativeLayout, while ivShowHide, bound just before it, is a
    // separate field with no listener.
    target.frShowHide = Utils.castView(view, R.id.fr_show_hide, "field 'frShowHide'", RelativeLayout.class);
    frShowHideClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMeInvite = Utils.findRequiredViewAsType(source, R.id.ll_me_invite, "field 'llMeInvite'", LinearLayout.class);
    // rootLayout is the last lookup; once the constructor returns, every field that unbind nulls
    // has been assigned.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the field into a local so the null check and the clearing below all work on one
    // reference.
    MeFragment target = this.target;
    // A second unbind ends here, because the first one set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the binding counts as released even if a later step throws.
    this.target = null;

    // Nulling every view field stops the fragment from holding its views after unbinding, and any
    // MeFragment code that reads these fields afterwards gets null.
    target.imgNewMsgTip = null;
    target.tvMsgCount = null;
    target.btnMsg = null;
    target.imgNewVersionTip = null;
    target.rlMeSettinig = null;
    target.llTopTitle = null;
    target.tvInviteFriend = null;
    target.tvMeMoneyTodey = null;
    target.llMeTodey = null;
    target.tvMeMoneyYesterday = null;
    target.llMeYesterday = null;
    target.tvMeMoneyMonth = null;
    target.llMeMonth = null;
    target.tvMeMoneyLastmonth = null;
    target.llMeLastmonth = null;
    target.tvMeMoney = null;
    target.btnMeTixian = null;
    target.tvMyorderTip = null;
    target.llMeMyorder = null;
    target.tvTeamorderTip = null;
    target.llMeTeamorder = null;
    target.tvMyteamTip = null;
    target.llMeMeteam = null;
    target.llMeIncomeBaobiao = null;
    target.rlNoticeClose = null;
    target.tvOpenSet = null;
    target.llOpenSetting = null;
    target.bannerviewMe = null;
    target.llPracticalMore = null;
    target.rvPractical = null;
    target.rvMeBottom = null;
    target.layoutWeb = null;
    target.meScrollview = null;
    target.ivMeHead = null;
    target.tvMeNick = null;
    target.tvMeShengfeng = null;
    target.tvInviteNum = null;
    target.ivShowHide = null;
    target.frShowHide = null;
    target.llMeInvite = null;
    target.rootLayout = null;

    // Each stored view loses its listener and its holder is dropped; all were assigned in the
    // constructor, and the check above rules out a repeat call, so none is null here.
    btnMsgClickView.setOnClickListener(null);
    btnMsgClickView = null;
    rlMeSettingClickView.setOnClickListener(null);
    rlMeSettingClickView = null;
    tvInviteFriendClickView.setOnClickListener(null);
    tvInviteFriendClickView = null;
    llMeTodeyClickView.setOnClickListener(null);
    llMeTodeyClickView = null;
    llMeYesterdayClickView.setOnClickListener(null);
    llMeYesterdayClickView = null;
    llMeMonthClickView.setOnClickListener(null);
    llMeMonthClickView = null;
    llMeLastmonthClickView.setOnClickListener(null);
    llMeLastmonthClickView = null;
    btnMeTixianClickView.setOnClickListener(null);
    btnMeTixianClickView = null;
    llMeMyorderClickView.setOnClickListener(null);
    llMeMyorderClickView = null;
    llMeTeamorderClickView.setOnClickListener(null);
    llMeTeamorderClickView = null;
    llMeMeteamClickView.setOnClickListener(null);
    llMeMeteamClickView = null;
    llMeIncomeBaobiaoClickView.setOnClickListener(null);
    llMeIncomeBaobiaoClickView = null;
    rlNoticeCloseClickView.setOnClickListener(null);
    rlNoticeCloseClickView = null;
    tvOpenSetClickView.setOnClickListener(null);
    tvOpenSetClickView = null;
    ivMeHeadClickView.setOnClickListener(null);
    ivMeHeadClickView = null;
    tvInviteNumClickView.setOnClickListener(null);
    tvInviteNumClickView = null;
    frShowHideClickView.setOnClickListener(null);
    frShowHideClickView = null;

    // The base binding is cleared last, the reverse of construction, where it ran first.
    super.unbind();
  }
}
