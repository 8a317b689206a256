/*
 * Shows income and order figures for the period named by the "baobiao_tab" argument, fetched once
 * when the fragment first becomes visible. A successful response fills five text views, while a
 * failure only shows a toast and leaves them as laid out. Tapping the personal or the team areas
 * opens order data with a different second argument.
 */
package com.star.thanos.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.star.thanos.R;
import com.star.thanos.data.bean.GetMyAllMoneyBean;
import com.star.thanos.network.ApiManager;
import com.star.thanos.utils.AppToastUtils;
import com.star.thanos.utils.JumpUtils;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

public class FragmentBaoBiao extends BaseFragment {


    @BindView(R.id.tvmoney)
    TextView tvmoney;
    @BindView(R.id.tvtbmoney)
    TextView tvtbmoney;
    @BindView(R.id.tvtbordernum)
    TextView tvtbordernum;
    @BindView(R.id.tvteamtbmoney)
    TextView tvteamtbmoney;
    @BindView(R.id.tvteamtbordernum)
    TextView tvteamtbordernum;



    /**
     * Period sent to requestIncomeReport; initView replaces it with the argument, or with the
     * fallback when reading the arguments throws.
     */
    private String baoBiaoTab = "今日";


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_baobiao;
    }

    @Override
    protected void initView() {
        try {
            // A null getArguments() makes this call throw, and the catch then sets the fallback
            // value.
            baoBiaoTab = getArguments().getString("baobiao_tab");
        } catch (Exception e) {
            baoBiaoTab = "today";
        }

    }

    @Override
    protected void onFragmentFirstVisible() {
        requestData();
    }

    private void requestData() {

        ApiManager.getInstance().requestIncomeReport(baoBiaoTab, new SimpleCallBack<GetMyAllMoneyBean>() {

            @Override
            public void onError(ApiException e) {
                AppToastUtils.showShort("操作失败，请重试");

            }

            @Override
            public void onSuccess(GetMyAllMoneyBean response) {
                // A null response leaves every view untouched.
                if (response != null)
                    setPageData(response);
            }
        });


    }

    /**
     * Expects a non-null response; each field is shown as received, with no formatting.
     */
    public void setPageData(GetMyAllMoneyBean response) {
        tvmoney.setText(response.umoney);
        tvtbmoney.setText(response.tb_myordermoney);
        tvtbordernum.setText( response.tb_myorderconut);
        tvteamtbmoney.setText( response.tb_teamordermoney);
        tvteamtbordernum.setText(response.tb_teamordercount);
    }

    @OnClick({R.id.llmyamount, R.id.llmyorders, R.id.llteamamount, R.id.llteamorders})
    public void onViewClicked(View view) {
        // Personal amount and orders share one destination and team amount and orders another;
        // only the second argument differs.
        switch (view.getId()) {
            case R.id.llmyamount:
            case R.id.llmyorders:
                JumpUtils.goOrderData("0", "0");
                break;
            case R.id.llteamamount:
            case R.id.llteamorders:
                JumpUtils.goOrderData("0", "1");
                break;
        }
    }
}
