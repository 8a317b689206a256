/*
 * Butter Knife binding for TimeBuyActivity: after the base binding, it assigns four required views
 * from the given root, which is the window decor view for the one-argument constructor.
 * findRequiredViewAsType fails, naming the quoted field, when a view is missing or of another
 * type. unbind nulls those fields, then lets the base binding release its own.
 */
package com.star.thanos.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.star.thanos.R;
import com.star.thanos.ui.activity.BaseActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TimeBuyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TimeBuyActivity target;

  @UiThread
  public TimeBuyActivity_ViewBinding(TimeBuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeBuyActivity_ViewBinding(TimeBuyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'mTitleLayout'", LinearLayout.class);
    target.mImgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'mImgBg'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TimeBuyActivity target = this.target;
    // target is cleared first, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mTitleLayout = null;
    target.mImgBg = null;
    target.mViewPager = null;

    super.unbind();
  }
}
