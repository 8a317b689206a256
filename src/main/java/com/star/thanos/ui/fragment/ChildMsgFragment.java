/*
 * Shows one paged list of message rows chosen by the "MSG_TYPE" argument, loading page 1 as soon
 * as the view is set up and further pages as the user scrolls to the end. Both request branches
 * apply the same callback logic: a first page replaces the adapter data, later pages append, and
 * mDataGroup keeps the newest page so onLoadMoreRequested can work out the next page number.
 * Pull-to-refresh restarts at page 1. Scrolling slides a back-to-top button out of view and back,
 * and tapping it jumps the list to the first row.
 */
package com.star.thanos.ui.fragment;

import android.text.TextUtils;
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
import com.star.thanos.data.bean.MessageDataGroup;
import com.star.thanos.interfaces.HidingScrollListener;
import com.star.thanos.network.ApiManager;
import com.star.thanos.ui.adapter.MessageAdapter;
import com.star.thanos.utils.MultiJumpUtils;
import com.star.thanos.utils.RecyclerItemDecoration;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;

/**
 * 消息子页面
 */
public class ChildMsgFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.btn_fab)
    ImageView btnFab;
    /**
     * Read once in initView; "0" selects the notice request and "1" the message request, and any
     * other value sends no request at all.
     */
    private String mType;

    private MessageAdapter mAdapter;
    /**
     * Newest page response, null until the first success; its current_page and hasMore() drive
     * load-more paging.
     */
    private MessageDataGroup mDataGroup;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refresh_recyclerview;
    }

    @Override
    protected void initView() {
        mType = getArguments().getString("MSG_TYPE");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.addItemDecoration(new RecyclerItemDecoration(getActivity(), 0, 1, ContextCompat.getColor(getActivity(), R.color.classica_bg)));
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new MessageAdapter(new ArrayList<>());
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Tapping a row or a child view inside a row both open that row's url through
        // MultiJumpUtils; rows with a null or empty url do nothing.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            String url = mAdapter.getData().get(position).url;
            if (!TextUtils.isEmpty(url)) MultiJumpUtils.jump(url);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            String url = mAdapter.getData().get(position).url;
            if (!TextUtils.isEmpty(url)) MultiJumpUtils.jump(url);
        });
        mAdapter.setEnableLoadMore(true);
        mRecyclerView.setAdapter(mAdapter);
        // The listener's onHide and onShow callbacks drive the two back-to-top button animations
        // at the end of the class.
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
        // The loading view stays up until a callback switches it to content, empty or error.
        if (mStatusView != null)
            mStatusView.showLoading();
        requestMessage(1);
    }

    /**
     * 请求分页数据
     */
    private void requestMessage(final int page) {
        // The two branches differ only in which ApiManager call they make, so a change to one
        // callback's logic has to be made in the other as well.
        if (mType.equalsIgnoreCase("0")) {// 公告
            ApiManager.getInstance().requestNoticeMessage("", page, new SimpleCallBack<MessageDataGroup>() {
                @Override
                public void onError(ApiException e) {
                    // Only a first-page failure switches to the error view, and retry asks for the
                    // same page again. A later-page failure keeps the loaded rows, shows a toast and
                    // marks the load-more footer as failed.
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
                public void onSuccess(MessageDataGroup response) {
                    if (response != null) {
                        mDataGroup = response;
                        // Page 1 or lower replaces the list, so a refresh drops old rows, and a
                        // higher page appends; for example 20 rows from pages 1 and 2 plus a page
                        // 3 of 10 rows gives 30.
                        if (mDataGroup.current_page <= 1) {
                            mAdapter.setNewData(mDataGroup.data);
                        } else {
                            mAdapter.addData(mDataGroup.data);
                        }
                        // With no pages left, loadMoreEnd(true) ends paging in the adapter instead
                        // of re-arming the load-more footer.
                        if (mDataGroup.hasMore()) {
                            mAdapter.loadMoreComplete();
                        } else {
                            mAdapter.loadMoreEnd(true);
                        }
                        // The empty view appears only when the first page came back with no rows;
                        // an empty later page keeps the content view.
                        if (mAdapter.getData().size() <= 0 && mDataGroup.current_page <= 1)
                            mStatusView.showEmpty();
                        else mStatusView.showContent();
                    }
                    // Runs even for a null response, so the pull-to-refresh indicator always
                    // stops.
                    finishRefresh();
                }
            });
        } else if (mType.equalsIgnoreCase("1")) {// 消息
            ApiManager.getInstance().requestMessage("", page, new SimpleCallBack<MessageDataGroup>() {
                @Override
                public void onError(ApiException e) {
                    // Mirrors the notice branch's error handling above.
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
                public void onSuccess(MessageDataGroup response) {
                    // Same paging rules as the notice branch: page 1 replaces, later pages append.
                    if (response != null) {
                        mDataGroup = response;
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
                        if (mAdapter.getData().size() <= 0 && mDataGroup.current_page <= 1)
                            mStatusView.showEmpty();
                        else mStatusView.showContent();
                    }
                    finishRefresh();
                }
            });
        }
    }

    @Override
    public void onPullRefresh() {
        startRefresh();
        // Asking for page 1 makes onSuccess replace the adapter data instead of appending to it.
        requestMessage(1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Nothing is requested before the first page arrives or once the last page is reached;
        // otherwise the next page is current_page + 1, so with page 2 loaded page 3 is requested.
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
        // Moves the button down by its own height plus its bottom margin, e.g. 48 px + 16 px = 64
        // px, so it slides fully past its resting spot; the cast needs the button's layout params
        // to be FrameLayout.LayoutParams.
        btnFab.animate().translationY(btnFab.getHeight() + ((FrameLayout.LayoutParams) btnFab.getLayoutParams()).bottomMargin).setInterpolator(new AccelerateInterpolator(2)).start();
    }

    private void showViews() {
        // An INVISIBLE button is made visible first, otherwise sliding it back to translation 0
        // would still show nothing.
        if (btnFab.getVisibility() == View.INVISIBLE) {
            btnFab.setVisibility(View.VISIBLE);
        }
        btnFab.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
    }

}
