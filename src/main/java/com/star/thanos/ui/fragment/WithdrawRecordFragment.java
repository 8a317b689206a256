/*
 * Shows the user's withdrawal records as a paged list. The first page loads on first display and
 * on pull-to-refresh, and the adapter's load-more callback asks for the page after the last
 * successful reply kept in mDataGroup. requestMessage sets the list, the load-more footer and the
 * status view from each reply: page 1 replaces the data and later pages append to it. A
 * back-to-top button slides away and back as the scroll listener reports hide and show.
 */
package com.star.thanos.ui.fragment;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.star.thanos.R;
import com.star.thanos.data.bean.WithdrawRecordGroup;
import com.star.thanos.interfaces.HidingScrollListener;
import com.star.thanos.network.ApiManager;
import com.star.thanos.ui.adapter.WithdrawRecordAdapter;
import com.star.thanos.utils.RecyclerItemDecoration;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;

/**
 * 我的提现列表
 */
public class WithdrawRecordFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.btn_fab)
    ImageView btnFab;
    private WithdrawRecordAdapter mAdapter;
    /**
     * Last successful reply; its current_page and hasMore decide which page load-more asks for
     * next. It stays null until a request succeeds.
     */
    private WithdrawRecordGroup mDataGroup;
    @Override
    protected int getLayoutId() {
        return R.layout.layout_refresh_recyclerview;
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.addItemDecoration(new RecyclerItemDecoration(getActivity(), 0,
                1, ContextCompat.getColor(getActivity(), R.color.classica_bg)));
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new WithdrawRecordAdapter(new ArrayList<>());
        // Registers this fragment as the load-more callback, so the adapter calls
        // onLoadMoreRequested when the end of the list is reached.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
        });
        mAdapter.setEnableLoadMore(true);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new HidingScrollListener(5) {
            @Override
            public void onHide() {
                hideViews();
            }

            @Override
            public void onShow() {
                showViews();
            }
        });

        // Shows the loading screen until the first reply replaces it with content, the empty
        // screen or the error screen.
        if (mStatusView != null) {
            mStatusView.showLoading();
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        requestMessage(1);
    }

    private void requestMessage(int page) {
        ApiManager.getInstance().requestWithdrawRecord(page, new SimpleCallBack<WithdrawRecordGroup>() {
            @Override
            public void onError(ApiException e) {
                // Only a first-page failure shows the error screen, with a retry for the same
                // page. A failed later page shows a toast and marks load-more as failed.
                if (page <= 1) {
                    mStatusView.setOnRetryClickListener(view -> requestMessage(page));
                    mStatusView.showError();
                } else {
                    mAdapter.loadMoreFail();
                }
                ToastUtils.showLong(e.getMessage());
                finishRefresh();
            }

            @Override
            public void onSuccess(WithdrawRecordGroup result) {
                if (result != null) {
                    mDataGroup = result;
                    // Page 1 or below replaces the list and later pages append, so a
                    // pull-to-refresh discards older rows.
                    if (mDataGroup.current_page <= 1) {
                        mAdapter.setNewData(mDataGroup.data);
                    } else {
                        mAdapter.addData(mDataGroup.data);
                    }
                    if (mDataGroup.hasMore()) {
                        mAdapter.loadMoreComplete();
                    } else {
                        // loadMoreEnd(true) ends paging and hides the end footer.
                        mAdapter.loadMoreEnd(true);
                    }
                    // The empty screen appears only when the first page itself has no rows.
                    if (mAdapter.getData().size() <= 0 && mDataGroup.current_page <= 1) {
                        mStatusView.showEmpty();
                    } else {
                        mStatusView.showContent();
                    }
                }
                // finishRefresh runs on every reply, including a null one that changes nothing
                // else.
                finishRefresh();
            }
        });
    }

    @Override
    public void onPullRefresh() {
        startRefresh();
        requestMessage(1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for current_page + 1, so a reply for page 2 leads to a request for page 3. Before
        // any success, or once the last page has arrived, nothing is requested.
        if (mDataGroup != null && (mDataGroup.hasMore())) {
            requestMessage(mDataGroup.current_page + 1);
        }
    }

    @OnClick(R.id.btn_fab)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_fab) {
            if (mRecyclerView != null) {
                mRecyclerView.scrollToPosition(0);
            }
        }
    }

    private void hideViews() {
        // Slides the button down by its height plus its bottom margin so it leaves the screen; the
        // cast needs FrameLayout layout params.
        btnFab.animate().translationY(btnFab.getHeight() + ((FrameLayout.LayoutParams) btnFab.getLayoutParams()).bottomMargin)
                .setInterpolator(new AccelerateInterpolator(2)).start();
    }

    private void showViews() {
        // Makes an invisible button visible again before sliding it back to rest.
        if (btnFab.getVisibility() == View.INVISIBLE) {
            btnFab.setVisibility(View.VISIBLE);
        }
        btnFab.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
    }
}
