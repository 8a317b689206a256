/*
 * Connects BrandBottomListFragment to its layout. The constructor looks up the recycler view and
 * the floating button, stores the button, and routes its clicks through a
 * DebouncingOnClickListener to the fragment's onClick. unbind reverses this by nulling the
 * fragment fields and the click listener before releasing the base binding.
 */
package com.star.thanos.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.star.thanos.R;
import com.star.thanos.ui.widget.view.CustomRecyclerView;

public class BrandBottomListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BrandBottomListFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same button.
   */
  private View view7f0900d7;

  @UiThread
  public BrandBottomListFragment_ViewBinding(final BrandBottomListFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", CustomRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_fab, "field 'btnFab' and method 'onClick'");
    target.btnFab = Utils.castView(view, R.id.btn_fab, "field 'btnFab'", ImageView.class);
    view7f0900d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BrandBottomListFragment target = this.target;
    // A second unbind call throws instead of running on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.btnFab = null;

    view7f0900d7.setOnClickListener(null);
    view7f0900d7 = null;

    super.unbind();
  }
}
