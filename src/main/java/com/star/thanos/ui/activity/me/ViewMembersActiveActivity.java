/*
 * Shows one team member's profile and that member's activity for a chosen period. initView reads
 * the member id from the "viewmember_uid" extra and places a MemberActiveFragment in
 * fl_member_active. It then starts two independent requests: the profile for the header and the
 * report for the default period "today". Each period tab calls selectTime, which recolors the
 * tabs, requests that period's report and pushes the result into the same fragment.
 */
package com.star.thanos.ui.activity.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.star.thanos.R;
import com.star.thanos.data.bean.TeamMonthBean;
import com.star.thanos.data.bean.User;
import com.star.thanos.network.ApiManager;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.activity.BaseActivity;
import com.star.thanos.ui.fragment.MemberActiveFragment;
import com.star.thanos.utils.AppToastUtils;
import com.star.thanos.utils.ImageLoadUtils;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

/**
 * 团队成员详情：成员资料 + 今日/昨日/本月/上月 活跃数据
 */
public class ViewMembersActiveActivity extends BaseActivity {
    @BindView(R.id.iv_member_head)
    ImageView ivMemberHead;
    @BindView(R.id.tv_member_name)
    TextView tvMemberName;
    @BindView(R.id.tv_member_phone)
    TextView tvMemberPhone;
    @BindView(R.id.tv_member_time)
    TextView tvMemberTime;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.tv_yesterday)
    TextView tvYesterday;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_last_month)
    TextView tvLastMonth;

    /**
     * The member id from the intent, sent as-is with both the profile request and the report
     * request; it is null if the extra is absent.
     */
    private String mUid;
    /**
     * One fragment is reused for all four periods; only its data changes, through setData.
     */
    private MemberActiveFragment mActiveFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_view_members_active;
    }

    @Override
    protected void initView() {
        initTitleBar("成员详情");
        mUid = getIntent().getStringExtra("viewmember_uid");
        mActiveFragment = new MemberActiveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("member_type_data", "today");
        mActiveFragment.setArguments(bundle);
        // commitNow attaches the fragment synchronously, so it is in place before the first report
        // request below is started.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_member_active, mActiveFragment).commitNow();
        requestMemberInfo();
        selectTime(tvToday, "today");
    }

    private void requestMemberInfo() {
        ApiManager.getInstance().requestMemberInfo(mUid, new SimpleCallBack<User>() {
            @Override
            public void onError(ApiException e) {
                AppToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(User user) {
                if (user == null) {
                    return;
                }
                tvMemberName.setText(user.name);
                tvMemberPhone.setText(user.phone);
                // created_at is shown as received, with no date formatting applied.
                tvMemberTime.setText("注册时间：" + user.created_at);
                // Without an avatar URL, the layout's default image stays.
                if (!TextUtils.isEmpty(user.avatar)) {
                    ImageLoadUtils.loadCircleAvatarImage(AppApplication.getApplication(), user.avatar, ivMemberHead);
                }
            }
        });
    }

    @OnClick({R.id.tv_today, R.id.tv_yesterday, R.id.tv_month, R.id.tv_last_month})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_today:
                selectTime(tvToday, "today");
                break;
            case R.id.tv_yesterday:
                selectTime(tvYesterday, "yesterday");
                break;
            case R.id.tv_month:
                selectTime(tvMonth, "month");
                break;
            case R.id.tv_last_month:
                selectTime(tvLastMonth, "lastMonth");
                break;
        }
    }

    /**
     * Highlights the selected tab in color_ff7a and the other three in color_999, then requests
     * the report for timeType. For example, tapping tvMonth sends "month". Responses are not tied
     * to the tab that requested them, so when requests overlap, the fragment shows whichever
     * response arrives last.
     */
    private void selectTime(TextView selected, String timeType) {
        for (TextView tv : new TextView[]{tvToday, tvYesterday, tvMonth, tvLastMonth}) {
            tv.setTextColor(ContextCompat.getColor(this, tv == selected ? R.color.color_ff7a : R.color.color_999));
        }
        ApiManager.getInstance().requestMemberReportInfo(mUid, timeType, new SimpleCallBack<TeamMonthBean>() {
            @Override
            public void onError(ApiException e) {
                AppToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(TeamMonthBean bean) {
                // A null body leaves the fragment showing the previous period's data.
                if (bean != null) {
                    mActiveFragment.setData(bean);
                }
            }
        });
    }
}
