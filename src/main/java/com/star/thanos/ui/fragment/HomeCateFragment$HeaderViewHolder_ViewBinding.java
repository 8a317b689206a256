/*
 * Binds the header's sub-category RecyclerView into HeaderViewHolder when constructed and clears
 * it on unbind. unbind may run only once, and a second call throws IllegalStateException.
 */
package com.star.thanos.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.star.thanos.R;

public class HomeCateFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  private HomeCateFragment.HeaderViewHolder target;

  @UiThread
  public HomeCateFragment$HeaderViewHolder_ViewBinding(HomeCateFragment.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Throws if the header layout has no rv_cate view or that view is not a RecyclerView.
    target.rvCateChild = Utils.findRequiredViewAsType(source, R.id.rv_cate, "field 'rvCateChild'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCateFragment.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCateChild = null;
  }
}
