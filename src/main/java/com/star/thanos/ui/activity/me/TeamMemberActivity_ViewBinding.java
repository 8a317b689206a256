/*
 * Binds the team member screen's views from a root view into the TeamMemberActivity fields and
 * sends taps on the search icon and the jump-to-top button to onViewClicked. The two tappable
 * views are also kept here. This lets unbind, which may run once, remove their listeners after
 * clearing the activity's fields and before the base binding unbinds.
 */
package com.star.thanos.ui.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.star.thanos.R;
import com.star.thanos.ui.activity.BaseActivity_ViewBinding;
import com.star.thanos.ui.widget.view.TeamOrderView;

public class TeamMemberActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TeamMemberActivity target;

  private View teamMySearchView;

  private View fabView;

  @UiThread
  public TeamMemberActivity_ViewBinding(TeamMemberActivity target) {
    // Searches the window's decor view, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamMemberActivity_ViewBinding(final TeamMemberActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvEffectiveNum = Utils.findRequiredViewAsType(source, R.id.tv_effective_num, "field 'tvEffectiveNum'", TextView.class);
    target.llEffective = Utils.findRequiredViewAsType(source, R.id.ll_effective, "field 'llEffective'", LinearLayout.class);
    target.etTeamMyKeyword = Utils.findRequiredViewAsType(source, R.id.et_team_my_keyword, "field 'etTeamMyKeyword'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.team_my_search, "field 'teamMySearch' and method 'onViewClicked'");
    target.teamMySearch = Utils.castView(view, R.id.team_my_search, "field 'teamMySearch'", ImageView.class);
    teamMySearchView = view;
    // Debounced clicks pass the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The sort selector is bound without a listener here; its selection callback is set in
    // initView.
    target.tovMyTeam = Utils.findRequiredViewAsType(source, R.id.tov_my_team, "field 'tovMyTeam'", TeamOrderView.class);
    view = Utils.findRequiredView(source, R.id.btn_fab, "field 'btnFab' and method 'onViewClicked'");
    target.btnFab = Utils.castView(view, R.id.btn_fab, "field 'btnFab'", ImageView.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeamMemberActivity target = this.target;
    // Clearing this.target first makes a repeated unbind throw rather than touch views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEffectiveNum = null;
    target.llEffective = null;
    target.etTeamMyKeyword = null;
    target.teamMySearch = null;
    target.tovMyTeam = null;
    target.btnFab = null;

    teamMySearchView.setOnClickListener(null);
    teamMySearchView = null;
    fabView.setOnClickListener(null);
    fabView = null;

    super.unbind();
  }
}
