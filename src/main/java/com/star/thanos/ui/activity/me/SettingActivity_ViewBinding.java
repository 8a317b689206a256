/*
 * Binds the settings screen's views from a root view into the SettingActivity fields and sends
 * their taps to it. The constructor looks up each view by id and casts it to the field's widget
 * type. For the nine tappable rows and buttons, it also keeps the view in a private field and
 * attaches a click listener that calls target.onViewClicked, and the version row also gets a
 * long-click listener. unbind may run once: it nulls the activity's fields, removes the listeners
 * through the kept views, then lets the base binding unbind.
 */
package com.star.thanos.ui.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.star.thanos.R;
import com.star.thanos.ui.activity.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private SettingActivity target;

  /**
   * Each View field below keeps one clickable view so unbind can still remove its listener after
   * the activity's own field has been nulled.
   */
  private View accountSafeView;

  private View appSetView;

  private View inviteCodeView;

  private View aboutUsView;

  private View feedbackView;

  private View cacheDelView;

  private View contactView;

  private View versionView;

  private View exitView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window
    // and the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    // The base binding runs first with the same target and root, before this class fills the
    // settings fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent,
    // so a layout missing any of these ids fails here rather than later with a null field.
    target.ivSettingImg = Utils.findRequiredViewAsType(source, R.id.iv_setting_img, "field 'ivSettingImg'", ImageView.class);
    target.tvSettingName = Utils.findRequiredViewAsType(source, R.id.tv_setting_name, "field 'tvSettingName'", TextView.class);
    target.tvRegisterTime = Utils.findRequiredViewAsType(source, R.id.tv_register_time, "field 'tvRegisterTime'", TextView.class);
    target.llCtimeRegister = Utils.findRequiredViewAsType(source, R.id.ll_ctime_register, "field 'llCtimeRegister'", LinearLayout.class);
    View view;
    // For clickable views the view is looked up once, cast for the activity's field and kept
    // uncast for listener removal; the description string names the field and method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.ll_account_safe, "field 'llAccountSafe' and method 'onViewClicked'");
    target.llAccountSafe = Utils.castView(view, R.id.ll_account_safe, "field 'llAccountSafe'", LinearLayout.class);
    accountSafeView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_app_set, "field 'llAppSet' and method 'onViewClicked'");
    target.llAppSet = Utils.castView(view, R.id.ll_app_set, "field 'llAppSet'", LinearLayout.class);
    appSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite_code, "field 'llInviteCode' and method 'onViewClicked'");
    target.llInviteCode = Utils.castView(view, R.id.ll_invite_code, "field 'llInviteCode'", LinearLayout.class);
    inviteCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_abount_us, "field 'llAbountUs' and method 'onViewClicked'");
    target.llAbountUs = Utils.castView(view, R.id.ll_abount_us, "field 'llAbountUs'", LinearLayout.class);
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onViewClicked'");
    target.llFeedback = Utils.castView(view, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cache size label is bound with no listener; only the delete text next to it reacts to
    // clicks.
    target.tvFragmentSettingCach = Utils.findRequiredViewAsType(source, R.id.tv_fragment_setting_cach, "field 'tvFragmentSettingCach'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fragment_setting_del, "field 'tvFragmentSettingDel' and method 'onViewClicked'");
    target.tvFragmentSettingDel = Utils.castView(view, R.id.tv_fragment_setting_del, "field 'tvFragmentSettingDel'", TextView.class);
    cacheDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contactSetting = Utils.findRequiredViewAsType(source, R.id.contact_setting, "field 'contactSetting'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_contact, "field 'llContact' and method 'onViewClicked'");
    target.llContact = Utils.castView(view, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContactLine = Utils.findRequiredViewAsType(source, R.id.tv_contact_line, "field 'tvContactLine'", TextView.class);
    target.tvVersionMsg = Utils.findRequiredViewAsType(source, R.id.tv_version_msg, "field 'tvVersionMsg'", TextView.class);
    target.tvFragmentSettingVersion = Utils.findRequiredViewAsType(source, R.id.tv_fragment_setting_version, "field 'tvFragmentSettingVersion'", TextView.class);
    target.tvVersionNew = Utils.findRequiredViewAsType(source, R.id.tv_version_new, "field 'tvVersionNew'", TextView.class);
    // The version row is the only view with two handlers, which is why its description names both
    // methods.
    view = Utils.findRequiredView(source, R.id.ll_version, "field 'llVersion', method 'onViewClicked', and method 'onViewLongClicked'");
    target.llVersion = Utils.castView(view, R.id.ll_version, "field 'llVersion'", LinearLayout.class);
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Returning true consumes the long press, so the row's click listener does not also fire when
    // the finger lifts.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.onViewLongClicked(p0);
        return true;
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fragment_exit, "field 'btnFragmentExit' and method 'onViewClicked'");
    target.btnFragmentExit = Utils.castView(view, R.id.btn_fragment_exit, "field 'btnFragmentExit'", Button.class);
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Nulling this.target before anything else makes a second unbind throw here instead of
    // dereferencing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSettingImg = null;
    target.tvSettingName = null;
    target.tvRegisterTime = null;
    target.llCtimeRegister = null;
    target.llAccountSafe = null;
    target.llAppSet = null;
    target.llInviteCode = null;
    target.llAbountUs = null;
    target.llFeedback = null;
    target.tvFragmentSettingCach = null;
    target.tvFragmentSettingDel = null;
    target.contactSetting = null;
    target.llContact = null;
    target.tvContactLine = null;
    target.tvVersionMsg = null;
    target.tvFragmentSettingVersion = null;
    target.tvVersionNew = null;
    target.llVersion = null;
    target.btnFragmentExit = null;

    // Listeners are removed through the kept views because the activity's fields were just set to
    // null.
    accountSafeView.setOnClickListener(null);
    accountSafeView = null;
    appSetView.setOnClickListener(null);
    appSetView = null;
    inviteCodeView.setOnClickListener(null);
    inviteCodeView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    cacheDelView.setOnClickListener(null);
    cacheDelView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    versionView.setOnClickListener(null);
    // The version row also drops its long-click listener, matching the two listeners attached in
    // the constructor.
    versionView.setOnLongClickListener(null);
    versionView = null;
    exitView.setOnClickListener(null);
    exitView = null;

    // Base unbind runs last, after this class has released everything it set.
    super.unbind();
  }
}
