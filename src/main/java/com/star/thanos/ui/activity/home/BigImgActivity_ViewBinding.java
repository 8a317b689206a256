/*
 * Butter Knife binding for BigImgActivity: after the base binding runs, it finds magic_indicator
 * in the given root (the window decor view by default) and assigns it to the activity. unbind
 * clears that field before the base unbinds, and a second call throws because target is nulled
 * first.
 */
package com.star.thanos.ui.activity.home;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.star.thanos.R;
import com.star.thanos.ui.activity.BaseActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BigImgActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BigImgActivity target;

  @UiThread
  public BigImgActivity_ViewBinding(BigImgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigImgActivity_ViewBinding(BigImgActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    BigImgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;

    super.unbind();
  }
}
