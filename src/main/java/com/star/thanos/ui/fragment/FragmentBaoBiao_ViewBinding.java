/*
 * Connects FragmentBaoBiao to its layout: the constructor resolves five required text views into
 * the fragment's fields and gives each of four required container views a debouncing click
 * listener, all forwarding to onViewClicked, which tells them apart by view id. The container
 * views are kept in fields only so unbind can detach their listeners. unbind nulls the fragment's
 * fields, removes the four listeners and then unbinds the base class; a second call throws
 * IllegalStateException.
 */
package com.star.thanos.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.star.thanos.R;

public class FragmentBaoBiao_ViewBinding extends BaseFragment_ViewBinding {
  private FragmentBaoBiao target;

  private View llMyAmountView;

  private View llMyOrdersView;

  private View llTeamAmountView;

  private View llTeamOrdersView;

  @UiThread
  public FragmentBaoBiao_ViewBinding(final FragmentBaoBiao target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws, with the quoted description in its message, when the view is missing
    // from the layout or has the wrong type.
    target.tvmoney = Utils.findRequiredViewAsType(source, R.id.tvmoney, "field 'tvmoney'", TextView.class);
    target.tvtbmoney = Utils.findRequiredViewAsType(source, R.id.tvtbmoney, "field 'tvtbmoney'", TextView.class);
    target.tvtbordernum = Utils.findRequiredViewAsType(source, R.id.tvtbordernum, "field 'tvtbordernum'", TextView.class);
    target.tvteamtbmoney = Utils.findRequiredViewAsType(source, R.id.tvteamtbmoney, "field 'tvteamtbmoney'", TextView.class);
    target.tvteamtbordernum = Utils.findRequiredViewAsType(source, R.id.tvteamtbordernum, "field 'tvteamtbordernum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llmyamount, "method 'onViewClicked'");
    llMyAmountView = view;
    // The debouncing listener keeps a rapid double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llmyorders, "method 'onViewClicked'");
    llMyOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llteamamount, "method 'onViewClicked'");
    llTeamAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llteamorders, "method 'onViewClicked'");
    llTeamOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentBaoBiao target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind fail the null check above.
    this.target = null;

    target.tvmoney = null;
    target.tvtbmoney = null;
    target.tvtbordernum = null;
    target.tvteamtbmoney = null;
    target.tvteamtbordernum = null;

    llMyAmountView.setOnClickListener(null);
    llMyAmountView = null;
    llMyOrdersView.setOnClickListener(null);
    llMyOrdersView = null;
    llTeamAmountView.setOnClickListener(null);
    llTeamAmountView = null;
    llTeamOrdersView.setOnClickListener(null);
    llTeamOrdersView = null;

    // The base binding is released last, after this class's own views and listeners.
    super.unbind();
  }
}
