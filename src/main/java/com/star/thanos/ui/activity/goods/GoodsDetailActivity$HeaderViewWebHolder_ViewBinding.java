/*
 * Binds HeaderViewWebHolder's fields to the eight required views of the web-description header,
 * and releases them in unbind. Only ll_detail also gets a debouncing click listener, which
 * forwards to the holder's onClick. That view is kept in llDetailView so unbind can detach the
 * listener after the target fields are cleared. unbind runs once; a second call throws.
 */
package com.star.thanos.ui.activity.goods;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.star.thanos.R;

public class GoodsDetailActivity$HeaderViewWebHolder_ViewBinding implements Unbinder {
  private GoodsDetailActivity.HeaderViewWebHolder target;

  private View llDetailView;

  @UiThread
  public GoodsDetailActivity$HeaderViewWebHolder_ViewBinding(final GoodsDetailActivity.HeaderViewWebHolder target,
      View source) {
    this.target = target;

    View view;
    target.ivLookDetail = Utils.findRequiredViewAsType(source, R.id.iv_look_detail, "field 'ivLookDetail'", ImageView.class);
    target.frLookDetail = Utils.findRequiredViewAsType(source, R.id.fr_look_detail, "field 'frLookDetail'", FrameLayout.class);
    // Fetched as a plain View first, so the same object can both be cast into llDetail and receive
    // the listener.
    view = Utils.findRequiredView(source, R.id.ll_detail, "field 'llDetail' and method 'onClick'");
    target.llDetail = Utils.castView(view, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    llDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llDetailGoods = Utils.findRequiredViewAsType(source, R.id.ll_detail_goods, "field 'llDetailGoods'", LinearLayout.class);
    target.llDetailWeb = Utils.findRequiredViewAsType(source, R.id.ll_detail_web, "field 'llDetailWeb'", LinearLayout.class);
    target.llDetailLl = Utils.findRequiredViewAsType(source, R.id.ll_detail_ll, "field 'llDetailLl'", LinearLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    // The WebView is a required binding, so the header layout must contain a WebView with this id.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity.HeaderViewWebHolder target = this.target;
    // Only the first unbind gets past this check, because it nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLookDetail = null;
    target.frLookDetail = null;
    target.llDetail = null;
    target.llDetailGoods = null;
    target.llDetailWeb = null;
    target.llDetailLl = null;
    target.llContainer = null;
    target.webView = null;

    // Listener removal goes through the saved view, since llDetail on the target is already null.
    llDetailView.setOnClickListener(null);
    llDetailView = null;
  }
}
