/*
 * Shows one brand category as a paged, pull-to-refresh list of brands, with a horizontal strip of
 * recommended brands added as the list's header. initView reads the arguments that getInstance
 * stored, builds the list adapter, and then builds the header from the category's brands. loadData
 * fetches pages through ApiManager: the first page replaces the list and later pages are appended,
 * and mCurrPage and isLoading are shared between each request and its callbacks. Tapping a list
 * row or a header item opens BrandInfoActivity. A floating button scrolls the list back to the top
 * and slides out of view while the list scrolls.
 */
package com.star.thanos.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.thanos.R;
import com.star.thanos.data.bean.BrandBottomMenuBean;
import com.star.thanos.data.bean.BrandCategory;
import com.star.thanos.data.bean.BrandIndexBean;
import com.star.thanos.data.bean.BrandIndexBeanGroup;
import com.star.thanos.interfaces.HidingScrollListener;
import com.star.thanos.interfaces.IEmptyClickListener;
import com.star.thanos.network.ApiManager;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.activity.brand.BrandInfoActivity;
import com.star.thanos.ui.adapter.BrandBottomListAdapter;
import com.star.thanos.ui.widget.view.CustomRecyclerView;
import com.star.thanos.utils.AnalyticsUtils;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class BrandBottomListFragment extends BaseFragment {

    @BindView(R.id.btn_fab)
    ImageView btnFab;
    @BindView(R.id.recyclerView)
    CustomRecyclerView<BrandIndexBean, BaseViewHolder> mRecyclerView;

    private BrandBottomListAdapter mAdapter;
    private List<BrandIndexBean> mList;
    private String categoryId;
    private String categoryName;
    /**
     * Page last requested or confirmed by the server; it starts at 1 and every request that is not
     * a load-more sets it back to 1.
     */
    private int mCurrPage = 1;
    /**
     * Set while a request is running; only onFragmentFirstVisible checks it before starting a
     * request.
     */
    private boolean isLoading = false;
    private BrandBottomMenuAdapter mMenuAdapter;
    private List<BrandBottomMenuBean> mMenuList;
    /**
     * Horizontal recommended-brand strip added as a header of mAdapter; it is null while no header
     * is attached.
     */
    private RecyclerView mHeadView;
    private BrandCategory brandCategory;

    /**
     * Both values are stored under the keys that initView reads back; the category bean goes into
     * the Bundle as a Serializable.
     */
    public static BrandBottomListFragment getInstance(String categoryId, BrandCategory data) {
        Bundle args = new Bundle();
        args.putString("brand_categoryId", categoryId);
        args.putSerializable("brand_category_bean", data);
        BrandBottomListFragment fragment = new BrandBottomListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brand_list;
    }

    @Override
    protected void initView() {

        if (getArguments() != null) {
            categoryId = getArguments().getString("brand_categoryId");
            brandCategory = (BrandCategory) getArguments().getSerializable("brand_category_bean");
            categoryName = brandCategory.title;
        }

        // The list adapter must exist before setBrandCatesDetails runs, because that method adds
        // the header to it.
        initRecycleListView();

        //设置品牌推荐
        mMenuList = brandCategory.brands;
        setBrandCatesDetails(mMenuList);
    }

    private void initRecycleListView() {

        // When this runs on a fragment that already has an adapter, the rows already shown are
        // carried into the new adapter instead of being dropped.
        mList = mAdapter != null ? new ArrayList<>(mAdapter.getData()) : new ArrayList<>();
        mAdapter = new BrandBottomListAdapter(getActivity(), mList);
        // The old header belongs to the replaced adapter, so clearing it makes
        // setBrandCatesDetails build a new header and attach it.
        mHeadView = null;

        mRecyclerView.setAdapter(mAdapter, new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(true);
            }
        });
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
        mRecyclerView.clearFocus();

        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            // The seller id is the first shop's sellerId, or an empty string when the brand's shop
            // list is null or empty.
            goBrandInfoPage(String.valueOf(mAdapter.getData().get(position).brandId), mAdapter.getData().get(position).shop!=null&&mAdapter.getData().get(position).shop.size() > 0 ? mAdapter.getData().get(position).shop.get(0).sellerId : "");
        });
    }

    private void goBrandInfoPage(String brandId, String sellerId) {
        Bundle bundle = new Bundle();
        bundle.putString("brandId", brandId);
        bundle.putString("sellerId", sellerId);
        ActivityUtils.startActivity(bundle, getActivity(), BrandInfoActivity.class);

        // The brand-detail click is recorded after the activity starts, for list rows and header
        // items alike.
        AnalyticsUtils.clickBrandDetailPage(getActivity());
    }

    @Override
    public void onPullRefresh() {
        loadData(false);
    }

    @Override
    public void onFragmentFirstVisible() {
        LogUtils.d("onFragmentFirstVisible");
        if (isLoading) {
            LogUtils.d("onFragmentFirstVisible isLoading:" + isLoading);
            return;
        }
        loadData(false);

    }

    /**
     * Fetches one page of brands for categoryId. With showLoadMore false it restarts at page 1 and
     * re-enables load more; with true it asks for the next page, so after page 2 it requests page
     * 3.
     */
    private void loadData(boolean showLoadMore) {
        if (!showLoadMore) {
            mCurrPage = 1;
            mRecyclerView.setOpenLoadMore(true);
        } else {
            mCurrPage++;
        }
        isLoading = true;
        ApiManager.getInstance().requestBrandCategoryGoods(categoryId, mCurrPage, new SimpleCallBack<BrandIndexBeanGroup>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showLong(e.getMessage());
                if (showLoadMore) {
                    // Undoes the increment so the next load-more retries the same page; a failed
                    // refresh stays on page 1.
                    mCurrPage--;
                    mAdapter.loadMoreFail();
                }
                isLoading = false;
            }

            @Override
            public void onSuccess(BrandIndexBeanGroup group) {
                // A null group or null data leaves the list and the load-more state unchanged, but
                // isLoading is still cleared below.
                if (group != null && group.data != null) {
                    if (!showLoadMore) {
                        setBottomListData((ArrayList<BrandIndexBean>) group.data, group.current_page);
                    } else {
                        loadMoreBottomListData((ArrayList<BrandIndexBean>) group.data, group.current_page);
                    }

                    // When the server reports no further pages, the end view is shown and load
                    // more is switched off until the next refresh switches it back on.
                    if (!group.hasMore()) {
                        loadEnd("没有更多", -1);
                        mRecyclerView.setOpenLoadMore(false);
                    } else {
                        mRecyclerView.setOpenLoadMore(true);
                    }
                }
                isLoading = false;
            }
        });
    }

    public void setBottomListData(ArrayList<BrandIndexBean> data, int currPage) {
        // The server's page number is taken only when setNewData returns true.
        if (mRecyclerView.setNewData(data)) {
            this.mCurrPage = currPage;
        }
    }

    public void loadMoreBottomListData(ArrayList<BrandIndexBean> data, int currPage) {
        mRecyclerView.loadMoreData(data);
        // The server's current_page replaces the locally incremented counter, so a request for
        // page 3 that comes back with current_page 3 leaves both in agreement.
        this.mCurrPage = currPage;
    }

    public void loadEnd(String content, int type) {
        // Tapping the end view reloads the list from page 1.
        mRecyclerView.loadEnd(type, new IEmptyClickListener() {
            @Override
            public void onClick(int id) {
                loadData(false);
            }
        });
    }

    /**
     * 设置品牌推荐的绑定数据
     *
     * @param list
     */
    public void setBrandCatesDetails(List<BrandBottomMenuBean> list) {

        // A null list removes the header only when the strip already holds no items; in every
        // other null case nothing changes.
        if (list == null) {
            if (mMenuAdapter != null && mMenuAdapter.getData().isEmpty()) {
                if (mHeadView != null) {
                    mMenuAdapter.removeHeaderView(mHeadView);
                    mHeadView = null;
                }
                return;
            }
            return;
        } else {
            // An empty list clears the strip and detaches the header; if no menu adapter exists
            // yet, there is nothing to remove.
            if (list.isEmpty()) {
                if (mMenuAdapter != null) {
                    mMenuList.clear();
                    mMenuAdapter.notifyDataSetChanged();
                    mMenuAdapter.removeHeaderView(mHeadView);
                    mHeadView = null;
                }
                return;
            }
        }

        // The header is built once per list adapter and reused; later calls only replace its items.
        if (mHeadView == null) {
            mHeadView = new RecyclerView(getActivity());
            mHeadView.setBackgroundColor(getResources().getColor(R.color.white));
            int dp = SizeUtils.dp2px(12);
            mHeadView.setPadding(dp, dp, 0, SizeUtils.dp2px(15));
            mHeadView.setClipToPadding(true);
            mHeadView.setNestedScrollingEnabled(false);
            mHeadView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            // A fresh list is needed here because initView stores brandCategory.brands in
            // mMenuList and then passes that same list in. Without it, the clear below would empty
            // the incoming data before it is copied.
            mMenuList = new ArrayList<>();
            mMenuAdapter = new BrandBottomMenuAdapter(mMenuList);
            mHeadView.setAdapter(mMenuAdapter);

            mMenuAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Header taps open the brand page only when both app data manager checks return
                // true; list rows open it with no such check.
                if (AppApplication.getApplication().getAppDataManager().checkWithLogin() && AppApplication.getApplication().getAppDataManager().checkTaoAuthention(false)) {
                    goBrandInfoPage(String.valueOf(mMenuAdapter.getData().get(position).brandId), mMenuAdapter.getData().get(position).shop!=null&&mMenuAdapter.getData().get(position).shop.size() > 0 ? mMenuAdapter.getData().get(position).shop.get(0).sellerId : "");
                }
            });

            mAdapter.addHeaderView(mHeadView);
        }

        mMenuList.clear();
        mMenuList.addAll(list);
        mMenuAdapter.setNewData(mMenuList);
    }

    @OnClick(R.id.btn_fab)
    public void onClick(View view) {
        if (view.getId() == R.id.btn_fab) {
            // Returns the list to its first position.
            mRecyclerView.scrollToPosition(0);
        }
    }


    private void hideViews() {
        // Slides the button down by its height plus its bottom margin so it leaves the bottom edge
        // entirely; a 48 px button with a 16 px margin moves 64 px. The button's layout params
        // must be FrameLayout ones for the cast to work.
        btnFab.animate().translationY(btnFab.getHeight() + ((FrameLayout.LayoutParams) btnFab.getLayoutParams()).bottomMargin).setInterpolator(new AccelerateInterpolator(2)).start();

    }

    private void showViews() {
        // An invisible button is made visible again before it slides back to zero translation.
        if (btnFab.getVisibility() == View.INVISIBLE) {
            btnFab.setVisibility(View.VISIBLE);
        }
        btnFab.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
    }

}
