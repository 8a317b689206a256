/*
 * Shows a paged list of coupon goods for the id passed in the launching intent, with tap-through
 * to goods detail and a per-row collect toggle. initView reads the extras, sets up the list and
 * adapter, then fetches page 1 through requestShopCouponGoods. First load, pull-to-refresh, retry
 * and load-more all use that same method. Its callback stores each response in mDataGroup, and
 * onLoadMoreRequested reads it to pick the next page. Collect taps go through requestCollect or
 * requestUnCollect, and on success handleCollect updates CollectDao and redraws the row.
 */
package com.star.thanos.ui.activity.goods;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.star.thanos.R;
import com.star.thanos.dao.CollectDao;
import com.star.thanos.data.bean.PubGoodsGroup;
import com.star.thanos.network.ApiManager;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.activity.BaseActivity;
import com.star.thanos.ui.adapter.AllCouponGoodsAdapter;
import com.star.thanos.utils.AnalyticsUtils;
import com.star.thanos.utils.AppToastUtils;
import com.star.thanos.utils.CommonUtils;
import com.star.thanos.utils.JumpUtils;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;

/**
 * 显示优惠券商品列表
 */
public class AllCouponGoodsActivity extends BaseActivity
    implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Created in initView; read by the click listeners, the page callbacks and handleCollect.
     */
    private AllCouponGoodsAdapter mAdapter;
    /**
     * mId is sent with every page request; title feeds the title bar. Both come from the intent
     * extras.
     */
    private String mId, title;
    /**
     * Last successful page response, null until the first one arrives, so load-more requests
     * nothing before then.
     */
    private PubGoodsGroup mDataGroup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_recyclerview;
    }

    @Override
    protected void initView() {
        // Any exception while reading the extras, such as a missing extras bundle, shows a toast
        // and finishes the activity before the list is built.
        try {
            mId = getIntent().getExtras().getString("id");
            title = getIntent().getExtras().getString("title");
        } catch (Exception e) {
            AppToastUtils.showShort("\u53c2\u6570\u7f3a\u5931");
            ActivityUtils.finishActivity(this);
            return;
        }
        initTitleBar(title);

        //列表
        LinearLayoutManager manager = new LinearLayoutManager(this,
            LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);

        //适配器
        mAdapter = new AllCouponGoodsAdapter(mContext, R.layout.item_all_coupon,
            new ArrayList<>());
        // Passing mRecyclerView lets the adapter call onLoadMoreRequested when the user scrolls to
        // the footer.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mAdapter == null || mAdapter.getItem(position) == null) {
                return;
            }
            //商品详情页
            JumpUtils.goGoodsDetail(mAdapter.getItem(position));
            //点击统计
            AnalyticsUtils.clickToGoodsDetailPage(AllCouponGoodsActivity.this, "AllCouponGoods");
        });
        /*
         * 绑定点击事件
         * */
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the collect button is handled; other child views fall through with no action.
            if(view.getId()== R.id.btn_collect){
                //检查是否登录
                if (!AppApplication.getApplication().getAppDataManager().checkWithLogin()) {
                    return;
                }
                //未收藏则收藏，已收藏则取消收藏
                if (CollectDao.getInstance().getFromCache(mAdapter.getItem(position).goodsId) == null) {
                    requestCollect(mAdapter.getItem(position).goodsId, position);
                } else {
                    requestUnCollect(mAdapter.getItem(position).goodsId, position);
                }
            }
        });
        mAdapter.setEnableLoadMore(true);
        mRecyclerView.setAdapter(mAdapter);
        // The loading view stays up until the first page's callback switches to content, empty or
        // error.
        if (mStatusView != null) {
            mStatusView.showLoading();
        }
        requestShopCouponGoods(1);
    }

    /**
     * Page numbers start at 1. The retry and load-more paths pass the page through unchanged.
     */
    private void requestShopCouponGoods(int page) {
        ApiManager.getInstance().requestShopCouponGoods(page,mId, new SimpleCallBack<PubGoodsGroup>() {
            @Override
            public void onError(ApiException e) {
                // Only a first-page failure swaps the screen to the error view with a retry. A
                // failed later page keeps the loaded rows, shows the message and marks the footer failed.
                if(page<=1){
                    // The retry listener captures this page number, so a retry repeats the same
                    // request.
                    mStatusView.setOnRetryClickListener(view -> requestShopCouponGoods(page));
                    mStatusView.showError();
                } else {
                    mAdapter.loadMoreFail();
                }
                ToastUtils.showLong(e.getMessage());
                finishRefresh();
            }

            @Override
            public void onSuccess(PubGoodsGroup PubGoodsGroup) {
                // A null body skips every list and status update; only finishRefresh still runs.
                if (PubGoodsGroup != null) {
                    mDataGroup = PubGoodsGroup;
                    // Every page is passed through setGoodsItemType with 601 before its rows reach
                    // the adapter.
                    CommonUtils.setGoodsItemType(mDataGroup, 601);
                    // Replace versus append follows the server's current_page, not the requested
                    // page: a response with current_page 1 replaces the list, and one with 3 is
                    // appended.
                    if (mDataGroup.current_page <= 1) {
                        mAdapter.setNewData(mDataGroup.data);
                    } else {
                        mAdapter.addData(mDataGroup.data);
                    }
                    // When hasMore is false, loadMoreEnd(true) stops further load-more calls, and
                    // the true argument hides the end footer.
                    if (mDataGroup.hasMore()) {
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd(true);
                    }
                    // The empty view appears only when the list is empty after a first-page
                    // response. An empty later page keeps the content view.
                    if (mAdapter.getData().size() <= 0) {
                        if (mDataGroup.current_page <= 1) {
                            mStatusView.showEmpty();
                        } else {
                            mStatusView.showContent();
                        }
                    } else {
                        mStatusView.showContent();
                    }

                }
                // Runs in both callbacks so the pull-to-refresh indicator always stops.
                finishRefresh();
            }
        });
    }

    @Override
    protected void onPullRefresh() {
        startRefresh();
        requestShopCouponGoods(1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: if the last response had current_page 2 and hasMore is true, page 3 is
        // requested.
        if (mDataGroup != null && mDataGroup.hasMore()) {
            int page = mDataGroup.current_page + 1;
            requestShopCouponGoods(page);
        }
    }


    /**
     * On error only a toast is shown, so CollectDao stays unchanged and the row keeps its state.
     */
    private void requestCollect(String goodsId, int position) {
        ApiManager.getInstance().requestCollect(goodsId, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                AppToastUtils.showLong(e.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                handleCollect(goodsId, position, true);
                AppToastUtils.showLong("收藏成功");
            }
        });
    }

    /**
     * Mirrors requestCollect, but success removes the goods from the local store.
     */
    private void requestUnCollect(String goodsId, int position) {
        ApiManager.getInstance().requestUnCollect(goodsId, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                AppToastUtils.showLong(e.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                handleCollect(goodsId, position, false);
                AppToastUtils.showLong("取消收藏成功");
            }
        });
    }

    /**
     * The position is the one captured at tap time. Collecting stores the adapter item at that
     * position, while uncollecting deletes by goodsId. Redrawing the row lets the adapter show the
     * new CollectDao state.
     */
    private void handleCollect(String goodsId, int position, boolean isCollect) {
        if (isCollect) {
            if (mAdapter != null) {
                CollectDao.getInstance().addCollect(mAdapter.getItem(position));
            }
        } else {
            CollectDao.getInstance().delCollectForGoods(goodsId);
        }
        if (mAdapter != null) {
            mAdapter.notifyItemChanged(position);
        }
    }

}
