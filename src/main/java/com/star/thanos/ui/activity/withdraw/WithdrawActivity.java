/*
 * Runs a withdrawal screen: the user picks one of six amount options or types a custom amount,
 * sees the balance and settlement figures, and submits a withdrawal request. initView builds the
 * option arrays, preselects the first option, starts the asynchronous withdraw-data request and
 * fills the account row from the cached user token. changeOptionItem keeps the highlighted option,
 * lastItem and wdMoney in step. handleWithdraw checks wdMoney against mWithdrawData, which only
 * handleWithdrawData sets after a successful request, before calling the apply endpoint. Event
 * 1002 refreshes the account row, and a successful withdrawal posts 1005 and closes the screen.
 */
package com.star.thanos.ui.activity.withdraw;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.star.thanos.R;
import com.star.thanos.data.bean.PostEvent;
import com.star.thanos.data.bean.Result;
import com.star.thanos.data.bean.User;
import com.star.thanos.data.bean.WithdrawData;
import com.star.thanos.network.ApiManager;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.activity.BaseActivity;
import com.star.thanos.ui.activity.me.RecordActivity;
import com.star.thanos.utils.AnalyticsUtils;
import com.star.thanos.utils.AppToastUtils;
import com.star.thanos.utils.EventManager;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.text.MessageFormat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawActivity extends BaseActivity {

    @BindView(R.id.tvbalance)
    TextView tvbalance;
    @BindView(R.id.tvamount)
    TextView tvamount;
    @BindView(R.id.tvaccountname)
    TextView tvaccountname;
    @BindView(R.id.tvaccount)
    TextView tvaccount;
    @BindView(R.id.tvupdate)
    TextView tvupdate;
    @BindView(R.id.llaccount)
    LinearLayout llaccount;
    @BindView(R.id.llcustom)
    LinearLayout llcustom;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.tv_6)
    TextView tv6;
    @BindView(R.id.tv_invitation_code)
    TextView tvInvitationCode;
    @BindView(R.id.tv_current_time)
    TextView tvCurrentTime;
    @BindView(R.id.etmoney)
    EditText etmoney;
    @BindView(R.id.tvbalancetips)
    TextView tvbalancetips;

    /**
     * Parallel arrays: index i is an option button and its fixed amount; the trailing 0 belongs to
     * the custom option, whose amount is read from etmoney at submit time.
     */
    private TextView[] tvMoneys = null;
    private int[] vlMoneys = null;
    /**
     * Index of the highlighted option; -1 before the first selection so changeOptionItem has
     * nothing to un-highlight.
     */
    private int lastItem = -1;
    /**
     * Stays null until the withdraw-data request succeeds; handleWithdraw refuses to submit while
     * it is null.
     */
    private WithdrawData mWithdrawData = null;
    /**
     * Amount to submit, set from vlMoneys on selection and replaced by the parsed text when the
     * custom option is active.
     */
    private double wdMoney = 0.0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_with_draw;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        initTitleBar("提现");
        TitleBar.ActionList leftActionList = new TitleBar.ActionList();
        leftActionList.add(new TitleBar.TextAction("记录") {
            @Override
            public void performAction(View view) {
                ActivityUtils.startActivity(RecordActivity.class);
            }
        });
        // The title bar styling and the extra action are applied only when the base class supplied
        // mTitleBar.
        if (null != mTitleBar) {
            mTitleBar.getCenterText().getPaint().setFakeBoldText(true);
            mTitleBar.setActionTextColor(ContextCompat.getColor(mContext, R.color.black));
            mTitleBar.addActions(leftActionList);
        }
        // The arrays must exist before changeOptionItem(0) indexes them, and their order matches
        // the tv_1..tv_6 cases in onViewClicked.
        tvMoneys = new TextView[]{tv1, tv2, tv3, tv4, tv5, tv6};
        vlMoneys = new int[]{10, 50, 100, 500, 1000, 0};
        changeOptionItem(0);
        // Without a cached token the invite code view keeps its layout text.
        if (AppApplication.getApplication().getAppDataManager().getUserToken() != null) {
            String invite_code = AppApplication.getApplication().getAppDataManager().getUserToken().user.invite_code;
            tvInvitationCode.setText(invite_code);
        }
        tvCurrentTime.setText(TimeUtils.getNowString());
        // The first call is asynchronous and fills the balance later; the second reads only the
        // local user and completes at once.
        requestWithdrawData();
        requestWithdrawAccount();
        AnalyticsUtils.visitWithdrawPage(this);
    }

    /**
     * Out-of-range indexes and re-selecting the current option do nothing. Example: with lastItem
     * 0, index 2 resets tv1's style, highlights tv3, hides the custom row and sets wdMoney to 100.
     */
    private void changeOptionItem(int items) {
        if (items < 0 || items >= tvMoneys.length) return;
        if (lastItem != items) {
            if (lastItem != -1) {
                tvMoneys[lastItem].setBackground(ContextCompat.getDrawable(mContext, R.drawable.shap_with_draw_item_bg));
                tvMoneys[lastItem].setTextColor(ContextCompat.getColor(mContext, R.color.gray_484747));
            }
            tvMoneys[items].setBackground(ContextCompat.getDrawable(mContext, R.drawable.shap_with_draw_item_select_bg));
            tvMoneys[items].setTextColor(ContextCompat.getColor(mContext, R.color.color_4a));
            // Index 5 is the custom option: its input row is shown and focused, and wdMoney
            // becomes 0 until handleWithdraw reads the text.
            if (items == 5) {
                llcustom.setVisibility(View.VISIBLE);
                etmoney.requestFocus();
            } else {
                llcustom.setVisibility(View.GONE);
                KeyboardUtils.hideSoftInput(etmoney);
            }
            wdMoney = vlMoneys[items];
            lastItem = items;
        }
    }

    /**
     * 接收post发送过来的消息
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PostEvent eventBean) {
        // Only event code 1002 is handled; it re-reads the account from the stored user token.
        switch (eventBean.what) {
            case 1002:
                requestWithdrawAccount();
                break;
        }
    }

    /**
     * No network call is made; the account comes from the cached token. Name and account show only
     * when both are non-empty, otherwise a prompt replaces the name and the account and update
     * views are hidden.
     */
    private void requestWithdrawAccount() {
        User mUser = AppApplication.getApplication().getAppDataManager().getUserToken() != null
                ? AppApplication.getApplication().getAppDataManager().getUserToken().user : null;
        if (mUser != null && !TextUtils.isEmpty(mUser.real_name) && !TextUtils.isEmpty(mUser.alipay_account)) {
            tvaccountname.setText(mUser.real_name);
            tvaccount.setText(mUser.alipay_account);
            tvaccount.setVisibility(View.VISIBLE);
            tvupdate.setVisibility(View.VISIBLE);
        } else {
            tvaccountname.setText("点击设置提现支付宝账号");
            tvaccount.setVisibility(View.GONE);
            tvupdate.setVisibility(View.GONE);
        }
    }

    /**
     * On error only a toast appears and mWithdrawData stays null, which blocks handleWithdraw.
     */
    private void requestWithdrawData() {
        ApiManager.getInstance().requestWithdrawData(new SimpleCallBack<WithdrawData>() {
            @Override
            public void onError(ApiException e) {
                AppToastUtils.showShort("请求失败，请重试");
            }

            @Override
            public void onSuccess(WithdrawData mData) {
                if (mData != null) handleWithdrawData(mData);
            }
        });
    }

    /**
     * cashBalance is a string shown as is and parsed as a double later in handleWithdraw; the
     * pattern fills {0}, {1} and {2} with last month, this month and unsettled figures in that
     * order.
     */
    private void handleWithdrawData(WithdrawData mData) {
        if (mData != null) {
            mWithdrawData = mData;
            tvbalance.setText(mData.cashBalance);
            String amount = MessageFormat.format("上月已结算{0}  本月已结算{1}  待结算{2}", mData.lastMonthSettle,
                    mData.thisMonthSettle, mData.unsettled);
            String bsTips = MessageFormat.format("可以提现金额￥{0}", mData.cashBalance);
            tvbalancetips.setText(bsTips);
            tvamount.setText(amount);
        }
    }

    /**
     * Single click handler for every bound view; the generated binding routes each click here and
     * the id selects the action.
     */
    @OnClick({R.id.tvupdate, R.id.llaccount, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6, R.id.tv_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llaccount:
            case R.id.tvupdate:
                handleAccount();
                break;
            case R.id.tv_start:
                handleWithdraw();
                break;
            case R.id.tv_1:
                changeOptionItem(0);
                break;
            case R.id.tv_2:
                changeOptionItem(1);
                break;
            case R.id.tv_3:
                changeOptionItem(2);
                break;
            case R.id.tv_4:
                changeOptionItem(3);
                break;
            case R.id.tv_5:
                changeOptionItem(4);
                break;
            case R.id.tv_6:
                changeOptionItem(5);
                break;
            default:
        }
    }

    /**
     * Checks run in order: custom text, loaded data, minimum of 1, balance. Example: cashBalance
     * "80" with the 100 option gives 100 > 80, so a toast shows and nothing is sent; an empty
     * custom field gives 0 and fails the minimum check.
     */
    private void handleWithdraw() {
        if (lastItem == 5) {
            wdMoney = !TextUtils.isEmpty(etmoney.getText().toString()) ? Integer.parseInt(etmoney.getText().toString()) : 0;
        }
        if (mWithdrawData == null) {
            AppToastUtils.showShort("数据错误，请刷新界面重试");
            return;
        }
        if (wdMoney < 1.00) {
            AppToastUtils.showShort("金额不可小于1元");
            return;
        }
        double max = Double.parseDouble(mWithdrawData.cashBalance);
        if (wdMoney > max) {
            AppToastUtils.showShort("提现金额已超过可提现金额");
            return;
        }
        // The loading indicator started here is stopped in both callbacks.
        showLoading();
        // The amount is sent as String.valueOf of a double, so 50 becomes "50.0".
        ApiManager.getInstance().requestWithdrawApply(String.valueOf(wdMoney), "alipay", new SimpleCallBack<Result>() {
            @Override
            public void onError(ApiException e) {
                AppToastUtils.showShort(e.getMessage());
                stopLoading();
                AnalyticsUtils.clickWithdrawFail(WithdrawActivity.this, e.getMessage());
            }

            @Override
            public void onSuccess(Result mData) {
                // Shows the server message or a fallback, posts 1005 so subscribers can react,
                // then closes this screen.
                AppToastUtils.showLong(!TextUtils.isEmpty(mData.getMsg()) ? mData.getMsg() : "操作成功");
                EventManager.post(1005);
                stopLoading();
                ActivityUtils.finishActivity(WithdrawActivity.this);
                AnalyticsUtils.clickWithdrawSuccess(WithdrawActivity.this);
            }
        });
        // Recorded when the request is sent, before its outcome; the callbacks record success or
        // failure separately.
        AnalyticsUtils.clickWithdraw(this);
    }

    private void handleAccount() {
        ActivityUtils.startActivity(UpdateAccountActivity.class);
    }
}
