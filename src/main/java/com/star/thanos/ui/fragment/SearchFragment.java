/*
 * Runs a search screen with a text box that offers keyword suggestions, a header holding search
 * history and hot-word tags, and a paged list of recommended goods shown below that header.
 * initView builds the header first, since initPageView adds it to the list adapter and
 * initFlowLayout fills it, and then starts the goods and hot-word requests. The editor action, the
 * search button, history tags, hot tags and suggestions all put the keyword into edtSearch and
 * call toSearch. toSearch opens the result screen and records the keyword in a five-entry history
 * that SPUtils stores as JSON. The isSelectSearch flag is shared between those paths and the text
 * watcher, so text set by code does not start a suggestion lookup.
 */
package com.star.thanos.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.thanos.R;
import com.star.thanos.data.bean.PubGoodsBean;
import com.star.thanos.data.bean.PubGoodsGroup;
import com.star.thanos.data.bean.TagsGroup;
import com.star.thanos.interfaces.HidingScrollListener;
import com.star.thanos.interfaces.IShowKeyWordListener;
import com.star.thanos.network.ApiManager;
import com.star.thanos.ui.activity.goods.SearchListActivity;
import com.star.thanos.ui.adapter.FlowTagAdapter;
import com.star.thanos.ui.adapter.SearchHotAdapter;
import com.star.thanos.ui.widget.KeywordListView;
import com.star.thanos.ui.widget.view.CustomRecyclerView;
import com.star.thanos.utils.AnalyticsUtils;
import com.star.thanos.utils.AppToastUtils;
import com.star.thanos.utils.GsonListUtil;
import com.star.thanos.utils.JumpUtils;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment {


    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.tv_btn_search)
    TextView tvBtnSearch;
    @BindView(R.id.ll_to_input_search)
    LinearLayout llToInputSearch;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    @BindView(R.id.rv_guess)
    CustomRecyclerView<PubGoodsBean, BaseViewHolder> rvHotSale;
    @BindView(R.id.ll_keyword_view)
    LinearLayout llKeywordView;
    @BindView(R.id.btn_fab)
    ImageView btnFab;
    /**
     * Holds the inflated header views. It must exist before initPageView and initFlowLayout run.
     */
    private HeaderViewHolder headerViewHolder;
    /**
     * Page of recommended goods last requested. It is reset to 1 on a fresh load, increased before
     * a load-more request, and overwritten by the page number the server returns.
     */
    private int mCrrentPage = 1;
    /**
     * Starting backing list handed to the adapter. Later data goes in through rvHotSale.
     */
    private List<PubGoodsBean> mList;
    private SearchHotAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    /**
     * Order matters: the header must be inflated before the list adapter adds it, and before the
     * history and hot-tag code touch its views.
     */
    @Override
    protected void initView() {
        //初始化头部
        initHeader();
        //初始化界面
        initPageView();
        //请求猜你喜欢的数据
        requestRecommendGoods(false);
        //加载标签流布局
        initFlowLayout();
        //请求热词标签
        requestHotWords();

        //页面访问数据
        AnalyticsUtils.visitSearchPage(getActivity());
    }

    private void initHeader() {
        // Inflated with no parent because the view is handed to the adapter as a header rather
        // than attached here.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_search_head, null);
        headerViewHolder = new HeaderViewHolder(view);
    }

    /**
     * 初始化流式布局
     */
    private void initFlowLayout() {
        // History is a JSON array of strings stored under SEARCH_HISTORY. When nothing is stored,
        // this method changes nothing.
        String josnData = SPUtils.getInstance().getString("SEARCH_HISTORY", null);
        if (!TextUtils.isEmpty(josnData)) {

            // The parsed list becomes the shared history list that toSaveHistory later edits and
            // that the click listener below indexes, so tag positions follow its order.
            localHistory = (ArrayList<String>) GsonListUtil.jsonToList(josnData, String.class);
            if (localHistory != null) {
                // The adapter is created once and reused, so toSaveHistory clears its tags before
                // this method adds the refreshed list again.
                if (tagAdapter == null) {
                    tagAdapter = new FlowTagAdapter(getContext());
                }
                headerViewHolder.flowLayout.setAdapter(tagAdapter);
                headerViewHolder.flowLayout.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
                    @Override
                    public void onItemClick(FlowTagLayout parent, View view, int position) {

                        String keyWord = localHistory.get(position).toString();
                        if (!TextUtils.isEmpty(keyWord)) {
                            // Set before setText so the text watcher skips the suggestion lookup
                            // for this change made by code.
                            isSelectSearch = true;
                            edtSearch.setText(keyWord);
                            toSearch();
                            KeyboardUtils.hideSoftInput(edtSearch);
                        }
                    }
                });
                tagAdapter.addTags(localHistory);
                headerViewHolder.llSearchHistory.setVisibility(View.VISIBLE);
            } else {
                headerViewHolder.llSearchHistory.setVisibility(View.GONE);
            }
        }
    }


    private void initPageView() {


        mList = new ArrayList<>();


        // The adapter shows recommended goods. Reaching the end of the list calls
        // requestRecommendGoods(true) for the next page.
        mAdapter = new SearchHotAdapter(getActivity(), R.layout.item_search_hot_sale, mList);
        rvHotSale.setAdapter(mAdapter, new LinearLayoutManager(getActivity()), new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {

                requestRecommendGoods(true);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                // Returns early for positions that have no item.
                if (mAdapter == null) return;
                if (mAdapter.getItem(position) == null) return;

                JumpUtils.goGoodsDetail(mAdapter.getItem(position));
                AnalyticsUtils.clickToGoodsDetailPage(getActivity(), "SearchLoveGoods");

            }
        });


        // The header sits above the goods rows, so the history and hot tags scroll with the list.
        mAdapter.addHeaderView(headerViewHolder.itemView);

        // Scrolling hides or shows the back-to-top button through hideViews and showViews.
        rvHotSale.addOnScrollListener(new HidingScrollListener(5) {
            @Override
            public void onHide() {
                hideViews();
            }

            @Override
            public void onShow() {
                showViews();
            }
        });


        // The suggestion view fills llKeywordView. Its callbacks decide visibility and run a
        // search for a picked word.
        mKeywordListView =
                new KeywordListView(getActivity(), llKeywordView, new IShowKeyWordListener() {


                    @Override
                    public void isShowView(boolean isShow) {
                        //处理输入框为空 重置
                        if (isShow) {
                            // Null checks cover callbacks that arrive after the views were
                            // unbound.
                            if (llKeywordView != null) {
                                // A show request is overridden when the box holds nothing or only
                                // spaces: the list is reset and hidden instead.
                                if (TextUtils.isEmpty(edtSearch.getText().toString().trim())) {
                                    mKeywordListView.resetview();
                                    llKeywordView.setVisibility(View.GONE);
                                } else {
                                    llKeywordView.setVisibility(View.VISIBLE);

                                }
                            }
                        } else {
                            if (llKeywordView != null) {
                                llKeywordView.setVisibility(View.GONE);
                            }
                        }

                    }

                    @Override
                    public void onSelectKeyWord(String key) {
                        if (!TextUtils.isEmpty(key)) {
                            isSelectSearch = true;
                            edtSearch.setText(key);
                            edtSearch.setFocusable(true);
                            edtSearch.setSelection(key.length());

                            toSearch();
                            KeyboardUtils.hideSoftInput(edtSearch);
                        }
                    }
                });

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Returning false for other actions
                // leaves them to the default handling.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        toSearch();
                        KeyboardUtils.hideSoftInput(edtSearch);
                        return true;
                    default:
                        return false;
                }
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text that is empty after trimming clears and hides the suggestions, whatever the
                // flag says.
                if (TextUtils.isEmpty(edtSearch.getText().toString().trim())) {
                    if (mKeywordListView != null) {
                        mKeywordListView.resetview();
                        llKeywordView.setVisibility(View.GONE);

                    }
                } else if (mKeywordListView != null && !isSelectSearch) {
                    // Lookups depend on the gap since the previous change. With the last change at
                    // 1000 ms, a change at 1700 gives a gap of 700 and requests suggestions, and a
                    // following change at 1900 gives 200 and does not. The time is stored on every
                    // non-empty change, requested or not, and starts at 0, so the first change
                    // always requests.
                    long thisTime = System.currentTimeMillis();
                    long innerTime = thisTime - lastTextChangeTime;
                    //两次输入间隔不少于500毫秒才请求联想词
                    if (innerTime >= 500L) {
                        isRequest = true;
                    } else {
                        isRequest = false;
                    }
                    if (isRequest)
                        mKeywordListView.getKeyWordList(edtSearch.getText().toString().trim());
                    lastTextChangeTime = thisTime;
                }

                // The flag covers a single text change. It is cleared here once the text set by
                // code has been seen.
                if (isSelectSearch) {
                    isSelectSearch = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * Single entry point for every search trigger. The raw, untrimmed text is used as the keyword.
     */
    private void toSearch() {
        final String keyWord = edtSearch.getText().toString();
        // An empty box keeps the user here with focus and a toast. A box holding only spaces is
        // not empty by this test and is searched.
        if (TextUtils.isEmpty(keyWord)) {
            edtSearch.requestFocus();//获取焦点
            AppToastUtils.showLong("请输入要搜索的关键字");
            return;
        }

        // The result screen is opened before history is saved, so a failure while saving does not
        // block the search.
        toSearchListActivity(keyWord);
        toSaveHistory(keyWord);
    }


    /**
     * 删除标签
     */
    private void toDellHistory() {
        // Clears the tags on screen, the in-memory list and the stored copy.
        headerViewHolder.flowLayout.clearTags();
        localHistory.clear();
        SPUtils.getInstance().remove("SEARCH_HISTORY");
        // An empty keyword is never stored, so this call only reaches refreshHistroyTags, which
        // sets the section's visibility from the adapter's tag count.
        toSaveHistory("");

    }

    /**
     * Adapter for the history tags, shared by initFlowLayout and toSaveHistory. It stays null
     * until stored history is loaded.
     */
    private FlowTagAdapter tagAdapter;
    /**
     * In-memory history, newest first, trimmed to five keywords on each insert.
     */
    private ArrayList<String> localHistory;

    /**
     * 保存搜索历史
     */
    private void toSaveHistory(String keyWord) {
        // Any exception thrown while updating history is caught and dropped, so the caller's
        // search still goes ahead.
        try {
            if (localHistory == null) {
                localHistory = new ArrayList<>();
            }
            // A keyword already in the list is neither moved nor stored again, and blank input is
            // ignored.
            if (!localHistory.contains(keyWord) && !TextUtils.isEmpty(keyWord)) {
                localHistory.add(0, keyWord);
                // Trims the list to five. With five stored, inserting a sixth at index 0 gives
                // size 6, so the oldest entry at index 5 is removed, leaving 5.
                if (localHistory.size() >= 6) {//本地保存5个
                    localHistory.remove(localHistory.size() - 1);
                    tagAdapter.removeElement(localHistory.size() - 1);
                }
                // The whole list is written back as a JSON array. The tags are then cleared, and
                // initFlowLayout reloads them from that stored copy.
                SPUtils.getInstance().put("SEARCH_HISTORY", JSON.toJSON(localHistory).toString());
                if (tagAdapter != null) {
                    headerViewHolder.flowLayout.clearTags();
                }
                initFlowLayout();

            }
            refreshHistroyTags();
        } catch (Exception e) {


        }
    }

    /**
     * 刷新历史标签
     */
    private void refreshHistroyTags() {
        // The history section shows only when an adapter exists and holds at least one tag.
        if (tagAdapter != null && tagAdapter.getCount() > 0) {
            headerViewHolder.llSearchHistory.setVisibility(View.VISIBLE);

        } else {
            headerViewHolder.llSearchHistory.setVisibility(View.GONE);

        }
    }

    /**
     * Passes the keyword to SearchListActivity under KEY_WORD.
     */
    public void toSearchListActivity(String keyWord) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_WORD", keyWord);
        ActivityUtils.startActivity(bundle, SearchListActivity.class);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 请求热词标签
     */
    private void requestHotWords() {
        ApiManager.getInstance().requestHotWords(new SimpleCallBack<TagsGroup>() {
            @Override
            public void onError(ApiException e) {
                LogUtils.d("requestHotWords onerror:" + e.getMessage());
            }

            @Override
            public void onSuccess(TagsGroup tagsGroup) {
                // A null response leaves the hot section as it is, while a null tag list inside it
                // hides the section.
                if (tagsGroup != null) {
                    handleHotTags(tagsGroup.data);
                }
            }
        });
    }

    private KeywordListView mKeywordListView;
    private long lastTextChangeTime = 0;
    private boolean isRequest = false;
    private boolean isSelectSearch = false;

    /**
     * 处理热门标签
     */
    private void handleHotTags(List<String> datas) {
        if (datas == null) {
            headerViewHolder.llSearchHot.setVisibility(View.GONE);
            return;
        }
        // Each call makes a fresh adapter, marked as hot, which replaces the previous one.
        FlowTagAdapter tagAdapter = new FlowTagAdapter(getContext());
        tagAdapter.setIsHot(true);
        headerViewHolder.flowLayoutHot.setAdapter(tagAdapter);
        headerViewHolder.flowLayoutHot.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // Tags index into the list received from the server, which this listener captures.
                String keyWord = datas.get(position);
                if (!TextUtils.isEmpty(keyWord)) {
                    isSelectSearch = true;
                    edtSearch.setText(keyWord);
                    edtSearch.setFocusable(true);
                    edtSearch.setSelection(keyWord.length());
                    toSearch();
                    KeyboardUtils.hideSoftInput(edtSearch);
                }
            }
        });
        tagAdapter.addTags(datas);
        headerViewHolder.llSearchHot.setVisibility(View.VISIBLE);
    }

    /**
     * Holder for the header layout. Its views are bound by
     * SearchFragment$HeaderViewHolder_ViewBinding.
     */
    class HeaderViewHolder {


        View itemView;
        @BindView(R.id.iv_search_step)
        ImageView ivSearchStep;
        @BindView(R.id.flowLayout_hot)
        FlowTagLayout flowLayoutHot;
        @BindView(R.id.ll_search_hot)
        LinearLayout llSearchHot;
        @BindView(R.id.img_delete_all)
        ImageView imgDeleteAll;
        @BindView(R.id.flowLayout)
        FlowTagLayout flowLayout;
        @BindView(R.id.ll_search_history)
        LinearLayout llSearchHistory;

        HeaderViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;

        }

        /**
         * Delete-all clears the whole search history.
         */
        @OnClick({R.id.img_delete_all})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.img_delete_all:
                    toDellHistory();
                    break;

            }
        }


    }

    /**
     * 请求猜你喜欢数据
     *
     * @param isLoadMore 是否加载更多
     */
    private void requestRecommendGoods(final boolean isLoadMore) {

        // A first load restarts at page 1 and reopens paging. A load-more request asks for the
        // next page, so page 3 becomes 4.
        if (!isLoadMore) {//首次加载
            mCrrentPage = 1;
            rvHotSale.setOpenLoadMore(true);
        } else {
            mCrrentPage += 1;
        }
        ApiManager.getInstance().requestRecommendGoods(mCrrentPage, new SimpleCallBack<PubGoodsGroup>() {
            @Override
            public void onError(ApiException e) {
                LogUtils.d("requestRecommendGoods error:" + e.getMessage());
                // A failed load-more rolls the counter back from 4 to 3, so the next attempt asks
                // for the same page. A failed first load only logs.
                if (isLoadMore) {
                    mCrrentPage -= 1;
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onSuccess(PubGoodsGroup pubGoodsGroup) {
                // The page counter is then replaced by the server's current_page.
                if (!isLoadMore) {//刷新
                    setYourLoveData(pubGoodsGroup.data, pubGoodsGroup.current_page);
                } else {//加载更多
                    setMoreYourLoveData(pubGoodsGroup.data, pubGoodsGroup.current_page);

                }
                //加载完成
                if (!pubGoodsGroup.hasMore()) {//没有更多
                    // When the server reports no more pages, the list shows its end state and
                    // stops asking for more.
                    loadEnd("没有更多", -1);
                    rvHotSale.setOpenLoadMore(false);
                } else {
                    rvHotSale.setOpenLoadMore(true);
                }
            }
        });
    }

    /**
     * 首次设置数据
     */
    public void setYourLoveData(List<PubGoodsBean> datas, int page) {
        // A null or empty first page leaves the shown list and the page counter unchanged.
        if (datas != null && datas.size() > 0) {
            if (rvHotSale != null) {
                rvHotSale.setNewData(datas);
            }
            mCrrentPage = page;
        }
    }


    /**
     * 加载更多数据
     */
    public void setMoreYourLoveData(List<PubGoodsBean> datas, int page) {
        // Unlike the first load, the page counter is updated even when the list is unbound or the
        // data is empty.
        if (rvHotSale != null) {
            rvHotSale.loadMoreData(datas);
        }
        mCrrentPage = page;
    }

    public void loadEnd(String msg, int code) {
        // The callback handed to the end view restarts loading from page 1.
        rvHotSale.loadEnd(code, i -> requestRecommendGoods(false));

    }


    private void hideViews() {
        // Slides the button down by its height plus its bottom margin, past its own bottom edge.
        // The cast requires its layout params to be FrameLayout params.
        btnFab.animate().translationY(btnFab.getHeight() + ((FrameLayout.LayoutParams) btnFab.getLayoutParams()).bottomMargin).setInterpolator(new AccelerateInterpolator(2)).start();
    }

    private void showViews() {
        // A button left invisible is made visible before it slides back to its resting place.
        if (btnFab.getVisibility() == View.INVISIBLE)
            btnFab.setVisibility(View.VISIBLE);
        btnFab.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
    }

    @OnClick({R.id.btn_back, R.id.btn_fab, R.id.tv_btn_search})
    public void onViewClicked(View view) {
        // Back closes the hosting activity, the floating button scrolls the list to the top, and
        // the search button runs toSearch.
        switch (view.getId()) {
            case R.id.btn_back:
                ActivityUtils.finishActivity(getActivity());
                break;
            case R.id.btn_fab:
                if (rvHotSale != null) {
                    rvHotSale.scrollToPosition(0);
                }
                break;
            case R.id.tv_btn_search:
                toSearch();
                break;
        }
    }


}
