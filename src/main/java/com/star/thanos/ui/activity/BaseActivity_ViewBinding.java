/*
 * Fills BaseActivity's four @BindView fields from a root view. The one-argument constructor uses
 * the window's decor view as that root. Each lookup is optional and assigns null when the id is
 * absent from the layout. unbind nulls the same four fields and drops the target reference, so a
 * second unbind throws IllegalStateException.
 */
package com.star.thanos.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.star.thanos.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.MultipleStatusView;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // The quoted field name is only used to describe the field in the error raised if the view
    // found has the wrong type.
    target.mRefreshLayout = Utils.findOptionalViewAsType(source, R.id.swipeRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mStatusView = Utils.findOptionalViewAsType(source, R.id.fl_status_view, "field 'mStatusView'", MultipleStatusView.class);
    target.mTitleBar = Utils.findOptionalViewAsType(source, R.id.xui_titlebar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mStatusView = null;
    target.mTitleBar = null;
  }
}
