/*
 * Attaches OrderDataActivity's views to its fields under a root view and routes taps on the back
 * image to its onViewClicked. unbind undoes this once: it nulls the fields and removes the
 * listener.
 */
package com.star.thanos.ui.activity.me;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.star.thanos.R;
import com.star.thanos.ui.activity.BaseActivity_ViewBinding;
import com.star.thanos.ui.widget.ScrollableViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderDataActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderDataActivity target;

  private View imgLeftView;

  @UiThread
  public OrderDataActivity_ViewBinding(OrderDataActivity target) {
    // The decor view root lets lookups reach the whole window, which must already have its content
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDataActivity_ViewBinding(final OrderDataActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.titlebarBg = Utils.findRequiredViewAsType(source, R.id.titlebar_bg, "field 'titlebarBg'", FrameLayout.class);
    // Only this view gets a click listener; a missing id or wrong type throws at bind time.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Taps are debounced across all such listeners before reaching the activity, which
        // finishes the screen for this id.
        target.onViewClicked(view);
      }
    });
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.titleTopLayout = Utils.findRequiredViewAsType(source, R.id.title_top_layout, "field 'titleTopLayout'", RelativeLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ScrollableViewPager.class);
  }

  @Override
  public void unbind() {
    OrderDataActivity target = this.target;
    // Nulling the target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarBg = null;
    target.imgLeft = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.magicIndicator = null;
    target.titleTopLayout = null;
    target.viewpager = null;

    // Removing the listener drops the view's reference to the activity captured by the listener.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;

    super.unbind();
  }
}
