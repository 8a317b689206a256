/*
 * Attaches the views of the team screen to the fields of a MyTeamActivity and routes taps on eight
 * of them to the activity's single onViewClicked method. The constructor looks up every view by id
 * under a root view, casts it to the field's type and assigns it. It keeps its own reference to
 * each clickable view so that unbind can later detach those listeners. The lifecycle is construct
 * once, then unbind once. After unbind, every bound field on the activity is null.
 */
package com.star.thanos.ui.activity.me;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.star.thanos.R;
import com.star.thanos.ui.activity.BaseActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyTeamActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyTeamActivity target;

  /**
   * Holds the raw clickable view separately from the activity's typed field, so unbind can still
   * remove the listener after the activity's field has been nulled; the seven similar fields below
   * serve the same purpose for their views.
   */
  private View btnCopyView;

  private View btnGoTeamOrderView;

  private View tvSumCountView;

  private View tvZonjianCountView;

  private View llTeamTodayView;

  private View llTeamYesterdayView;

  private View llTeamUnderView;

  private View llTeamUnderUnderView;

  /**
   * Uses the window's decor view as the root, so lookups can reach any view in the activity, not
   * only the content layout; the window must already have its content set or the required lookups
   * fail.
   */
  @UiThread
  public MyTeamActivity_ViewBinding(MyTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeamActivity_ViewBinding(final MyTeamActivity target, View source) {
    // The base binding runs first, so the fields it owns are assigned before this class touches
    // its own.
    super(target, source);

    // Kept so unbind can find the activity again and so a second unbind can be detected through
    // the null check.
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException when the id is absent from the tree
    // or the view is not of the given type, so a layout change that drops or retypes any of these
    // ids fails here at bind time rather than later.
    target.titlebarBg = Utils.findRequiredViewAsType(source, R.id.titlebar_bg, "field 'titlebarBg'", FrameLayout.class);
    target.ivTeamDataHead = Utils.findRequiredViewAsType(source, R.id.iv_team_data_head, "field 'ivTeamDataHead'", ImageView.class);
    target.tvTeamDataNic = Utils.findRequiredViewAsType(source, R.id.tv_team_data_nic, "field 'tvTeamDataNic'", TextView.class);
    target.ivTeamdata = Utils.findRequiredViewAsType(source, R.id.iv_teamdata, "field 'ivTeamdata'", ImageView.class);
    target.tvRec = Utils.findRequiredViewAsType(source, R.id.tv_rec, "field 'tvRec'", TextView.class);
    target.tvTeamDataNumber = Utils.findRequiredViewAsType(source, R.id.tv_team_data_number, "field 'tvTeamDataNumber'", TextView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    // The description string names both the field and the click method only so the exception
    // message points at what needs that id.
    view = Utils.findRequiredView(source, R.id.btn_copy, "field 'btnCopy' and method 'onViewClicked'");
    target.btnCopy = Utils.castView(
        view, R.id.btn_copy, "field 'btnCopy'", TextView.class);
    btnCopyView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been re-enabled on the next main-loop pass; the gate is shared by all such listeners, so two
    // fast taps on different views here yield one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Every clickable view lands in the same method, so the activity must tell them apart by
        // view id; adding a clickable view means adding a branch there too.
        target.onViewClicked(view);
      }
    });
    target.recLine = Utils.findRequiredViewAsType(source, R.id.rec_line, "field 'recLine'", LinearLayout.class);
    target.layoutWechat = Utils.findRequiredViewAsType(source, R.id.layout_wechat, "field 'layoutWechat'", LinearLayout.class);
    target.layoutRec = Utils.findRequiredViewAsType(source, R.id.layout_rec, "field 'layoutRec'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_go_team_order, "field 'btnGoTeamOrder' and method 'onViewClicked'");
    target.btnGoTeamOrder = Utils.castView(view, R.id.btn_go_team_order, "field 'btnGoTeamOrder'", TextView.class);
    btnGoTeamOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // A TextView is made clickable here; its field is typed TextView, yet it is wired exactly like
    // the layout containers below.
    view = Utils.findRequiredView(source, R.id.tv_sum_count, "field 'tvSumCount' and method 'onViewClicked'");
    target.tvSumCount = Utils.castView(view, R.id.tv_sum_count, "field 'tvSumCount'", TextView.class);
    tvSumCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvSumCountLine = Utils.findRequiredViewAsType(source, R.id.tv_sum_count_line, "field 'tvSumCountLine'", TextView.class);
    target.tvIdLabel = Utils.findRequiredViewAsType(source, R.id.tv_id_label, "field 'tvIdLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_zonjian_count, "field 'tvZonjianCount' and method 'onViewClicked'");
    target.tvZonjianCount = Utils.castView(view, R.id.tv_zonjian_count, "field 'tvZonjianCount'", TextView.class);
    tvZonjianCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvZonjianCountLine = Utils.findRequiredViewAsType(source, R.id.tv_zonjian_count_line, "field 'tvZonjianCountLine'", TextView.class);
    target.tvTeamDataTotaltodaynumber = Utils.findRequiredViewAsType(source, R.id.tv_teamData_totaltodaynumber, "field 'tvTeamDataTotaltodaynumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_team_today, "field 'llTeamToday' and method 'onViewClicked'");
    target.llTeamToday = Utils.castView(view, R.id.ll_team_today, "field 'llTeamToday'", LinearLayout.class);
    llTeamTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvTeamDataTotalyesterdaynumber = Utils.findRequiredViewAsType(source, R.id.tv_teamData_totalyesterdaynumber, "field 'tvTeamDataTotalyesterdaynumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_team_yesterday, "field 'llTeamYesterday' and method 'onViewClicked'");
    target.llTeamYesterday = Utils.castView(view, R.id.ll_team_yesterday, "field 'llTeamYesterday'", LinearLayout.class);
    llTeamYesterdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvTeamDataNumbercount = Utils.findRequiredViewAsType(source, R.id.tv_teamData_numbercount, "field 'tvTeamDataNumbercount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_team_under, "field 'llTeamUnder' and method 'onViewClicked'");
    target.llTeamUnder = Utils.castView(view, R.id.ll_team_under, "field 'llTeamUnder'", LinearLayout.class);
    llTeamUnderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvTeamDataNextnumbercount = Utils.findRequiredViewAsType(source, R.id.tv_teamData_nextnumbercount, "field 'tvTeamDataNextnumbercount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_team_under_under, "field 'llTeamUnderUnder' and method 'onViewClicked'");
    target.llTeamUnderUnder = Utils.castView(view, R.id.ll_team_under_under, "field 'llTeamUnderUnder'", LinearLayout.class);
    llTeamUnderUnderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The views from here to the end are only looked up and assigned; no listener is attached to
    // any of them in this constructor.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.bar_Chart, "field 'mBarChart'", BarChart.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvTab = Utils.findRequiredViewAsType(source, R.id.tv_tab, "field 'tvTab'", TextView.class);
    target.layoutCount = Utils.findRequiredViewAsType(source, R.id.layout_count, "field 'layoutCount'", LinearLayout.class);
    target.btToSend = Utils.findRequiredViewAsType(source, R.id.bt_to_send, "field 'btToSend'", TextView.class);
    target.btnToTeamSortList = Utils.findRequiredViewAsType(source, R.id.btn_to_team_sort_list, "field 'btnToTeamSortList'", TextView.class);
  }

  /**
   * Can run only once: the target is swapped to null before anything else, so a second call hits
   * the check and throws instead of nulling fields twice.
   */
  @Override
  public void unbind() {
    MyTeamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field stops the activity from holding the view tree after unbinding; any
    // code that reads these fields afterwards will see null.
    target.titlebarBg = null;
    target.ivTeamDataHead = null;
    target.tvTeamDataNic = null;
    target.ivTeamdata = null;
    target.tvRec = null;
    target.tvTeamDataNumber = null;
    target.tvWechat = null;
    target.btnCopy = null;
    target.recLine = null;
    target.layoutWechat = null;
    target.layoutRec = null;
    target.btnGoTeamOrder = null;
    target.tvSumCount = null;
    target.tvSumCountLine = null;
    target.tvIdLabel = null;
    target.tvZonjianCount = null;
    target.tvZonjianCountLine = null;
    target.tvTeamDataTotaltodaynumber = null;
    target.llTeamToday = null;
    target.tvTeamDataTotalyesterdaynumber = null;
    target.llTeamYesterday = null;
    target.tvTeamDataNumbercount = null;
    target.llTeamUnder = null;
    target.tvTeamDataNextnumbercount = null;
    target.llTeamUnderUnder = null;
    target.magicIndicator = null;
    target.mBarChart = null;
    target.tvCount = null;
    target.tvTab = null;
    target.layoutCount = null;
    target.btToSend = null;
    target.btnToTeamSortList = null;

    // Listeners are removed because each one captures the activity through its final target, which
    // would otherwise stay reachable from the views.
    btnCopyView.setOnClickListener(null);
    btnCopyView = null;
    btnGoTeamOrderView.setOnClickListener(null);
    btnGoTeamOrderView = null;
    tvSumCountView.setOnClickListener(null);
    tvSumCountView = null;
    tvZonjianCountView.setOnClickListener(null);
    tvZonjianCountView = null;
    llTeamTodayView.setOnClickListener(null);
    llTeamTodayView = null;
    llTeamYesterdayView.setOnClickListener(null);
    llTeamYesterdayView = null;
    llTeamUnderView.setOnClickListener(null);
    llTeamUnderView = null;
    llTeamUnderUnderView.setOnClickListener(null);
    llTeamUnderUnderView = null;

    // The base class clears its own bindings last, mirroring the constructor, where it bound
    // first.
    super.unbind();
  }
}
