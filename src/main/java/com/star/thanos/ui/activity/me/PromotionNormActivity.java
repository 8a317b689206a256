/*
 * Shows a fixed list of promotion rules in a vertical RecyclerView, loaded in one request through
 * ApiManager. initView sets up the title and adapter, shows the loading state and requests the
 * first page. Pull-to-refresh repeats that request. The callback either fills the adapter from the
 * first group of the response or switches the status view to empty or error.
 */
package com.star.thanos.ui.activity.me;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.star.thanos.R;
import com.star.thanos.data.bean.CMSBeanGroup;
import com.star.thanos.network.ApiManager;
import com.star.thanos.ui.activity.BaseActivity;
import com.star.thanos.ui.adapter.PromotionNomAdapter;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;

public class PromotionNormActivity extends BaseActivity {

    private PromotionNomAdapter mAdapter;
    /**
     * Set only after a response with at least one group, so a null value means nothing has been
     * shown yet.
     */
    private CMSBeanGroup mDataGroup;

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        initTitleBar("推广行为规范");
        // The title bar and its bold title text are changed only when the base class has provided
        // one.
        if (mTitleBar != null) {
            mTitleBar.getCenterText().getPaint().setFakeBoldText(true);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new PromotionNomAdapter(mContext, R.layout.item_promotion, new ArrayList<>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // Load-more is switched on, but every successful load calls loadMoreEnd(true), which ends
        // it and hides the footer, since the whole list arrives at once.
        mAdapter.setEnableLoadMore(true);
        mRecyclerView.setAdapter(mAdapter);
        // The status view is null-checked here, while the callbacks below call it directly.
        if (mStatusView != null) {
            mStatusView.showLoading();
        }
        requestCMSList(1);
    }

    /**
     * The "7" argument is fixed and page is not sent with the request; page only decides whether a
     * failure replaces the screen with the error view.
     */
    private void requestCMSList(int page) {
        ApiManager apiManager = ApiManager.getInstance();
        apiManager.requestCMSList("7",
                new SimpleCallBack<CMSBeanGroup>() {
                    @Override
                    public void onError(ApiException e) {
                        // Only a first-page failure swaps in the error view, and its retry repeats
                        // the same page; a toast is shown for every failure.
                        if (page <= 1) {
                            mStatusView.setOnRetryClickListener(v -> requestCMSList(page));
                            mStatusView.showError();
                        }

                        ToastUtils.showLong(e.getMessage());
                        // Ends any running pull-refresh on failure, as the success path does
                        // below.
                        finishRefresh();
                    }

                    @Override
                    public void onSuccess(CMSBeanGroup group) {
                        if (group != null) {
                            // Only the first group's list is shown. Empty data before any content
                            // shows the empty view; otherwise the current screen stays as it is.
                            if (group.data.size() > 0) {
                                mDataGroup = group;
                                // setNewData replaces the adapter's contents rather than
                                // appending, so a refresh never duplicates rows.
                                mAdapter.setNewData(mDataGroup.data.get(0).list);
                                mAdapter.loadMoreEnd(true);
                                mStatusView.showContent();
                            } else if (mDataGroup == null) {
                                mStatusView.showEmpty();
                            }
                        }
                        finishRefresh();
                    }
                });
    }

    /**
     * A refresh starts the indicator and reloads from page 1, so a failed refresh also shows the
     * error view.
     */
    @Override
    protected void onPullRefresh() {
        startRefresh();
        requestCMSList(1);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_promotion_morm;
    }
}
