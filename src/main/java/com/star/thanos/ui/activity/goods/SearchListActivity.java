/*
 * Shows a product search result list for a keyword passed in the launching intent, with a
 * suggestion panel, sort and coupon filters, paging and favourite toggling. Every search path
 * (typing a search action, tapping search, picking a suggestion, changing sort or coupon filter,
 * pulling to refresh) sets the filter fields and calls requestGoodsSearch for page 1. Load-more
 * asks for the page after the last response's current_page. A counter bumped on each page-1
 * request lets late responses for older pages be dropped. Favourite taps check the local
 * CollectDao cache to choose between collect and uncollect, then update that cache and redraw the
 * row.
 */
package com.star.thanos.ui.activity.goods;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.star.thanos.R;
import com.star.thanos.dao.CollectDao;
import com.star.thanos.data.bean.PubGoodsBean;
import com.star.thanos.data.bean.PubGoodsGroup;
import com.star.thanos.interfaces.HidingScrollListener;
import com.star.thanos.interfaces.IShowKeyWordListener;
import com.star.thanos.network.ApiManager;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.activity.BaseActivity;
import com.star.thanos.ui.adapter.SearchListAdapter;
import com.star.thanos.ui.widget.FourScreenView;
import com.star.thanos.ui.widget.KeywordListView;
import com.star.thanos.utils.AnalyticsUtils;
import com.star.thanos.utils.AppToastUtils;
import com.star.thanos.utils.CommonUtils;
import com.star.thanos.utils.JumpUtils;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;

