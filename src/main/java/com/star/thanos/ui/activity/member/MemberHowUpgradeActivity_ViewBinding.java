/*
 * Binds MemberHowUpgradeActivity's five TextViews by id into its fields and clears them on unbind;
 * this screen binds no click handlers. Binding throws if any id is missing from the layout or its
 * view is not a TextView.
 */
package com.star.thanos.ui.activity.member;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.star.thanos.R;
import com.star.thanos.ui.activity.BaseActivity_ViewBinding;

public class MemberHowUpgradeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MemberHowUpgradeActivity target;

  @UiThread
  public MemberHowUpgradeActivity_ViewBinding(MemberHowUpgradeActivity target) {
    // Uses the activity window's decor view as the root for lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberHowUpgradeActivity_ViewBinding(MemberHowUpgradeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvNextLevel = Utils.findRequiredViewAsType(source, R.id.tv_next_level, "field 'tvNextLevel'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvDirectFans = Utils.findRequiredViewAsType(source, R.id.tv_direct_fans, "field 'tvDirectFans'", TextView.class);
    target.tvSecondaryFans = Utils.findRequiredViewAsType(source, R.id.tv_secondary_fans, "field 'tvSecondaryFans'", TextView.class);
    target.tvFaq = Utils.findRequiredViewAsType(source, R.id.tv_faq, "field 'tvFaq'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberHowUpgradeActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNextLevel = null;
    target.tvIntegral = null;
    target.tvDirectFans = null;
    target.tvSecondaryFans = null;
    target.tvFaq = null;

    super.unbind();
  }
}
