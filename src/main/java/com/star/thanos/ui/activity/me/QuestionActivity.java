/*
 * Shows a vertical list of question titles from one server request, with a loading and error
 * status view and pull-to-refresh turned off. initView sets up the title bar, list and adapter,
 * shows the loading state, then calls requestCMSList(1). The callback either fills the adapter and
 * ends load-more, or shows the error view with a retry. mDataGroup holds the last successful
 * response, and item taps do nothing.
 */
package com.star.thanos.ui.activity.me;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.star.thanos.R;
import com.star.thanos.data.bean.CMSBeanGroup;
import com.star.thanos.network.ApiManager;
import com.star.thanos.ui.activity.BaseActivity;
import com.star.thanos.ui.adapter.QuestionTitleAdapter;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;

public class QuestionActivity extends BaseActivity {

    private CMSBeanGroup mDataGroup;
    private QuestionTitleAdapter mAdapter;

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        initTitleBar("常见问题");
        if (mTitleBar != null) {
            mTitleBar.getCenterText().getPaint().setFakeBoldText(true);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new QuestionTitleAdapter(mContext, R.layout.item_question_title, new ArrayList<>());
        mAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
        });
        mAdapter.setEnableLoadMore(true);
        mRecyclerView.setAdapter(mAdapter);
        if (mStatusView != null) {
            mStatusView.showLoading();
        }
        // Refresh is disabled, so after an error the only way to reload is the error view's retry
        // button.
        mRefreshLayout.setEnabled(false);
        requestCMSList(1);
    }

    private void requestCMSList(int page) {
        // The request always sends "1"; page only decides whether a failure replaces the screen
        // with the error view.
        ApiManager.getInstance().requestCMSList("1", new SimpleCallBack<CMSBeanGroup>() {

            @Override
            public void onError(ApiException e) {
                // Only the first load swaps in the error view, and its retry repeats the same call
                // with the same page.
                if (page <= 1) {
                    mStatusView.setOnRetryClickListener(v -> requestCMSList(page));
                    mStatusView.showError();
                }
                ToastUtils.showLong(e.getMessage());
                finishRefresh();
            }

            @Override
            public void onSuccess(CMSBeanGroup data) {
                // A null response leaves the list and status view as they were; finishRefresh
                // still runs on both paths.
                if (data != null) {
                    mDataGroup = data;
                    mAdapter.setNewData(mDataGroup.data);
                    // Loading is marked as ended with the end footer hidden, so this one response
                    // is treated as the whole list.
                    mAdapter.loadMoreEnd(true);
                    mStatusView.showContent();
                }
                finishRefresh();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question;
    }
}
