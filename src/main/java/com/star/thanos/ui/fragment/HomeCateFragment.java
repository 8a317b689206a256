/*
 * Shows the paged goods of one home category in a two-column grid, with an optional header grid of
 * its sub-categories. initView only reads the arguments. The list, header and first request are
 * set up in onFragmentFirstVisible. Each response either replaces the data (page 1) or appends it,
 * and sets the adapter's load-more state from hasMore. Pull-to-refresh and EventBus events 1001
 * and 1002 reload page 1. A floating button slides away while scrolling and scrolls back to the
 * top when tapped.
 */
package com.star.thanos.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.star.thanos.R;
import com.star.thanos.data.bean.GoodsCategory;
import com.star.thanos.data.bean.PostEvent;
import com.star.thanos.data.bean.PubGoodsGroup;
import com.star.thanos.interfaces.HidingScrollListener;
import com.star.thanos.network.ApiManager;
import com.star.thanos.ui.activity.home.CatesDetailActivity;
import com.star.thanos.ui.adapter.CateChildAdapter;
import com.star.thanos.ui.adapter.HomeCateAdapter;
import com.star.thanos.utils.AnalyticsUtils;
import com.star.thanos.utils.CommonUtils;
import com.star.thanos.utils.JumpUtils;
import com.zhouyou.http.cache.model.CacheResult;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：首页分类和推荐界面
 */
