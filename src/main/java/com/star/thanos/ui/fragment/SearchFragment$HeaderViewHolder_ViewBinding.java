/*
 * Binds the search header's views into a SearchFragment.HeaderViewHolder and sends taps on the
 * delete-all image to the holder's onClick. The constructor looks up each view by id in the given
 * source view and fails if one is missing or has the wrong type. unbind later clears the same
 * fields and detaches the listener.
 */
package com.star.thanos.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.star.thanos.R;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

public class SearchFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which marks the binding as cleared.
   */
  private SearchFragment.HeaderViewHolder target;

  /**
   * Kept so unbind can detach the click listener set here.
   */
  private View imgDeleteAllView;

  @UiThread
  public SearchFragment$HeaderViewHolder_ViewBinding(final SearchFragment.HeaderViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.ivSearchStep = Utils.findRequiredViewAsType(source, R.id.iv_search_step, "field 'ivSearchStep'", ImageView.class);
    target.flowLayoutHot = Utils.findRequiredViewAsType(source, R.id.flowLayout_hot, "field 'flowLayoutHot'", FlowTagLayout.class);
    target.llSearchHot = Utils.findRequiredViewAsType(source, R.id.ll_search_hot, "field 'llSearchHot'", LinearLayout.class);
    // One lookup serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.img_delete_all, "field 'imgDeleteAll' and method 'onClick'");
    target.imgDeleteAll = Utils.castView(view, R.id.img_delete_all, "field 'imgDeleteAll'", ImageView.class);
    imgDeleteAllView = view;
    // The debouncing wrapper filters rapid repeated taps before forwarding to the holder's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowTagLayout.class);
    target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'llSearchHistory'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SearchFragment.HeaderViewHolder target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearchStep = null;
    target.flowLayoutHot = null;
    target.llSearchHot = null;
    target.imgDeleteAll = null;
    target.flowLayout = null;
    target.llSearchHistory = null;

    imgDeleteAllView.setOnClickListener(null);
    imgDeleteAllView = null;
  }
}
