/*
 * Shows a two-column grid of goods for the category passed in the intent, paged from the API and
 * sorted by the choice made in FourScreenView. initView builds the adapter, load-more, scroll
 * hiding of the to-top button and the sort listener, then asks for page 1. requestCatgoryGoods is
 * the single loading path: pull-to-refresh, sort changes and load-more all call it, and it reads
 * the shared mOrder and mDirection fields as query parameters. Page 1 replaces the adapter data
 * and drives the status view, while later pages append. mDataGroup keeps the last response so
 * load-more knows the next page number.
 */
package com.star.thanos.ui.activity.home;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.star.thanos.R;
import com.star.thanos.data.bean.GoodsCategory;
import com.star.thanos.data.bean.PubGoodsGroup;
import com.star.thanos.interfaces.HidingScrollListener;
import com.star.thanos.network.ApiManager;
import com.star.thanos.ui.activity.BaseActivity;
import com.star.thanos.ui.adapter.HomeCateAdapter;
import com.star.thanos.ui.widget.FourScreenView;
import com.star.thanos.utils.AnalyticsUtils;
import com.star.thanos.utils.CommonUtils;
import com.star.thanos.utils.JumpUtils;
import com.zhouyou.http.cache.model.CacheResult;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;

/**
 * 类目商品
 */
public class CatesDetailActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.fourScreenView) FourScreenView fourScreenView;
    @BindView(R.id.btn_fab) ImageView btnFab;

    private HomeCateAdapter mAdapter;
    /**
     * Last page response; onLoadMoreRequested takes current_page and hasMore from it.
     */
    private PubGoodsGroup mDataGroup;
    private GoodsCategory mGoodsCategory;
    private String mCateName = "";
    /**
     * The first request sorts by daily sales until another sort is picked.
     */
    private String mOrder = "dailySales";
    private String mDirection = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cates_detail;
    }

    @Override
    protected void initView() {
        try {
            // Any failure here (no extras, no bean, wrong type) falls back to a generic title;
            // mGoodsCategory can then be null, which requestCatgoryGoods turns into the empty
            // state.
            mGoodsCategory = (GoodsCategory) getIntent().getExtras().getSerializable("goods_category_bean");
            mCateName = mGoodsCategory.title;
        }catch (Exception e){
            mCateName = "详情";
        }
        initTitleBar(mCateName);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new HomeCateAdapter(this, new ArrayList<>(), false);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mAdapter != null && mAdapter.getItem(position) != null) {
                JumpUtils.goGoodsDetail(mAdapter.getItem(position));
                AnalyticsUtils.clickToGoodsDetailPage(this,"CatesDetail");
            }
        });
        mAdapter.setEnableLoadMore(true);
        mRecyclerView.setAdapter(mAdapter);

        // Scrolling drives the to-top button through hideViews and showViews.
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

        // Maps the picked tab to sort fields: index 0 clears both, 2 sorts by daily sales, and 3
        // or 4 sort by price, ascending for order 1, descending for order 2, unset otherwise. For
        // example, index 3 with order 2 gives actualPrice/desc. Other indexes keep the previous
        // sort but still reload.
        fourScreenView.setViewListener((index, order) -> {
            if (index == 0){
                mOrder = "";
                mDirection = "";
            }else if (index == 2){
                mOrder = "dailySales";
                mDirection = "";
            }else if (index == 3 || index == 4){
                mOrder = "actualPrice";
                if (order == 1){
                    mDirection = "asc";
                }else if (order == 2){
                    mDirection = "desc";
                }else {
                    mDirection = "";
                }
            }
            // Any sort change restarts from page 1 so old and new orderings don't mix.
            startRefresh();
            requestCatgoryGoods(1);
        });
        if (mStatusView != null) {
            mStatusView.showLoading();
        }
        requestCatgoryGoods(1);
        if (!TextUtils.isEmpty(mCateName))
            AnalyticsUtils.visitCategoryGoodsPage(this,mCateName);
    }

    private void requestCatgoryGoods(int page) {
        // Without a category no request is made; the empty view is shown and the refresh indicator
        // stopped.
        if (mGoodsCategory == null) {
            if (mStatusView != null) {
                mStatusView.showEmpty();
            }
            finishRefresh();
            return;
        }
        ApiManager.getInstance().requestCatgoryGoods(0,
                mGoodsCategory.id, 0, page, mOrder, mDirection,
                "CateDetailGoods", new SimpleCallBack<CacheResult<PubGoodsGroup>>() {
                    @Override
                    public void onError(ApiException e) {
                        // A page-1 failure replaces the content with the error view, whose retry
                        // repeats the same page; a later page failure only marks load-more failed,
                        // so loaded items stay.
                        if (page <= 1) {
                            mStatusView.setOnRetryClickListener(v -> requestCatgoryGoods(page));
                            mStatusView.showError();
                        } else {
                            mAdapter.loadMoreFail();
                        }
                        ToastUtils.showLong(e.getMessage());
                        finishRefresh();
                    }

                    @Override
                    public void onSuccess(CacheResult<PubGoodsGroup> result) {
                        if (result != null && result.data != null) {
                            mDataGroup = result.data;
                            CommonUtils.setGoodsItemType(mDataGroup, 604);
                            // Replace or append is decided by the page number in the response, not
                            // the page that was requested.
                            if (mDataGroup.current_page <= 1) {
                                mAdapter.setNewData(mDataGroup.data);
                            } else {
                                mAdapter.addData(mDataGroup.data);
                            }
                            // When the server reports no more pages, load-more is ended so no
                            // further requests fire.
                            if (mDataGroup.hasMore()){
                                mAdapter.loadMoreComplete();
                            }else {
                                mAdapter.loadMoreEnd(true);
                            }

                            // The empty view appears only when page 1 came back with no items.
                            if (mAdapter.getData().size() <= 0 && mDataGroup.current_page <= 1) {
                                mStatusView.showEmpty();
                            } else {
                                mStatusView.showContent();
                            }
                        }
                        // Runs on every success, including a null result that leaves the list
                        // untouched, so the refresh indicator never stays spinning.
                        finishRefresh();
                    }
                });
    }

    @Override
    public void onPullRefresh() {
        startRefresh();
        requestCatgoryGoods(1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Nothing is requested before the first page has loaded or after the last one.
        if (mDataGroup != null && mDataGroup.hasMore()) {
            requestCatgoryGoods(mDataGroup.current_page + 1);
        }
    }

    @OnClick(R.id.btn_fab)
    public void onClick() {
        mRecyclerView.scrollToPosition(0);
    }

    /**
     * Slides the button down by its height plus its bottom margin, just clearing its resting
     * place; the cast requires the button's layout params to be LinearLayout params.
     */
    private void hideViews() {
        btnFab.animate().translationY(btnFab.getHeight() + ((LinearLayout.LayoutParams) btnFab.getLayoutParams()).bottomMargin).setInterpolator(new AccelerateInterpolator(2)).start();
    }

    /**
     * An INVISIBLE button is made visible before sliding back to its resting place.
     */
    private void showViews() {
        if (btnFab.getVisibility() == View.INVISIBLE){
            btnFab.setVisibility(View.VISIBLE);
        }
        btnFab.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
    }
}