public class SearchListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Keyword actually sent to the server; it only changes when toSearch accepts the edit text, so
     * it can differ from what is typed.
     */
    String mKeyWord = "";
    private int mCurrPage = 1;
    /**
     * Sort field and direction for the request; empty strings mean default ordering.
     */
    private String mOrder = "";
    private String mDirection = "";
    private String mIsCoupon = "0";//是否惠券（0-否，1-是）
    private PubGoodsGroup mDataGroup;
    /**
     * Search generation counter; incremented on every page-1 request so paged responses from an
     * earlier search can be recognised and ignored.
     */
    private int mQueryId;
    private SearchListAdapter mAdapter;
    private KeywordListView mKeywordListView;

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.btn_search)
    ImageView btnSearch;
    @BindView(R.id.tv_keyword)
    TextView tvKeyword;
    @BindView(R.id.top_layout)
    Toolbar topLayout;
    @BindView(R.id.appbarLayout)
    AppBarLayout appbarLayout;
    @BindView(R.id.fourScreenView)
    FourScreenView fourScreenView;
    @BindView(R.id.btn_search_coupon)
    TextView btnSearchCoupon;
    @BindView(R.id.btn_fab)
    ImageView btnFab;
    @BindView(R.id.ll_keyword_view)
    LinearLayout llKeywordView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_list;
    }

    @Override
    protected void initView() {
        mStatusBarLightMode = 0;
        try {
            // A missing extras bundle throws here and is caught, so the screen shows a toast and
            // closes; the return keeps initPageView from running on a finishing activity.
            Bundle extras = getIntent().getExtras();
            mKeyWord = extras.getString("KEY_WORD", "");
        } catch (Exception e) {
            AppToastUtils.showLong("参数缺失");
            ActivityUtils.finishActivity(this);
            return;
        }
        initPageView();
    }

    @OnClick({R.id.btn_back, R.id.btn_search, R.id.btn_search_coupon, R.id.btn_fab})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                ActivityUtils.finishActivity(SearchListActivity.class);
                break;
            case R.id.btn_search:
                if (mKeywordListView != null){
                    mKeywordListView.resetview();
                    llKeywordView.setVisibility(View.GONE);
                }
                if (mStatusView != null) {
                    mStatusView.showLoading();
                }
                toSearch();
                KeyboardUtils.hideSoftInput(edtSearch);
                break;
            case R.id.btn_search_coupon:
                // With an empty search box the coupon toggle is left unchanged and toSearch only
                // refocuses the box and prompts for a keyword.
                if (TextUtils.isEmpty(edtSearch.getText().toString())) {
                    toSearch();
                    break;
                }
                // Flips the coupon filter between "1" and "0" and mirrors it in the button's
                // selected state before searching again from page 1.
                boolean select = !btnSearchCoupon.isSelected();
                if (select) {
                    mIsCoupon = "1";
                } else {
                    mIsCoupon = "0";
                }
                btnSearchCoupon.setSelected(select);
                toSearch();
                break;
            case R.id.btn_fab:
                // Jumps the list to the top and re-expands the collapsed app bar so the header is
                // visible again.
                mRecyclerView.scrollToPosition(0);
                appbarLayout.setExpanded(true, true);
                break;
            default:
                break;
        }
    }

    private void initPageView() {
        edtSearch.setText(mKeyWord);
        tvKeyword.setText(mKeyWord);
        tvKeyword.setVisibility(View.VISIBLE);

        // The suggestion panel reports through this listener whether it should be visible, and a
        // picked suggestion is copied into the box and searched at once.
        mKeywordListView=new KeywordListView(this, llKeywordView, new IShowKeyWordListener() {
            @Override
            public void isShowView(boolean isShow) {
                if (isShow){
                    if (llKeywordView!=null) llKeywordView.setVisibility(View.VISIBLE);
                }else {
                    if (llKeywordView!=null) llKeywordView.setVisibility(View.GONE);
                }
            }
            @Override
            public void onSelectKeyWord(String keyWord) {
                if (!TextUtils.isEmpty(keyWord)){
                    edtSearch.setText(keyWord);
                    toSearch();
                    KeyboardUtils.hideSoftInput(edtSearch);
                }
            }
        });

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        toSearch();
                        KeyboardUtils.hideSoftInput(edtSearch);
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Blank input (after trimming) clears and hides the suggestions; any other input
                // fetches suggestions for the trimmed text.
                if (TextUtils.isEmpty(edtSearch.getText().toString().trim())){
                    if (mKeywordListView!=null){
                        mKeywordListView.resetview();
                        llKeywordView.setVisibility(View.GONE);
                    }
                }else {
                    if (mKeywordListView!=null){
                        mKeywordListView.getKeyWordList(edtSearch.getText().toString().trim());
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // While the box has focus the keyword label is hidden and the keyboard shown; on losing
        // focus the label shows mKeyWord, the last accepted keyword, not the typed text.
        edtSearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                hideLayoutKeyWord();
            } else {
                showLayoutKeyword();
            }
        });
        fourScreenView.setViewListener((orderType, sortType) -> {
            // Maps the sort bar to request fields: 0 gives default order, 2 gives total_sales
            // desc, 3 or 4 gives price with sortType 1 as asc, 2 as desc, else empty. Any other
            // orderType keeps the previous sort but still reloads page 1.
            if (orderType == 0) {
                //综合推荐
                mOrder = "";
                mDirection = "";
            } else if (orderType == 2) {
                //销量排序
                mOrder = "total_sales";
                mDirection = "desc";
            } else if (orderType == 3 || orderType == 4) {
                //价格排序
                mOrder = "price";
                if (sortType == 1) {
                    //价格正序
                    mDirection = "asc";
                } else if (sortType == 2) {
                    //价格倒序
                    mDirection = "desc";
                } else {
                    mDirection = "";
                }
            }
            mCurrPage = 1;
            requestGoodsSearch(mCurrPage, mIsCoupon, mOrder, mDirection);
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new SearchListAdapter(new ArrayList<>());
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Item taps open the detail page only for a non-null item at that position.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mAdapter != null && mAdapter.getItem(position) != null) {
                JumpUtils.goGoodsDetail(mAdapter.getItem(position));
                AnalyticsUtils.clickToGoodsDetailPage(this, "SearchList");
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the favourite button counts, and only when the login check passes; an item
            // already in the local CollectDao cache is uncollected, otherwise collected.
            if (view.getId() == R.id.btn_collect
                    && AppApplication.getApplication().getAppDataManager().checkWithLogin()) {
                if (CollectDao.getInstance().getFromCache(((PubGoodsBean) mAdapter.getItem(position)).goodsId) == null) {
                    requestCollect(((PubGoodsBean) mAdapter.getItem(position)).goodsId, position);
                } else {
                    requestUnCollect(((PubGoodsBean) mAdapter.getItem(position)).goodsId, position);
                }
            }
        });
        mAdapter.setEnableLoadMore(true);
        mRecyclerView.setAdapter(mAdapter);
        // Hides the floating button while scrolling one way and brings it back the other, using a
        // threshold of 5 passed to HidingScrollListener.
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

        if (mStatusView != null) {
            mStatusView.showLoading();
        }
        mCurrPage = 1;
        requestGoodsSearch(mCurrPage, mIsCoupon, mOrder, mDirection);
    }

    /**
     * Commits the edit text as the new keyword and restarts from page 1; empty text refocuses the
     * box and shows a prompt instead of requesting.
     */
    private void toSearch() {
        String key = edtSearch.getText().toString();
        if (TextUtils.isEmpty(key)) {
            edtSearch.requestFocus();
            AppToastUtils.showLong("请输入要搜索的关键字");
            return;
        }
        // Must be set before the request because requestGoodsSearch reads mKeyWord, not the edit
        // text.
        mKeyWord = key;
        mCurrPage = 1;
        requestGoodsSearch(mCurrPage, mIsCoupon, mOrder, mDirection);
    }

    /**
     * Issues one search page; parameters sort and order receive mOrder and mDirection. Page 1
     * replaces the list, later pages append, and the adapter's load-more state follows hasMore.
     */
    private void requestGoodsSearch(final int pageId, String isCoupon, String sort, String order) {
        if (pageId <= 1) {
            mQueryId++;
        }
        // Captured per request; compared with the field when the response arrives.
        final int queryId = mQueryId;
        ApiManager.getInstance().requestGoodsSearch(mKeyWord, isCoupon, pageId, sort, order, new SimpleCallBack<PubGoodsGroup>() {
            @Override
            public void onError(ApiException e) {
                // Drops results of an older search's paging: a page-2 request captured id 3, the
                // user searches again making it 4, so the late page-2 reply sees 3 != 4 and
                // returns. Page-1 replies are never dropped here.
                if (pageId > 1 && queryId != mQueryId) {
                    return;
                }
                if (pageId <= 1) {
                    if (mStatusView != null) {
                        // Retry repeats the same page with the same filters; on page 1 this also
                        // bumps mQueryId again.
                        mStatusView.setOnRetryClickListener(v -> {
                            requestGoodsSearch(pageId, isCoupon, sort, order);
                        });
                        mStatusView.showError();
                    }
                } else {
                    // For later pages the error only ends the loading footer, keeping already
                    // shown items.
                    if (mAdapter != null) {
                        mAdapter.loadMoreComplete();//加载更多完成
                    }
                }
                ToastUtils.showLong(e.getMessage());
                finishRefresh();

                AnalyticsUtils.searchGoodsFail(SearchListActivity.this, e.getMessage());
            }

            @Override
            public void onSuccess(PubGoodsGroup data) {
                if (pageId > 1 && queryId != mQueryId) {
                    return;
                }
                // A null body skips all list and status updates but still ends the refresh
                // spinner.
                if (data != null) {
                    mDataGroup = data;
                    CommonUtils.setGoodsItemType(mDataGroup, 602);
                    if (pageId <= 1) {
                        mAdapter.setNewData(mDataGroup.data);
                        if (mDataGroup.data != null && mDataGroup.data.size() > 0) {
                            // New non-empty results scroll back to the top and expand the app bar
                            // so the user sees the first hits.
                            if (mRecyclerView != null) mRecyclerView.scrollToPosition(0);
                            if (appbarLayout != null) appbarLayout.setExpanded(true, true);
                        }
                    } else {
                        mAdapter.addData(mDataGroup.data);
                    }
                    if (mDataGroup.hasMore()) {
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd(true);
                    }
                    // The empty state is shown only when the first page yields no items; an empty
                    // later page keeps the content.
                    if (mAdapter.getData().size() <= 0 && pageId <= 1) {
                        mStatusView.showEmpty();
                    } else {
                        mStatusView.showContent();
                    }
                }
                finishRefresh();

                AnalyticsUtils.searchGoodsSuccess(SearchListActivity.this);
            }
        });
    }

    private void showLayoutKeyword() {
        if (tvKeyword != null) {
            tvKeyword.setText(mKeyWord);
            tvKeyword.setVisibility(View.VISIBLE);
        }
    }

    private void hideLayoutKeyWord() {
        if (tvKeyword != null) {
            tvKeyword.setVisibility(View.GONE);
            KeyboardUtils.showSoftInput(edtSearch);
        }
    }

    private void hideViews() {
        // Slides the button down by its height plus its bottom margin so it leaves the screen
        // fully; the cast needs the button's parent to be a FrameLayout.
        btnFab.animate().translationY(btnFab.getHeight() + ((FrameLayout.LayoutParams) btnFab.getLayoutParams()).bottomMargin).setInterpolator(new AccelerateInterpolator(2)).start();
    }

    private void showViews() {
        // Makes the button visible first if it was INVISIBLE, then animates it back to its resting
        // position.
        if (btnFab.getVisibility() == View.INVISIBLE) {
            btnFab.setVisibility(View.VISIBLE);
        }
        btnFab.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
    }

    /**
     * Pull-to-refresh reloads page 1 with the current keyword and filters.
     */
    @Override
    protected void onPullRefresh() {
        startRefresh();
        mCurrPage = 1;
        requestGoodsSearch(mCurrPage, mIsCoupon, mOrder, mDirection);
    }

    @Override
    public void onLoadMoreRequested() {
        // Nothing is requested before the first response arrives or when the server reported no
        // more pages; otherwise the next page is the last response's current_page plus one.
        if (mDataGroup != null && mDataGroup.hasMore()) {
            mCurrPage = mDataGroup.current_page + 1;
            requestGoodsSearch(mCurrPage, mIsCoupon, mOrder, mDirection);
        }
    }

    /**
     * 收藏
     */
    private void requestCollect(String goodsId, int position) {
        ApiManager.getInstance().requestCollect(goodsId, new SimpleCallBack<String>() {

            @Override
            public void onError(ApiException e) {
                AppToastUtils.showLong(e.getMessage());
            }

            @Override
            public void onSuccess(String data) {
                handleCollect(goodsId, position, true);
                AppToastUtils.showLong("收藏成功");
            }
        });
    }

    /**
     * 取消收藏
     */
    private void requestUnCollect(String goodsId, int position) {
        ApiManager.getInstance().requestUnCollect(goodsId, new SimpleCallBack<String>() {

            @Override
            public void onError(ApiException e) {
                AppToastUtils.showLong(e.getMessage());
            }

            @Override
            public void onSuccess(String data) {
                handleCollect(goodsId, position, false);
                AppToastUtils.showLong("取消收藏成功");
            }
        });
    }

    /**
     * Updates the local favourite cache to match the server result and redraws the row so its
     * favourite button reflects the cache.
     */
    private void handleCollect(String goodsId, int position, boolean isCollect) {
        if (isCollect) {
            if (mAdapter != null) {
                // Adds the adapter item at the original position; if the list changed while the
                // request was pending, this may be a different item than goodsId.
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
