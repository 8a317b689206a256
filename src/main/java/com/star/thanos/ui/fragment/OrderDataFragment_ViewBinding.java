/*
 * Connects OrderDataFragment's annotated fields to views in its inflated layout and sends search
 * button clicks to onViewClicked. The constructor looks up each required id in source and fails if
 * a view is missing or has the wrong type. unbind nulls the fields, detaches the click listener
 * and then lets the superclass release the base fields.
 */
package com.star.thanos.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.star.thanos.R;
import com.star.thanos.ui.widget.ScrollableViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderDataFragment_ViewBinding extends BaseFragment_ViewBinding {
  private OrderDataFragment target;

  /**
   * Held separately because unbind clears target.tvBtnSearch before removing this view's listener.
   */
  private View tvBtnSearchView;

  @UiThread
  public OrderDataFragment_ViewBinding(final OrderDataFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_search, "field 'tvBtnSearch' and method 'onViewClicked'");
    target.tvBtnSearch = Utils.castView(view, R.id.tv_btn_search, "field 'tvBtnSearch'", TextView.class);
    tvBtnSearchView = view;
    // The debouncing listener suppresses repeated quick clicks before forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llToInputSearch = Utils.findRequiredViewAsType(source, R.id.ll_to_input_search, "field 'llToInputSearch'", LinearLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ScrollableViewPager.class);
  }

  @Override
  public void unbind() {
    OrderDataFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.tvBtnSearch = null;
    target.llToInputSearch = null;
    target.magicIndicator = null;
    target.mViewpager = null;

    // Dropping the listener releases the view's reference to the fragment.
    tvBtnSearchView.setOnClickListener(null);
    tvBtnSearchView = null;

    super.unbind();
  }
}
