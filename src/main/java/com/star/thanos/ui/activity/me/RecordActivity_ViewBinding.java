/*
 * Butter Knife binding that assigns RecordActivity's tab strip (table_layout) and pager
 * (vp_message) after the superclass binds the base views. unbind nulls both fields and then calls
 * the superclass. A second unbind throws.
 */
package com.star.thanos.ui.activity.me;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.star.thanos.R;
import com.star.thanos.ui.activity.BaseActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RecordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RecordActivity target;

  @UiThread
  public RecordActivity_ViewBinding(RecordActivity target) {
    // The decor view is used as the root, so both views must be inside the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordActivity_ViewBinding(RecordActivity target, View source) {
    super(target, source);

    this.target = target;

    // The lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.table_layout, "field 'magicIndicator'", MagicIndicator.class);
    target.mVpMessage = Utils.findRequiredViewAsType(source, R.id.vp_message, "field 'mVpMessage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.mVpMessage = null;

    super.unbind();
  }
}