public class HomeCateFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.btn_fab)
    ImageView btnFab;
    private HomeCateAdapter mAdapter;

    private HeaderViewHolder headerViewHolder;
    /**
     * Sent with every goods request. It stays 0 if the arguments lack "cateId".
     */
    private int mCateId = 0;
    /**
     * Holds the latest response page. onLoadMoreRequested uses its current_page and hasMore to
     * choose the next page.
     */
    private PubGoodsGroup mDataGroup;
    private List<GoodsCategory> mChildCate;
    private GoodsCategory mGoodsCategory;
    private String mCurrClassType;
    private String mCateName;


    /**
     * Malformed or missing arguments are swallowed, leaving defaults. A null mGoodsCategory simply
     * means no sub-category header.
     */
    @Override
    protected void initView() {
        try {
            if (getArguments() != null) {
                mCurrClassType = getArguments().getString("key_type");
                mCateId = getArguments().getInt("cateId");
                mCateName = getArguments().getString("cateName");
                mGoodsCategory = GsonUtils.fromJson(getArguments().getString("cates_child"), GoodsCategory.class);
            }
        } catch (Exception e) {

        }
        if (!TextUtils.isEmpty(mCateName)) {
            AnalyticsUtils.visitHomeCategoryPage(getActivity(), mCateName);
        }
    }

    private void initSubCategory() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        // Position 0 and items of type 603 take both columns; everything else takes one. When a
        // header exists, position 0 is the header row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemViewType = mAdapter.getItemViewType(position);

                if (position == 0) {
                    return 2;
                } else if (itemViewType == 603) {
                    return 2;
                }
                return 1;
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mAdapter = new HomeCateAdapter(getActivity(), new ArrayList<>(), true);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Any non-null item opens its goods detail page and records the click under
        // "HomeCateGoods".
        mAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            if (mAdapter != null && mAdapter.getItem(position) != null) {
                JumpUtils.goGoodsDetail(mAdapter.getItem(position));
                AnalyticsUtils.clickToGoodsDetailPage(getActivity(), "HomeCateGoods");
            }
        });

        mAdapter.setEnableLoadMore(true);
        // The header is added only when the category has at least one sub-category.
        if (mGoodsCategory != null && mGoodsCategory.sub_categories != null && mGoodsCategory.sub_categories.size() > 0) {
            initHeader();
            mChildCate = new ArrayList<>();
            mChildCate.addAll(mGoodsCategory.sub_categories);
            CateChildAdapter cateChildAdapter = new CateChildAdapter(R.layout.rv_item_catechild, mChildCate);

            // Sub-categories are laid out five per row.
            headerViewHolder.rvCateChild.setLayoutManager(new GridLayoutManager(getActivity(), 5));
            headerViewHolder.rvCateChild.setAdapter(cateChildAdapter);
            cateChildAdapter.setOnItemClickListener((adapter, view, position) -> {
                // The bounds check drops clicks on positions beyond the copied list.
                if (position < mChildCate.size()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("goods_category_bean", mChildCate.get(position));
                    ActivityUtils.startActivity(bundle, getActivity(), CatesDetailActivity.class);
                }
            });
            // The header is attached before setAdapter, so it is in place when the grid first
            // draws.
            mAdapter.addHeaderView(headerViewHolder.itemView);
        }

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

        // The first page is requested only after the adapter and listeners are in place, so the
        // response has somewhere to go.
        requestCatgoryGoods(1);
    }

    /**
     * Runs once, on first visibility, so categories that are never shown make no request.
     */
    @Override
    public void onFragmentFirstVisible() {
        startRefresh();
        initSubCategory();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_list;
    }

    /**
     * The category object is carried as a JSON string under "cates_child" and parsed back in
     * initView.
     */
    public static HomeCateFragment getInstance(String cateName, int cateId, String currClassType, GoodsCategory goodsCategory) {
        HomeCateFragment cateFragment = new HomeCateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("cateId", cateId);
        bundle.putString("cateName", cateName);
        bundle.putString("key_type", currClassType);
        bundle.putString("cates_child", GsonUtils.toJson(goodsCategory));
        cateFragment.setArguments(bundle);
        return cateFragment;
    }

    private void requestCatgoryGoods(int pageNum) {
        ApiManager.getInstance().requestCatgoryGoods(mCateId, pageNum, "HomeCateGoods", new SimpleCallBack<CacheResult<PubGoodsGroup>>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showLong(e.getMessage());
                // Only a failed later page marks load-more as failed. A failed first page just
                // ends the refresh.
                if (mAdapter != null && pageNum > 1)
                    mAdapter.loadMoreFail();
                finishRefresh();
            }

            @Override
            public void onSuccess(CacheResult<PubGoodsGroup> pubGoodsGroupCacheResult) {
                if (pubGoodsGroupCacheResult != null && pubGoodsGroupCacheResult.data != null) {


                    mDataGroup = pubGoodsGroupCacheResult.data;
                    if (mDataGroup.current_page <= 1) {
                        // The first page is tagged via CommonUtils.setGoodsItemType with the
                        // ranges 0 to 1 as 603 and 1 to size as 604. Later pages are all 604, so
                        // only the first item can span the full width.
                        CommonUtils.setGoodsItemType(mDataGroup, 0, 1, 603);
                        CommonUtils.setGoodsItemType(mDataGroup, 1, mDataGroup.data.size(), 604);
                    } else {
                        CommonUtils.setGoodsItemType(mDataGroup, 604);
                    }
                    // Page 1 (or 0) replaces the list, as after a refresh, and later pages append.
                    if (mDataGroup.current_page <= 1) {
                        if (mAdapter != null)
                            mAdapter.setNewData(mDataGroup.data);
                    } else { //   加载更多
                        if (mAdapter != null)
                            mAdapter.addData(mDataGroup.data);
                    }

                    // loadMoreEnd(true) is used once no pages remain.
                    if (mDataGroup.hasMore()) {
                        if (mAdapter != null)
                            mAdapter.loadMoreComplete();
                    } else {
                        if (mAdapter != null)
                            mAdapter.loadMoreEnd(true);
                    }
                    // With && binding tighter than ||, content shows when the adapter is null,
                    // holds data, or the page is beyond 1. For example, an empty page 1 with an
                    // adapter leaves the status view as it was.
                    if (mAdapter == null || mAdapter.getData() != null && mAdapter.getData().size() > 0 || mDataGroup.current_page > 1) {
                        mStatusView.showContent();
                    }
                }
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
        // Asks for current_page + 1 only when the last response says more exist. For example,
        // after page 2 it requests page 3.
        if (mDataGroup != null && mDataGroup.hasMore()) {
            requestCatgoryGoods(mDataGroup.current_page + 1);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PostEvent postEvent) {
        // Both event codes trigger a full reload. Other codes are ignored.
        switch (postEvent.what) {
            case 1001:
            case 1002:
                onPullRefresh();
                break;
        }
    }


    @OnClick(R.id.btn_fab)
    public void onClick() {
        mRecyclerView.scrollToPosition(0);
    }

    private void hideViews() {
        // Slides the button down by its height plus its bottom margin, for example 48 + 16 = 64
        // px, taking it fully off screen. This needs the button's layout params to be
        // FrameLayout.LayoutParams.
        btnFab.animate().translationY(btnFab.getHeight()
                + ((FrameLayout.LayoutParams) btnFab.getLayoutParams()).bottomMargin)
                .setInterpolator(new AccelerateInterpolator(2)).start();
    }

    /**
     * Show the FAB.
     **/
    private void showViews() {
        // An invisible button is made visible first, so the slide-back is seen.
        if (btnFab.getVisibility() == View.INVISIBLE) {
            btnFab.setVisibility(View.VISIBLE);
        }
        btnFab.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
    }

    //================================================================子分类===================================

    class HeaderViewHolder {
        @BindView(R.id.rv_cate)
        RecyclerView rvCateChild;
        View itemView;

        /**
         * Fields are bound from the inflated header view before itemView is kept for
         * addHeaderView.
         */
        HeaderViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }

    /**
     * 初始化头部
     */
    private void initHeader() {
        // The header is inflated without a parent and handed to HeaderViewHolder, whose binding
        // fills rvCateChild.
        View itemHeader = LayoutInflater.from(getActivity()).inflate(R.layout.head_cate_child, null);
        headerViewHolder = new HeaderViewHolder(itemHeader);
    }

}
