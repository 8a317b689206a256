/*
 * Binds InvitationActivity's three views to its fields and routes taps on the two copy buttons to
 * onViewClicked; unbind undoes both. The two clicked views are kept in fields only so that their
 * listeners can be removed later.
 */
package com.star.thanos.ui.activity.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.star.thanos.R;
import com.star.thanos.ui.activity.BaseActivity_ViewBinding;

public class InvitationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InvitationActivity target;

  private View viewTvCopyCode;

  private View viewTvCopyLink;

  @UiThread
  public InvitationActivity_ViewBinding(InvitationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationActivity_ViewBinding(final InvitationActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    target.rvPoster = Utils.findRequiredViewAsType(source, R.id.rv_poster, "field 'rvPoster'", RecyclerView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    // Both buttons share one debouncing listener, and onViewClicked tells them apart by view id.
    // The debounce drops repeat clicks that arrive in quick succession.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    viewTvCopyCode = Utils.findRequiredView(source, R.id.tv_copy_code, "method 'onViewClicked'");
    viewTvCopyCode.setOnClickListener(click);
    viewTvCopyLink = Utils.findRequiredView(source, R.id.tv_copy_link, "method 'onViewClicked'");
    viewTvCopyLink.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    InvitationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInviteCode = null;
    target.rvPoster = null;
    target.tvRule = null;

    // Listeners are detached before the view references are dropped, so the views stop calling
    // back into the cleared target.
    viewTvCopyCode.setOnClickListener(null);
    viewTvCopyCode = null;
    viewTvCopyLink.setOnClickListener(null);
    viewTvCopyLink = null;

    super.unbind();
  }
}
