/*
 * Builds the "my team" screen, which shows the inviter's card, team totals and a five-tab report.
 * The first tab shows a bar chart of new members, and the other four tabs show one count with a
 * date label. initView sets up the tabs and the chart, then starts three requests: inviter info,
 * team totals and the team report. The report is kept in mAgentDataBean once a request succeeds,
 * and later tab clicks redraw from it instead of fetching again. Clicks on the summary rows open
 * TeamMemberActivity with a type code and a title.
 */
package com.star.thanos.ui.activity.me;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;
import com.github.mikephil.charting.utils.Utils;
import com.gyf.immersionbar.ImmersionBar;
import com.star.thanos.R;
import com.star.thanos.data.bean.AgentChartInfo;
import com.star.thanos.data.bean.AgentDataBean;
import com.star.thanos.data.bean.TeamDataBean;
import com.star.thanos.data.bean.User;
import com.star.thanos.network.ApiManager;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.activity.BaseActivity;
import com.star.thanos.ui.widget.XAxisValueFormatter;
import com.star.thanos.ui.widget.YAxisValueFormatter;
import com.star.thanos.utils.AnalyticsUtils;
import com.star.thanos.utils.AppToastUtils;
import com.star.thanos.utils.ArithUtils;
import com.star.thanos.utils.ClipboardUtils;
import com.star.thanos.utils.ImageLoadUtils;
import com.star.thanos.utils.JumpUtils;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 我的团队
 */
