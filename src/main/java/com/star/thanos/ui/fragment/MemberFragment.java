/*
 * Shows the signed-in user's membership card, growth progress and a grid of upgrade rights,
 * filling the card first from the locally stored user and then from a member-center network
 * request. initView runs first: it sizes the card, sets status-bar styling and decides from the
 * jump level argument whether the back arrows show. onFragmentFirstVisible then paints the cached
 * user, starts the refresh spinner and requests server data, while onPullRefresh repeats only the
 * request. The request callback hands the response to setWitnessData, which draws the equity text
 * and grid through initShengjiPower and the progress bar and score text from the growth values.
 */
package com.star.thanos.ui.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.star.thanos.R;
import com.star.thanos.data.bean.UCenterInfoBean;
import com.star.thanos.data.bean.User;
import com.star.thanos.network.ApiManager;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.activity.member.MemberHowUpgradeActivity;
import com.star.thanos.ui.adapter.UpgradePowerAdapter;
import com.star.thanos.ui.widget.progress.HorizontalProgressBar;
import com.star.thanos.utils.AnalyticsUtils;
import com.star.thanos.utils.DataFormatUtil;
import com.star.thanos.utils.ImageLoadUtils;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class MemberFragment extends BaseFragment {
    /**
     * Stores the jump level in the arguments bundle under JUMPLEVLE so initView can read it back
     * even after the system recreates the fragment; "1" hides both back arrows, any other value
     * shows them.
     */
    public static MemberFragment getInstance(String mJumpLevle) {
        MemberFragment mFragment = new MemberFragment();
        Bundle bundle = new Bundle();
        bundle.putString(JUMPLEVLE, mJumpLevle);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    /**
     * Bundle key shared by getInstance, which writes the jump level, and initView, which reads it.
     */
    static String JUMPLEVLE = "jumplevle";
    @BindView(R.id.tv_btn_get_growth_what)
    TextView tvBtnGetGrowthWhat;
    @BindView(R.id.iv_head_member)
    ImageView ivHeadMember;
    @BindView(R.id.tv_member_nick)
    TextView tvMemberNick;
    @BindView(R.id.tv_member_level)
    TextView tvMemberLevel;
    @BindView(R.id.progess_hori)
    HorizontalProgressBar progessHori;

    @BindView(R.id.ll_progress)
    LinearLayout llProgress;

    @BindView(R.id.tv_user_value)
    TextView tvUserValue;
    @BindView(R.id.ll_progress_num)
    LinearLayout llProgressNum;
    @BindView(R.id.tv_btn_sj)
    TextView tvBtnSj;
    @BindView(R.id.ll_sj_btn)
    LinearLayout llSjBtn;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;

    @BindView(R.id.tv_equity)
    TextView tvEquity;
    @BindView(R.id.ll_top_up)
    LinearLayout llTopUp;
    @BindView(R.id.rv_equity)
    RecyclerView rvEquity;
    @BindView(R.id.rl_equity)
    RelativeLayout rlEquity;
    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;
    @BindView(R.id.scrollview_member)
    NestedScrollView scrollviewMember;
    @BindView(R.id.iv_back_member)
    ImageView ivBackMember;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.top_layout)
    Toolbar topLayout;
    @BindView(R.id.rootview)
    FrameLayout rootview;
    private boolean isFirstLoad = true;
    UpgradePowerAdapter mUpgradePowerAdapter;
    boolean isLevel2 = false;
    private boolean isShare = false;
    /**
     * Backing list given to the adapter once; later loads refill this same instance so the adapter
     * sees the new items.
     */
    List<UCenterInfoBean.EquityBean.DetailBean> mEdList;
    /**
     * Growth data from the latest successful response, replaced only when the response carries a
     * growth block.
     */
    UCenterInfoBean.GrowthBean mGrowthBean;
    String jumper_level_1 = "1";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_member_v2;
    }

    private ImmersionBar mImmersionBar;
    /**
     * Holds 100dp converted to pixels, set in initView.
     */
    int maxScollY = 0;

    @Override
    protected void initView() {
        // Expects arguments to be present, as getInstance guarantees; a missing key falls back to
        // "1".
        jumper_level_1 = getArguments().getString(JUMPLEVLE, "1");
        if (jumper_level_1.equalsIgnoreCase("1")) {//首页直接跳转至会员中心
            ivBackMember.setVisibility(View.GONE);
            ivBackTop.setVisibility(View.GONE);
        } else {
            ivBackMember.setVisibility(View.VISIBLE);
            ivBackTop.setVisibility(View.VISIBLE);
            // Both arrows close the hosting activity rather than popping the fragment.
            ivBackMember.setOnClickListener(v -> ActivityUtils.finishActivity(getActivity()));
            ivBackTop.setOnClickListener(v -> ActivityUtils.finishActivity(getActivity()));
        }
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(false).init();
        // The toolbar starts fully transparent.
        topLayout.setAlpha(0f);
        maxScollY = SizeUtils.dp2px(100);

        scrollviewMember.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            }
        });

        // 获取控件当前的布局参数
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) llUserInfo.getLayoutParams();
        // Example: on a 1080px-wide screen at density 3, 24dp is 72px, so the width is 1008 and
        // the height is 1008 * 195 / 336 = 585; integer division truncates any remainder.
        linearParams.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(24);// 宽为屏幕宽减去24dp
        linearParams.height = linearParams.width * 195 / 336;// 高按 336:195 的比例
        llUserInfo.setLayoutParams(linearParams);
        ImmersionBar.with(getActivity());
        int dp2px = SizeUtils.dp2px(50);
        int statusBarHeight = ImmersionBar.getStatusBarHeight(getActivity());
        // Moves the resting position of the pull-refresh indicator below the status bar plus 50dp,
        // so it is not drawn under the top bar.
        mRefreshLayout.setProgressViewEndTarget(false, statusBarHeight + dp2px);
    }

    @Override
    protected void onFragmentFirstVisible() {
        // Cached user data is drawn before the request so the card is not blank while loading.
        setUserInfoView();
        startRefresh();//开始下拉刷新动画
        getUserPerfectInfo();
    }

    @Override
    public void onPullRefresh() {
        getUserPerfectInfo();
    }

    /**
     * Both callbacks end with finishRefresh, so the spinner stops on success, on a null body and
     * on error; errors are only logged and the previous content stays.
     */
    private void getUserPerfectInfo() {
        ApiManager.getInstance().requestMemberUCenterInfo(new SimpleCallBack<UCenterInfoBean>() {
            @Override
            public void onError(ApiException e) {
                LogUtils.d("requestMemberUCenterInfo error:" + e.getMessage());
                finishRefresh();
            }

            @Override
            public void onSuccess(UCenterInfoBean mInfo) {
                if (mInfo != null) {
                    setWitnessData(mInfo);
                }
                finishRefresh();
            }
        });
    }

    /**
     * Reads the user from the app's stored token; any exception here, such as a missing token,
     * leaves the card as laid out. INVISIBLE rather than GONE keeps the hidden views' space, so
     * the card layout does not shift for top-level users.
     */
    private void setUserInfoView() {
        try {
            User mUser = AppApplication.getApplication().getAppDataManager().getUserToken().user;
            if (mUser != null) {
                if (!TextUtils.isEmpty(mUser.avatar)) {
                    // 设置头像
                    ImageLoadUtils.loadCircleAvatarImage(AppApplication.getApplication(), mUser.avatar, ivHeadMember);
                }
                // 设置用户名
                tvMemberNick.setText(mUser.name);
                // 设置用户等级
                tvMemberLevel.setText(DataFormatUtil.FormatMemberLevel(mUser.role));
                // Role "r3" is treated as the top level: the upgrade button and the how-to link
                // are hidden, but the progress rows stay.
                if (mUser.role.equalsIgnoreCase("r3")) {//等级到顶
                    tvBtnGetGrowthWhat.setVisibility(View.INVISIBLE);
                    llProgress.setVisibility(View.VISIBLE);
                    llProgressNum.setVisibility(View.VISIBLE);
                    llSjBtn.setVisibility(View.INVISIBLE);
                } else {
                    tvBtnGetGrowthWhat.setVisibility(View.VISIBLE);
                    llProgress.setVisibility(View.VISIBLE);
                    llProgressNum.setVisibility(View.VISIBLE);
                    llSjBtn.setVisibility(View.VISIBLE);
                    tvBtnSj.setText("升级" + DataFormatUtil.FormatNextMemberLevel(mUser.role));
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Also calls finishRefresh itself, so any caller stops the spinner. A missing equity block
     * hides both the text and the grid container. Growth is drawn only when both score strings are
     * non-empty.
     */
    public void setWitnessData(UCenterInfoBean mInfo) {
        try {
            finishRefresh();
            if (mInfo != null && mInfo.equity != null) {
                rlEquity.setVisibility(View.VISIBLE);
                tvEquity.setVisibility(View.VISIBLE);
                tvEquity.setText(mInfo.equity.tips + "");
                initShengjiPower(mInfo.equity.detail);
            } else {
                tvEquity.setVisibility(View.GONE);
                rlEquity.setVisibility(View.GONE);
            }
            if (mInfo != null && mInfo.growth != null) {
                mGrowthBean = mInfo.growth;
                if (mGrowthBean != null && !TextUtils.isEmpty(mGrowthBean.integral_config) && !TextUtils.isEmpty(mGrowthBean.integral_total)) {
                    mGrowthBean = mInfo.growth;
                    String mValue1 = mGrowthBean.integral_config;//升级积分
                    String mValue2 = mGrowthBean.integral_total;//我的积分
                    // Example: integral_total "250" over integral_config "1000" gives 0.25 * 100 =
                    // 25. A config of "0" gives Infinity, which the int cast turns into
                    // Integer.MAX_VALUE and the next line caps to 100. Non-numeric text throws
                    // NumberFormatException, caught below, leaving the bar and text unchanged
                    // while the equity part is already applied.
                    int mProgress = (int) (Float.parseFloat(mValue2) / Float.parseFloat(mValue1) * 100);
                    if (mProgress >= 100) mProgress = 100;
                    progessHori.setProgressWithAnimation(mProgress);
                    TextAppearanceSpan span = null;
                    span = new TextAppearanceSpan(getActivity(), R.style.member_growt);
                    SpannableString ss = new SpannableString(mValue2 + "/" + mValue1);
                    // Styles only the user's own score, e.g. characters 0 to 3 ("250") of
                    // "250/1000".
                    ss.setSpan(span, 0, mValue2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvUserValue.setText(ss, TextView.BufferType.SPANNABLE);
                }
            }
        } catch (NumberFormatException e) {
        }
    }

    @OnClick({R.id.tv_btn_get_growth_what, R.id.tv_btn_sj})
    public void onViewClicked(View view) {
        // Both ids fall through to the same action: open the upgrade explanation screen and record
        // an analytics click.
        switch (view.getId()) {
            case R.id.tv_btn_get_growth_what://如何提升成长值
            case R.id.tv_btn_sj://会员升级
                ActivityUtils.startActivity(MemberHowUpgradeActivity.class);
                AnalyticsUtils.clickHowUpgrade(getActivity());
                break;
        }
    }

    /**
     * 升级权益数据和适配器
     *
     * @param mList
     */
    private void initShengjiPower(List<UCenterInfoBean.EquityBean.DetailBean> mList) {
        // A null or empty list hides the whole equity container.
        if (mList != null && !mList.isEmpty()) {
            rlEquity.setVisibility(View.VISIBLE);
            rvEquity.setVisibility(View.VISIBLE);
            if (mEdList == null) {
                mEdList = new ArrayList<>();
            }
            // Clearing and refilling in place keeps the list instance the adapter already holds.
            if (mEdList.size() > 0) {
                mEdList.clear();
            }
            mEdList.addAll(mList);
            if (mUpgradePowerAdapter == null) {
                //UpgradePowerAdapter 是适配器类，R.layout.rv_item_upgrade_power里面是加载的布局,mEdList是数据源
                mUpgradePowerAdapter = new UpgradePowerAdapter(getActivity(), R.layout.rv_item_upgrade_power, mEdList);
                // The three-column vertical grid and the adapter are attached only on the first
                // load; later loads just notify the adapter.
                rvEquity.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
                rvEquity.setAdapter(mUpgradePowerAdapter);
            } else {
                mUpgradePowerAdapter.notifyDataSetChanged();
            }
        } else {
            rlEquity.setVisibility(View.GONE);
        }
    }

}
