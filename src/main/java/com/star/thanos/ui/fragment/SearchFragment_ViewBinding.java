/*
 * Binds SearchFragment's views from its root view and sends taps on the search button, the
 * floating button and the back button to onViewClicked. The base class binds its own views first
 * through super. Then each field here is looked up by id and must exist with the stated type.
 * unbind reverses this: it clears the fields, removes the three click listeners and then lets the
 * base class unbind.
 */
package com.star.thanos.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.star.thanos.R;
import com.star.thanos.ui.widget.view.CustomRecyclerView;

public class SearchFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Fragment being bound. It is null after unbind, so a second unbind throws.
   */
  private SearchFragment target;

  /**
   * Clicked views are kept so unbind can remove their listeners.
   */
  private View tvBtnSearchView;

  private View btnFabView;

  private View btnBackView;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_search, "field 'tvBtnSearch' and method 'onViewClicked'");
    target.tvBtnSearch = Utils.castView(view, R.id.tv_btn_search, "field 'tvBtnSearch'", TextView.class);
    tvBtnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llToInputSearch = Utils.findRequiredViewAsType(source, R.id.ll_to_input_search, "field 'llToInputSearch'", LinearLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
    target.rvHotSale = Utils.findRequiredViewAsType(source, R.id.rv_guess, "field 'rvHotSale'", CustomRecyclerView.class);
    target.llKeywordView = Utils.findRequiredViewAsType(source, R.id.ll_keyword_view, "field 'llKeywordView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_fab, "field 'btnFab' and method 'onViewClicked'");
    target.btnFab = Utils.castView(view, R.id.btn_fab, "field 'btnFab'", ImageView.class);
    btnFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no field, only a click listener, so it is kept just for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.tvBtnSearch = null;
    target.llToInputSearch = null;
    target.topLayout = null;
    target.rvHotSale = null;
    target.llKeywordView = null;
    target.btnFab = null;

    tvBtnSearchView.setOnClickListener(null);
    tvBtnSearchView = null;
    btnFabView.setOnClickListener(null);
    btnFabView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;

    // Base bindings are released last, after this class's own.
    super.unbind();
  }
}