public class MyTeamActivity extends BaseActivity {
    @BindView(R.id.titlebar_bg)
    FrameLayout titlebarBg;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    /*Bar Chart start*/
    @BindView(R.id.bar_Chart)
    BarChart mBarChart;
    /**
     * Created in initChart and reused for every redraw; used as the value-label formatter of each
     * BarData.
     */
    private YAxisValueFormatter mYAxisValueFormatter;
    /**
     * Created in initChart and set on the x axis once; setData hands it the date labels on each
     * redraw.
     */
    private XAxisValueFormatter mXAxisValueFormatter;
    /*Bar Chart end*/
    @BindView(R.id.iv_teamdata)
    ImageView ivTeamdata;
    @BindView(R.id.btn_to_team_sort_list)
    TextView btnToTeamSortList;
    @BindView(R.id.btn_go_team_order)
    TextView btnGoTeamOrder;
    @BindView(R.id.tv_team_data_nic)
    TextView tvTeamDataNic;
    @BindView(R.id.tv_team_data_number)
    TextView tvTeamDataNumber;
    @BindView(R.id.bt_to_send)
    TextView btToSend;
    @BindView(R.id.ll_team_today)
    LinearLayout llTeamToday;
    @BindView(R.id.ll_team_yesterday)
    LinearLayout llTeamYesterday;
    @BindView(R.id.ll_team_under)
    LinearLayout llTeamUnder;
    @BindView(R.id.ll_team_under_under)
    LinearLayout llTeamUnderUnder;
    @BindView(R.id.tv_teamData_totaltodaynumber)
    TextView tvTeamDataTotaltodaynumber;
    @BindView(R.id.tv_teamData_totalyesterdaynumber)
    TextView tvTeamDataTotalyesterdaynumber;
    @BindView(R.id.tv_teamData_numbercount)
    TextView tvTeamDataNumbercount;
    @BindView(R.id.tv_teamData_nextnumbercount)
    TextView tvTeamDataNextnumbercount;

    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_tab)
    TextView tvTab;
    @BindView(R.id.layout_count)
    LinearLayout layoutCount;
    @BindView(R.id.iv_team_data_head)
    ImageView ivTeamDataHead;
    @BindView(R.id.btn_copy)
    TextView btnCopy;
    @BindView(R.id.tv_sum_count)
    TextView tvSumCount;
    @BindView(R.id.tv_sum_count_line)
    TextView tvSumCountLine;
    @BindView(R.id.tv_zonjian_count)
    TextView tvZonjianCount;
    @BindView(R.id.tv_zonjian_count_line)
    TextView tvZonjianCountLine;
    @BindView(R.id.tv_id_label)
    TextView tvIdLabel;
    @BindView(R.id.tv_rec)
    TextView tvRec;
    @BindView(R.id.layout_rec)
    RelativeLayout layoutRec;
    @BindView(R.id.rec_line)
    LinearLayout recLine;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.layout_wechat)
    LinearLayout layoutWechat;

    /**
     * WeChat id of the inviter, copied by btn_copy. It is null until the inviter response arrives
     * and set to an empty string when the inviter has none; the isEmpty check in onViewClicked
     * skips both cases.
     */
    private String wxno;
    /**
     * Cached team report, shared by every tab. It is null until requestUserTeamReport succeeds,
     * and while it is null each tab click sends a new request.
     */
    private AgentDataBean mAgentDataBean;
    /**
     * Report key of the selected tab. It starts as "add" to match tab 0, so the first load in
     * initView draws the chart.
     */
    private String dataType = "add";
    /**
     * Index of the selected tab, starting at 0 to match the initial selection; a click on the tab
     * already selected is ignored.
     */
    private int lastPos = 0;

    /**
     * Used only to move the indicator when a tab is clicked; no fragments are switched here.
     */
    FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_team;
    }

    @Override
    protected void initView() {
        // Dark status-bar text, for the light title bar.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        initTitleBar("我的团队");
        if (mTitleBar != null) {
            mTitleBar.getCenterText().getPaint().setFakeBoldText(true);
        }
        // A title's position in this list is the tab index that the click listener maps to
        // dataType, so the order must match the if chain below.
        final List<String> arrayList = new ArrayList();
        arrayList.add("新增\n会员");
        arrayList.add("有登录\n会员");
        arrayList.add("未登录\n会员");
        arrayList.add("有出单\n会员");
        arrayList.add("未出单\n会员");
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the five tabs evenly over the indicator's width instead of
        // scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return arrayList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(arrayList.get(index));
                // Needed so the "\n" in each title shows as two lines.
                simplePagerTitleView.setSingleLine(false);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_b7));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_ff7a));
                simplePagerTitleView.setOnClickListener(view -> {
                    // Index 0 is the chart tab. Indexes 1 to 4 map to "login", "nologin", "order"
                    // and "noorder". For example, tapping index 3 sets "order" and shows
                    // order_info in the count layout.
                    if (index != lastPos) {
                        lastPos = index;
                        if (index == 0) {
                            dataType = "add";
                            // Only swaps visibility when coming back from a text tab, where the
                            // chart was hidden.
                            if (mBarChart.getVisibility() != View.VISIBLE) {
                                mBarChart.setVisibility(View.VISIBLE);
                                layoutCount.setVisibility(View.GONE);
                            }
                            getAgentChartData(dataType);
                        } else {
                            mBarChart.setVisibility(View.GONE);
                            layoutCount.setVisibility(View.VISIBLE);
                            if (index == 1) {
                                dataType = "login";
                            } else if (index == 2) {
                                dataType = "nologin";
                            } else if (index == 3) {
                                dataType = "order";
                            } else if (index == 4) {
                                dataType = "noorder";
                            }
                            getAgentTextData(dataType);
                        }
                        // Without this call the indicator line would stay under the old tab. False
                        // makes it jump rather than scroll.
                        mFragmentContainerHelper.handlePageSelected(index, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(SizeUtils.dp2px(12));
                indicator.setRoundRadius(SizeUtils.dp2px(2));
                indicator.setColors(context.getResources().getColor(R.color.color_ff7a));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Attached after setNavigator, so the helper drives the navigator that was just built.
        mFragmentContainerHelper.attachMagicIndicator(magicIndicator);
        // Runs before the report request is started below, so the formatters that setData relies
        // on already exist.
        initChart();
        getRecommenderInfo();
        getTeamData();
        getAgentChartData(dataType);
        AnalyticsUtils.visitTeamPage(this);
    }

    /**
     * Redraws the chart from the cache if a report is stored; otherwise it requests the report
     * with the given type, and the chart is drawn when the response arrives.
     */
    private void getAgentChartData(String type) {
        if (mAgentDataBean == null) {
            requestData(type);
        } else {
            setData(mAgentDataBean);
        }
    }

    /**
     * Same as getAgentChartData, but fills the text count for login/order types. If no report is
     * cached, it is fetched, stored and drawn for this type when it arrives.
     */
    private void getAgentTextData(String type) {
        if (mAgentDataBean == null) {
            requestData(type);
        } else {
            setTextData(type);
        }
    }

    /**
     * Compares case-insensitively and picks one of the four TextInfo sections. "add" or any other
     * key changes nothing. mAgentDataBean must be non-null, which both callers check first.
     */
    private void setTextData(String type) {
        if (type.equalsIgnoreCase("login")) {
            setTvCountLabel(mAgentDataBean.login_info);
        } else if (type.equalsIgnoreCase("nologin")) {
            setTvCountLabel(mAgentDataBean.un_login_info);
        } else if (type.equalsIgnoreCase("order")) {
            setTvCountLabel(mAgentDataBean.order_info);
        } else if (type.equalsIgnoreCase("noorder")) {
            setTvCountLabel(mAgentDataBean.un_order_info);
        }
    }

    /**
     * Fetches the whole team report, whatever the type. The response is cached for every type, and
     * it is drawn for the type asked for: the chart for "add", the count otherwise.
     */
    private void requestData(String type) {
        ApiManager.getInstance().requestUserTeamReport(new SimpleCallBack<AgentDataBean>() {
            @Override
            public void onError(ApiException e) {
                // Errors are only logged: the view keeps its current content and the cache stays
                // null, so the next tab click tries again.
                LogUtils.d("requestUserTeamReport error:" + e.getMessage());
            }

            @Override
            public void onSuccess(AgentDataBean agentDataBean) {
                // Stored even when null, in which case nothing is drawn and later clicks request
                // again.
                mAgentDataBean = agentDataBean;
                // type is the value captured when the request was sent, not the current dataType.
                if (agentDataBean != null && type.equalsIgnoreCase("add")) {
                    setData(agentDataBean);
                } else if (agentDataBean != null) {
                    setTextData(type);
                }
            }
        });
    }

    /**
     * 获得团队数据（总成员、代理商等）
     */
    private void getTeamData() {
        // Fills the totals area through toSetTeamData. Errors only log, leaving the layout's
        // default texts.
        ApiManager.getInstance().requestMyTeamData(new SimpleCallBack<TeamDataBean>() {
            @Override
            public void onError(ApiException e) {
                LogUtils.d("requestMyTeamData error:" + e.getMessage());
            }

            @Override
            public void onSuccess(TeamDataBean teamDataBean) {
                if (teamDataBean != null) {
                    toSetTeamData(teamDataBean);
                }
            }
        });
    }

    /**
     * 获得邀请人信息
     */
    private void getRecommenderInfo() {
        // Fills the inviter card through toSetRecommenderInfo. Errors only log, so the card keeps
        // its layout state.
        ApiManager.getInstance().requestMyInviterInfo(new SimpleCallBack<User>() {
            @Override
            public void onError(ApiException e) {
                LogUtils.d("requestMyInviterInfo error:" + e.getMessage());
            }

            @Override
            public void onSuccess(User user) {
                if (user != null) {
                    toSetRecommenderInfo(user);
                }
            }
        });
    }

    /**
     * Sets the static look of the chart once; data is added later by setData.
     */
    private void initChart() {
        mYAxisValueFormatter = new YAxisValueFormatter();
        mXAxisValueFormatter = new XAxisValueFormatter();

        // Touch is off, so the chart cannot be tapped, dragged or zoomed; it only displays values.
        mBarChart.setTouchEnabled(false);
        mBarChart.setDrawBarShadow(false);
        mBarChart.setDrawValueAboveBar(true);
        //去掉右下角
        mBarChart.getDescription().setEnabled(false);
        mBarChart.setNoDataText("暂无数据");
        // MPAndroidChart draws value labels only while the number of entries stays within this
        // limit.
        mBarChart.setMaxVisibleValueCount(60);
        // 取消双指缩放
        mBarChart.setPinchZoom(false);
        mBarChart.setDrawGridBackground(false);
        ///x轴下面
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 去掉那些线
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextColor(ContextCompat.getColor(mContext, R.color.color_b7));//可以设置x轴lab字体颜色
        xAxis.setValueFormatter(mXAxisValueFormatter);
        //去掉左和右
        mBarChart.getAxisLeft().setEnabled(false);
        mBarChart.getAxisRight().setEnabled(false);
        mBarChart.getLegend().setEnabled(false);//去掉右上角
        mBarChart.getAxisLeft().setAxisMinimum(Utils.FLOAT_EPSILON);
        mBarChart.getAxisRight().setAxisMinimum(Utils.FLOAT_EPSILON);//设置最小值为0   否则没有数据的时候 会显示负数的坐标
    }

    /**
     * Each summary row maps to a TeamMemberActivity type code from 1 to 7 with a title, except
     * btn_copy and btn_go_team_order.
     */
    @OnClick({R.id.btn_go_team_order, R.id.ll_team_today, R.id.ll_team_under, R.id.ll_team_under_under, R.id.ll_team_yesterday, R.id.btn_copy, R.id.tv_sum_count, R.id.tv_zonjian_count})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_copy:
                if (!TextUtils.isEmpty(wxno)) {
                    ClipboardUtils.copyText(wxno);
                    AppToastUtils.showShort("复制成功");
                }
                break;
            case R.id.btn_go_team_order:
                JumpUtils.goOrderData("1", "1");
                break;
            case R.id.ll_team_today:
                goTeamMember("3", "今日新增");
                break;
            case R.id.ll_team_yesterday:
                goTeamMember("4", "昨日新增");
                break;
            case R.id.ll_team_under:
                goTeamMember("5", "直属会员");
                break;
            case R.id.ll_team_under_under:
                goTeamMember("6", "直属会员下级");
                break;
            case R.id.tv_sum_count:
                goTeamMember("1", "");
                break;
            case R.id.tv_zonjian_count:
                // The role comes from the stored user token. "r3" users, in any letter case, get
                // code 2; everyone else gets code 7. This matches the label set in toSetTeamData,
                // although that method compares case-sensitively.
                String role = AppApplication.getApplication().getAppDataManager().getUserToken().user.role;
                if (!TextUtils.isEmpty(role) && role.equalsIgnoreCase("r3")) {
                    goTeamMember("2", "运营商");
                } else {
                    goTeamMember("7", "直属运营商");
                }

                break;
        }
    }

    /**
     * Passes the type code and the title as string extras under "TEAM_NUMBER" and "title".
     */
    private void goTeamMember(String memberType, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("TEAM_NUMBER", memberType);
        bundle.putString("title", title);
        ActivityUtils.startActivity(bundle, this, TeamMemberActivity.class);
    }

    /**
     * Turns invite_info into one bar per count, with x equal to the list index, so bar i lines up
     * with date i through the x formatter. Example: counts [2, 5, 0] with three dates give the
     * entries (0,2), (1,5) and (2,0) and a label count of 3.
     */
    private void setData(AgentDataBean bean) {
        if (bean != null) {
            AgentChartInfo chartInfo = new AgentChartInfo();
            ArrayList<BarEntry> yVals1 = new ArrayList<>();
            // An empty or null count list leaves mEntryList as AgentChartInfo sets it by default.
            // The same applies to mXAxis below.
            if (bean.invite_info.count != null && bean.invite_info.count.size() > 0) {
                for (int i = 0; i < bean.invite_info.count.size(); i++) {
                    yVals1.add(new BarEntry(i, bean.invite_info.count.get(i).intValue()));
                }
                chartInfo.mEntryList = yVals1;
            }
            if (bean.invite_info.date != null && bean.invite_info.date.size() > 0) {
                chartInfo.mXAxis = bean.invite_info.date;
            }
            // One label per date, so each bar gets its own date under it.
            mBarChart.getXAxis().setLabelCount(chartInfo.mXAxis.size());
            BarDataSet set1;
            // create a dataset
            set1 = new BarDataSet(chartInfo.mEntryList, "");
            set1.setFormLineWidth(1f);
            set1.setDrawValues(true);
            List<GradientColor> gradientColors = new ArrayList<>();
            // One gradient, from color_ffa to color_ffd7, used for all bars.
            gradientColors.add(new GradientColor(ContextCompat.getColor(this, R.color.color_ffa), ContextCompat.getColor(this, R.color.color_ffd7)));
            set1.setGradientColors(gradientColors);
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets
            // create a data object with the datasets
            BarData data = new BarData(dataSets);
            data.setValueTextSize(9f);
            // Bar width is in x units, so each bar fills 0.4 of the space between two indexes.
            data.setBarWidth(0.4f);
            data.setValueTextColor(ContextCompat.getColor(mContext, R.color.color_96));
            data.setValueFormatter(mYAxisValueFormatter);
            // The labels are updated before setData, so the redraw shows the new dates rather than
            // the previous ones.
            mXAxisValueFormatter.updateXAxisData(chartInfo.mXAxis);
            mBarChart.setData(data);
            mBarChart.invalidate();
            // Each redraw, including a switch back to tab 0 from the cache, replays an 800 ms rise
            // along the y axis.
            mBarChart.animateY(800);
        }
    }


    /**
     * The bean's counts are strings and are shown as they are, except for the summed operator
     * count of "r3" users.
     */
    public void toSetTeamData(TeamDataBean bean) {
        if (bean != null) {
            tvSumCount.setText(bean.all_team_count);
            User user = AppApplication.getApplication().getAppDataManager().getUserToken().user;
            String role = user.role;
            // Case-sensitive, unlike the check in onViewClicked. For "r3" the four r2/r3 counts
            // are parsed as doubles: a null count throws NullPointerException and a non-numeric
            // one throws NumberFormatException.
            if (!TextUtils.isEmpty(role) && TextUtils.equals(role, "r3")) {
                tvIdLabel.setText("运营商");
                double r2AndR3Count = ArithUtils.add(Double.parseDouble(bean.direct_team_r2_count), Double.parseDouble(bean.indirect_team_r2_count));
                double r3AndR3Count = ArithUtils.add(Double.parseDouble(bean.direct_team_r3_count), Double.parseDouble(bean.indirect_team_r3_count));
                // Example: direct/indirect r2 of 3 and 2, and direct/indirect r3 of 1 and 4, give
                // 5 + 5 = 10, shown as the whole number "10".
                double count = ArithUtils.add(r2AndR3Count, r3AndR3Count);
                tvZonjianCount.setText(String.valueOf((long) count));

            } else {
                // Users without "r3" see only the direct r2 count, as the raw string.
                tvIdLabel.setText("直属运营商");
                tvZonjianCount.setText(bean.direct_team_r2_count);
            }
            tvTeamDataTotaltodaynumber.setText(bean.today_invite_count);
            tvTeamDataTotalyesterdaynumber.setText(bean.yesterday_invite_count);
            tvTeamDataNumbercount.setText(bean.direct_team_count);
            tvTeamDataNextnumbercount.setText(bean.indirect_team_count);
        }
    }

    /**
     * The card becomes visible only when the inviter has a name; otherwise nothing is changed.
     */
    public void toSetRecommenderInfo(User user) {
        if (user != null && !TextUtils.isEmpty(user.name)) {
            layoutRec.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(user.phone)) {
                tvTeamDataNumber.setText(user.phone);
            }
            if (!TextUtils.isEmpty(user.name)) {
                tvTeamDataNic.setText(user.name);
            }
            if (!TextUtils.isEmpty(user.role)) {
                // Role "r0", or no role at all, gets the director icon; any other role gets the
                // VIP icon.
                if (user.role.equals("r0")) {
                    ivTeamdata.setImageResource(R.mipmap.h4_my_vip_director_d);
                } else {
                    ivTeamdata.setImageResource(R.mipmap.h4_my_vip_icon_d);
                }
            } else {
                ivTeamdata.setImageResource(R.mipmap.h4_my_vip_director_d);
            }
            if (!TextUtils.isEmpty(user.avatar)) {
                ImageLoadUtils.loadCircleAvatarImage(AppApplication.getApplication(), user.avatar, ivTeamDataHead);
            }
            // Without a WeChat id, the row and its divider are hidden and wxno is cleared, so
            // btn_copy does nothing. Nothing here makes them visible again.
            if (TextUtils.isEmpty(user.wechat_account)) {
                layoutWechat.setVisibility(View.GONE);
                recLine.setVisibility(View.GONE);
                wxno = "";
            } else {
                wxno = user.wechat_account;
                tvWechat.setText("微信号：" + user.wechat_account);
            }

        }
    }

    /**
     * Skips a missing section. The count is turned into text by concatenation, so a null count
     * shows as "null"; date is placed in tvTab.
     */
    private void setTvCountLabel(AgentDataBean.TextInfo info) {
        if (info != null && tvCount != null) {
            tvCount.setText(info.count + "");
            tvTab.setText(info.date);
        }
    }
}
