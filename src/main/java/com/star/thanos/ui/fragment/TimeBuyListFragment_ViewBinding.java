/*
 * Connects TimeBuyListFragment to its inflated view. After the base binding runs, it fills the
 * list and button fields and routes button clicks through a debouncing listener to the fragment's
 * onClick. unbind reverses this and may run only once; a second call throws.
 */
package com.star.thanos.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.star.thanos.R;
import com.star.thanos.ui.widget.view.CustomRecyclerView;

public class TimeBuyListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TimeBuyListFragment target;

  private View btnFabView;

  @UiThread
  public TimeBuyListFragment_ViewBinding(TimeBuyListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", CustomRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_fab, "field 'btnFab' and method 'onClick'");
    target.btnFab = Utils.castView(view, R.id.btn_fab, "field 'btnFab'", ImageView.class);
    btnFabView = view;
    // The debouncing wrapper drops repeated clicks that arrive in quick succession, so a double
    // tap scrolls only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TimeBuyListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.btnFab = null;

    // Removing the listener drops the button's reference to the fragment held by the anonymous
    // listener.
    btnFabView.setOnClickListener(null);
    btnFabView = null;

    super.unbind();
  }
}
