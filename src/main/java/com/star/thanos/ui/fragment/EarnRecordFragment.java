/*
 * Shows a paged list of earning records, loading page 1 the first time the fragment becomes
 * visible rather than during view setup, and further pages as the user scrolls to the end. Each
 * response replaces the list when it is page 1 and appends otherwise, and mDataGroup keeps the
 * newest page so the next page number can be derived from it. Pull-to-refresh restarts at page 1,
 * and a back-to-top button slides out and back as the scroll listener reports hide and show.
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
import com.star.thanos.data.bean.EarnRecordGroup;
import com.star.thanos.interfaces.HidingScrollListener;
import com.star.thanos.network.ApiManager;
import com.star.thanos.ui.adapter.EarnRecordAdapter;
import com.star.thanos.utils.RecyclerItemDecoration;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;

public class EarnRecordFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.btn_fab)
    ImageView btnFab;

    private EarnRecordAdapter mAdapter;
    /**
     * Newest page response, null until the first success; onLoadMoreRequested reads its
     * current_page and hasMore().
     */
    private EarnRecordGroup mDataGroup;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refresh_recyclerview;
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.addItemDecoration(new RecyclerItemDecoration(getActivity(), 0, 1, ContextCompat.getColor(getActivity(), R.color.classica_bg)));
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new EarnRecordAdapter(new ArrayList<>());
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Row clicks are registered with an empty handler, so tapping a row has no effect.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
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
        // The loading view stays until a response or error replaces it; initView itself sends no
        // request.
        if (mStatusView != null)
            mStatusView.showLoading();
    }

    @Override
    public void onFragmentFirstVisible() {
        // The first page is fetched only once the fragment is first visible, not when its view is
        // built.
        requestMessage(1);
    }

    /**
     * 请求分页数据
     */
    private void requestMessage(final int page) {
        ApiManager.getInstance().requestEarnRecord(page, new SimpleCallBack<EarnRecordGroup>() {

            @Override
            public void onError(ApiException e) {
                // A first-page failure shows the error view with a retry for the same page. A
                // later-page failure keeps the rows, shows a toast and marks the load-more footer as failed.
                if (page <= 1) {
                    mStatusView.setOnRetryClickListener((v) -> requestMessage(page));
                    mStatusView.showError();
                } else {
                    mAdapter.loadMoreFail();
                }
                ToastUtils.showLong(e.getMessage());
                finishRefresh();
            }

            @Override
            public void onSuccess(EarnRecordGroup response) {
                if (response != null) {
                    mDataGroup = response;
                    // Page 1 or lower replaces the rows, so a refresh clears earlier pages; e.g.
                    // 20 rows plus a page 2 of 20 gives 40, while a new page 1 of 20 resets the
                    // list to 20.
                    if (mDataGroup.current_page <= 1) {
                        mAdapter.setNewData(mDataGroup.data);
                    } else {
                        mAdapter.addData(mDataGroup.data);
                    }
                    if (mDataGroup.hasMore()) {
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd(true);
                    }
                    // The empty view shows only for a first page with no rows; an empty later page
                    // keeps the list shown.
                    if (mAdapter.getData().size() <= 0 && mDataGroup.current_page <= 1)
                        mStatusView.showEmpty();
                    else mStatusView.showContent();
                }
                // Called for a null response too, so the refresh indicator always stops.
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
        // No request goes out before the first page or after the last; with page 3 loaded and more
        // remaining, page 4 is requested.
        if (null != mDataGroup && mDataGroup.hasMore()) {
            requestMessage(mDataGroup.current_page + 1);
        }
    }

    @OnClick(R.id.btn_fab)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_fab && mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    private void hideViews() {
        // The slide distance is the button's height plus its bottom margin so it leaves its spot
        // entirely; the cast requires FrameLayout layout params.
        btnFab.animate().translationY(btnFab.getHeight() + ((FrameLayout.LayoutParams) btnFab.getLayoutParams()).bottomMargin).setInterpolator(new AccelerateInterpolator(2)).start();
    }

    private void showViews() {
        // An INVISIBLE button is made VISIBLE before it slides back up.
        if (btnFab.getVisibility() == View.INVISIBLE) {
            btnFab.setVisibility(View.VISIBLE);
        }
        btnFab.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
    }

}
