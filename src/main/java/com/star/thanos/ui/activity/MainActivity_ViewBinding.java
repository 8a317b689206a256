/*
 * Connects MainActivity's scrollableViewPager field to the view with id viewPager and clears it
 * again on unbind. The one-argument constructor uses the window's decor view as the search root. A
 * missing view throws at bind time, and a second unbind throws IllegalStateException.
 */
package com.star.thanos.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.star.thanos.R;
import com.star.thanos.ui.widget.ScrollableViewPager;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.scrollableViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'scrollableViewPager'", ScrollableViewPager.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollableViewPager = null;

    super.unbind();
  }
}
