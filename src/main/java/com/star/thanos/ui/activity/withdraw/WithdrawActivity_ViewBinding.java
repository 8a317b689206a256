/*
 * Connects WithdrawActivity's annotated fields to views in its layout and sends clicks on nine
 * views to its onViewClicked method. The one-argument constructor uses the window's decor view as
 * the search root. Each clicked view is also kept in a field of its own so unbind can detach its
 * listener. unbind clears the activity's view fields and listeners and then calls the base unbind.
 * A second call to unbind throws.
 */
package com.star.thanos.ui.activity.withdraw;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.star.thanos.R;
import com.star.thanos.ui.activity.BaseActivity_ViewBinding;

public class WithdrawActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private WithdrawActivity target;

  /**
   * These view references are kept separately because unbind clears the activity's fields first,
   * and tv_start has no field on the activity at all.
   */
  private View viewTvUpdate;

  private View viewLlAccount;

  private View viewTv1;

  private View viewTv2;

  private View viewTv3;

  private View viewTv4;

  private View viewTv5;

  private View viewTv6;

  private View viewTvStart;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // The whole window hierarchy is searched, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The required-view lookups throw if the id is missing or has a different type; the quoted
    // text names the field in that error.
    target.tvbalance = Utils.findRequiredViewAsType(source, R.id.tvbalance, "field 'tvbalance'", TextView.class);
    target.tvamount = Utils.findRequiredViewAsType(source, R.id.tvamount, "field 'tvamount'", TextView.class);
    target.tvaccountname = Utils.findRequiredViewAsType(source, R.id.tvaccountname, "field 'tvaccountname'", TextView.class);
    target.tvaccount = Utils.findRequiredViewAsType(source, R.id.tvaccount, "field 'tvaccount'", TextView.class);
    // Views that are both fields and click targets are looked up once, cast for the field, kept
    // for unbinding and given a listener.
    view = Utils.findRequiredView(source, R.id.tvupdate, "field 'tvupdate' and method 'onViewClicked'");
    target.tvupdate = Utils.castView(view, R.id.tvupdate, "field 'tvupdate'", TextView.class);
    viewTvUpdate = view;
    // The debouncing listener forwards the click to onViewClicked, which picks the action by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llaccount, "field 'llaccount' and method 'onViewClicked'");
    target.llaccount = Utils.castView(view, R.id.llaccount, "field 'llaccount'", LinearLayout.class);
    viewLlAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llcustom = Utils.findRequiredViewAsType(source, R.id.llcustom, "field 'llcustom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv1' and method 'onViewClicked'");
    target.tv1 = Utils.castView(view, R.id.tv_1, "field 'tv1'", TextView.class);
    viewTv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "field 'tv2' and method 'onViewClicked'");
    target.tv2 = Utils.castView(view, R.id.tv_2, "field 'tv2'", TextView.class);
    viewTv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_3, "field 'tv3' and method 'onViewClicked'");
    target.tv3 = Utils.castView(view, R.id.tv_3, "field 'tv3'", TextView.class);
    viewTv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_4, "field 'tv4' and method 'onViewClicked'");
    target.tv4 = Utils.castView(view, R.id.tv_4, "field 'tv4'", TextView.class);
    viewTv4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_5, "field 'tv5' and method 'onViewClicked'");
    target.tv5 = Utils.castView(view, R.id.tv_5, "field 'tv5'", TextView.class);
    viewTv5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_6, "field 'tv6' and method 'onViewClicked'");
    target.tv6 = Utils.castView(view, R.id.tv_6, "field 'tv6'", TextView.class);
    viewTv6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInvitationCode = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'tvInvitationCode'", TextView.class);
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
    target.etmoney = Utils.findRequiredViewAsType(source, R.id.etmoney, "field 'etmoney'", EditText.class);
    target.tvbalancetips = Utils.findRequiredViewAsType(source, R.id.tvbalancetips, "field 'tvbalancetips'", TextView.class);
    // tv_start is bound only for its click and is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_start, "method 'onViewClicked'");
    viewTvStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // Calling unbind twice fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer holds these views after unbinding.
    target.tvbalance = null;
    target.tvamount = null;
    target.tvaccountname = null;
    target.tvaccount = null;
    target.tvupdate = null;
    target.llaccount = null;
    target.llcustom = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tvInvitationCode = null;
    target.tvCurrentTime = null;
    target.etmoney = null;
    target.tvbalancetips = null;

    // Removing each listener stops the views from calling back into the activity after unbinding.
    viewTvUpdate.setOnClickListener(null);
    viewTvUpdate = null;
    viewLlAccount.setOnClickListener(null);
    viewLlAccount = null;
    viewTv1.setOnClickListener(null);
    viewTv1 = null;
    viewTv2.setOnClickListener(null);
    viewTv2 = null;
    viewTv3.setOnClickListener(null);
    viewTv3 = null;
    viewTv4.setOnClickListener(null);
    viewTv4 = null;
    viewTv5.setOnClickListener(null);
    viewTv5 = null;
    viewTv6.setOnClickListener(null);
    viewTv6 = null;
    viewTvStart.setOnClickListener(null);
    viewTvStart = null;

    // The base class is unbound last, after this class's own fields are released.
    super.unbind();
  }
}
