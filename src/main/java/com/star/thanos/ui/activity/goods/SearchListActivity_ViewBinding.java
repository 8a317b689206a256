/*
 * Binds the search screen's views to the activity's fields by resource id and routes clicks on the
 * back, search, coupon and floating buttons to onViewClicked. Lookups use Butterknife's
 * required-view helpers, which throw if a view is missing or has the wrong type. Each click goes
 * through DebouncingOnClickListener, so rapid repeat taps are filtered. unbind clears every bound
 * field and detaches the four click listeners, and can run only once.
 */
package com.star.thanos.ui.activity.goods;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.star.thanos.R;
import com.star.thanos.ui.activity.BaseActivity_ViewBinding;
import com.star.thanos.ui.widget.FourScreenView;

public class SearchListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SearchListActivity target;

    /**
     * The four clickable views are kept so unbind can remove their listeners after the target's
     * fields are nulled.
     */
    private View backClickView;
    private View searchClickView;
    private View searchCouponClickView;
    private View fabClickView;

    @UiThread
    public SearchListActivity_ViewBinding(SearchListActivity target) {
        // Binding to the activity alone uses its window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchListActivity_ViewBinding(final SearchListActivity target, View source) {
        // The base binding runs first, before this class binds its own fields and listeners.
        super(target, source);
        this.target = target;

        View view;
        // The description string is used in the exception message if the view is absent.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
        target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", ImageView.class);
        searchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvKeyword = Utils.findRequiredViewAsType(source, R.id.tv_keyword, "field 'tvKeyword'", TextView.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", Toolbar.class);
        target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbarLayout, "field 'appbarLayout'", AppBarLayout.class);
        target.fourScreenView = Utils.findRequiredViewAsType(source, R.id.fourScreenView, "field 'fourScreenView'", FourScreenView.class);
        view = Utils.findRequiredView(source, R.id.btn_search_coupon, "field 'btnSearchCoupon' and method 'onViewClicked'");
        target.btnSearchCoupon = Utils.castView(view, R.id.btn_search_coupon, "field 'btnSearchCoupon'", TextView.class);
        searchCouponClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_fab, "field 'btnFab' and method 'onViewClicked'");
        target.btnFab = Utils.castView(view, R.id.btn_fab, "field 'btnFab'", ImageView.class);
        fabClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llKeywordView = Utils.findRequiredViewAsType(source, R.id.ll_keyword_view, "field 'llKeywordView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SearchListActivity target = this.target;
        // A second unbind finds target already null and fails instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.btnBack = null;
        target.edtSearch = null;
        target.btnSearch = null;
        target.tvKeyword = null;
        target.topLayout = null;
        target.appbarLayout = null;
        target.fourScreenView = null;
        target.btnSearchCoupon = null;
        target.btnFab = null;
        target.llKeywordView = null;

        // Removing the listeners drops their references to the activity through the captured
        // target.
        backClickView.setOnClickListener(null);
        backClickView = null;
        searchClickView.setOnClickListener(null);
        searchClickView = null;
        searchCouponClickView.setOnClickListener(null);
        searchCouponClickView = null;
        fabClickView.setOnClickListener(null);
        fabClickView = null;

        // The base binding is released last, after this class's fields and listeners are cleared.
        super.unbind();
    }
}
