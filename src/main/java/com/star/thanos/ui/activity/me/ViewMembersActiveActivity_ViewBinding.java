/*
 * Binds ViewMembersActiveActivity's header views and its four period tabs, and sends a click on
 * any tab to onViewClicked; unbind undoes all of it. Each tab gets its own debouncing listener
 * from bindClick. The tab fields themselves serve as the handles for removing those listeners
 * later.
 */
package com.star.thanos.ui.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.star.thanos.R;
import com.star.thanos.ui.activity.BaseActivity_ViewBinding;

public class ViewMembersActiveActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ViewMembersActiveActivity target;

  @UiThread
  public ViewMembersActiveActivity_ViewBinding(ViewMembersActiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewMembersActiveActivity_ViewBinding(ViewMembersActiveActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivMemberHead = Utils.findRequiredViewAsType(source, R.id.iv_member_head, "field 'ivMemberHead'", ImageView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
    target.tvMemberPhone = Utils.findRequiredViewAsType(source, R.id.tv_member_phone, "field 'tvMemberPhone'", TextView.class);
    target.tvMemberTime = Utils.findRequiredViewAsType(source, R.id.tv_member_time, "field 'tvMemberTime'", TextView.class);
    target.tvToday = bindClick(source, R.id.tv_today, "field 'tvToday'");
    target.tvYesterday = bindClick(source, R.id.tv_yesterday, "field 'tvYesterday'");
    target.tvMonth = bindClick(source, R.id.tv_month, "field 'tvMonth'");
    target.tvLastMonth = bindClick(source, R.id.tv_last_month, "field 'tvLastMonth'");
  }

  /**
   * Looks up the view as a TextView, attaches a listener that forwards to onViewClicked, and
   * returns the view for the field. The who text names the field in the exception thrown if the id
   * is missing or the view is not a TextView.
   */
  private TextView bindClick(View source, int id, String who) {
    TextView view = Utils.findRequiredViewAsType(source, id, who + " and method 'onViewClicked'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This reads the binding's target field at click time, which is why unbind removes these
        // listeners before clearing that field.
        target.onViewClicked(v);
      }
    });
    return view;
  }

  @Override
  public void unbind() {
    ViewMembersActiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMemberHead = null;
    target.tvMemberName = null;
    target.tvMemberPhone = null;
    target.tvMemberTime = null;
    // Listeners are removed through the target's tab fields, so this loop must run before those
    // fields are nulled below.
    for (TextView tv : new TextView[]{target.tvToday, target.tvYesterday, target.tvMonth, target.tvLastMonth}) {
      tv.setOnClickListener(null);
    }
    target.tvToday = null;
    target.tvYesterday = null;
    target.tvMonth = null;
    target.tvLastMonth = null;

    super.unbind();
  }
}
