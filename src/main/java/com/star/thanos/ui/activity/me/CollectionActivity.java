/*
 * Loads favourites page by page through ApiManager into a CollectionAdapter. Page 1 replaces the
 * list and later pages append, with mDataGroup keeping the last page for load-more. The status
 * view moves between loading, error, empty and content, and pull refresh restarts at page 1. The
 * 删除 action sends the selected goods ids to the server; on success it removes each from CollectDao
 * and reloads page 1.
 */
package com.star.thanos.ui.activity.me;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.star.thanos.R;
import com.star.thanos.dao.CollectDao;
import com.star.thanos.data.bean.PubGoodsBean;
import com.star.thanos.data.bean.PubGoodsGroup;
import com.star.thanos.network.ApiManager;
import com.star.thanos.ui.activity.BaseActivity;
import com.star.thanos.ui.adapter.CollectionAdapter;
import com.star.thanos.utils.AppToastUtils;
import com.star.thanos.utils.CommonUtils;
import com.star.thanos.utils.JumpUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;

/**
 * 我的收藏: the user's favourites from the server, paged. A row tap opens the goods; ticked rows are
 * removed by 删除 from the server and the local collect store.
 */
public class CollectionActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private CollectionAdapter mAdapter;
    /**
     * Last page received; its current_page and hasMore drive onLoadMoreRequested. It stays null
     * until the first successful load.
     */
    private PubGoodsGroup mDataGroup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_recyclerview;
    }

    @Override
    protected void initView() {
        initTitleBar("我的收藏");
        TitleBar.ActionList actionList = new TitleBar.ActionList();
        actionList.add(new TitleBar.TextAction("删除") {
            @Override
            public void performAction(View view) {
                unCollectSelected();
            }
        });
        mTitleBar.addActions(actionList);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CollectionAdapter(new ArrayList<>());
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // A whole-row tap opens the goods detail for that item.
        mAdapter.setOnItemClickListener((adapter, view, position) -> JumpUtils.goGoodsDetail(mAdapter.getItem(position)));
        // A child-view tap only flips the item's selected flag and redraws that row; nothing is
        // sent until 删除.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            PubGoodsBean item = mAdapter.getItem(position);
            item.selected = !item.selected;
            mAdapter.notifyItemChanged(position);
        });
        mRecyclerView.setAdapter(mAdapter);
        // The loading view stays until the first response replaces it.
        mStatusView.showLoading();
        requestFavourites(1);
    }

    private void requestFavourites(int page) {
        ApiManager.getInstance().requestFavourites(page, new SimpleCallBack<PubGoodsGroup>() {
            @Override
            public void onError(ApiException e) {
                // A failed first page turns the screen into an error view whose retry reloads page
                // 1. A failed later page only marks load-more as failed, keeping the rows already
                // shown.
                if (page <= 1) {
                    mStatusView.setOnRetryClickListener(view -> requestFavourites(1));
                    mStatusView.showError();
                } else {
                    mAdapter.loadMoreFail();
                }
                AppToastUtils.showShort(e.getMessage());
                // Runs on both paths so the pull refresh ends whether the call fails or succeeds.
                finishRefresh();
            }

            @Override
            public void onSuccess(PubGoodsGroup group) {
                // A null group changes nothing but the refresh state.
                if (group != null) {
                    mDataGroup = group;
                    // Tags the page's items with view type 601 through CommonUtils before they
                    // reach the adapter.
                    CommonUtils.setGoodsItemType(group, 601);
                    // The choice follows the page number in the response, not the one requested. A
                    // reply with current_page 1 replaces the list even when load-more asked for
                    // it.
                    if (group.current_page <= 1) {
                        mAdapter.setNewData(group.data);
                    } else {
                        mAdapter.addData(group.data);
                    }
                    if (group.hasMore()) {
                        mAdapter.loadMoreComplete();
                    } else {
                        // No more pages: load-more stops, and true hides the end-of-list footer.
                        mAdapter.loadMoreEnd(true);
                    }
                    // Checked on the adapter's whole list after merging, so an empty later page
                    // does not cover earlier rows with the empty view.
                    if (mAdapter.getData().isEmpty()) {
                        mStatusView.showEmpty();
                    } else {
                        mStatusView.showContent();
                    }
                }
                finishRefresh();
            }
        });
    }

    /**
     * Collects the goodsId of each selected row.
     */
    private void unCollectSelected() {
        ArrayList<String> goodsIds = new ArrayList<>();
        for (PubGoodsBean item : mAdapter.getData()) {
            if (item.selected) {
                goodsIds.add(item.goodsId);
            }
        }
        // With nothing selected, no request is made.
        if (goodsIds.isEmpty()) {
            return;
        }
        // The server is asked first; the local store changes only after the server reports
        // success.
        ApiManager.getInstance().requestUnCollectGoods(goodsIds, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // On failure the selections stay as they were, so the user can try again.
                AppToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                // Each removed id is also deleted from the local collect store.
                for (String goodsId : goodsIds) {
                    CollectDao.getInstance().delCollectForGoods(goodsId);
                }
                AppToastUtils.showShort("取消收藏成功");
                // Reloading from page 1 drops the removed rows and restarts paging.
                requestFavourites(1);
            }
        });
    }

    @Override
    protected void onPullRefresh() {
        startRefresh();
        requestFavourites(1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Ignored before the first page arrives and once the last page is reached; after page 2
        // with more left, this asks for page 3.
        if (mDataGroup != null && mDataGroup.hasMore()) {
            requestFavourites(mDataGroup.current_page + 1);
        }
    }
}
