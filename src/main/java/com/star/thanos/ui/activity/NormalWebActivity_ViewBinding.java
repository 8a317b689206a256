/*
 * Connects NormalWebActivity's webView field to the view with id webView, and clears the field
 * again on unbind. The one-argument constructor searches from the window's decor view. A missing
 * view throws at bind time, and unbinding twice throws IllegalStateException.
 */
package com.star.thanos.ui.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.star.thanos.R;

public class NormalWebActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NormalWebActivity target;

  @UiThread
  public NormalWebActivity_ViewBinding(NormalWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NormalWebActivity_ViewBinding(NormalWebActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    NormalWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    super.unbind();
  }
}
