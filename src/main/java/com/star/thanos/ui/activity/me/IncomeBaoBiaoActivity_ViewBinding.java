/*
 * Wires IncomeBaoBiaoActivity's two views by id into its fields and clears them again on unbind.
 * The base binding handles whatever the parent activity binds.
 */
package com.star.thanos.ui.activity.me;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.star.thanos.R;
import com.star.thanos.ui.activity.BaseActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class IncomeBaoBiaoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private IncomeBaoBiaoActivity target;

  @UiThread
  public IncomeBaoBiaoActivity_ViewBinding(IncomeBaoBiaoActivity target) {
    // Without an explicit root view, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeBaoBiaoActivity_ViewBinding(IncomeBaoBiaoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.table_layout, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_message, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    IncomeBaoBiaoActivity target = this.target;
    // The first unbind nulls target, so a second call is rejected with this exception instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.mViewPager = null;

    super.unbind();
  }
}
