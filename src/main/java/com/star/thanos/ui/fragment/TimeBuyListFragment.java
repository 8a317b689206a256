/*
 * Shows one time slot's goods as a paged list, reading the slot and a mode number from the
 * arguments that getInstance sets. Page 1 loads on first display, on pull-to-refresh or from the
 * end-of-list callback, and the list's load-more hook asks for the following page. loadData keeps
 * mCurrPage in step with both success and failure. Only mode 0 turns on the touch hooks for the
 * avatar animation and the scroll-driven hiding of the back-to-top button. Tapping an item opens
 * its goods detail page and logs the click.
 */
package com.star.thanos.ui.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.thanos.R;
import com.star.thanos.data.bean.RobTimeBean;
import com.star.thanos.data.bean.TimeBuyGoods;
import com.star.thanos.data.bean.TimeBuyGoodsGroup;
import com.star.thanos.interfaces.HidingScrollListener;
import com.star.thanos.network.ApiManager;
import com.star.thanos.ui.adapter.TimeBuyListAdapter;
import com.star.thanos.ui.widget.view.CustomRecyclerView;
import com.star.thanos.utils.AnalyticsUtils;
import com.star.thanos.utils.JumpUtils;
import com.zhouyou.http.cache.model.CacheResult;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class TimeBuyListFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    CustomRecyclerView<TimeBuyGoods, BaseViewHolder> mRecyclerView;
    @BindView(R.id.btn_fab)
    ImageView btnFab;

    private TimeBuyListAdapter mAdapter;
    private List<TimeBuyGoods> mList;
    private RobTimeBean mRobTimeBean;
    /**
     * Mode taken from the arguments; 0 turns on load-more, the touch listener and the button
     * hiding in initView, while any other value leaves them off.
     */
    private int instanceType;
    private boolean isInitSucc = false;
    private int firstVisibleItem = 0;
    /**
     * Page number of the latest request; loadData sets it to 1 or adds one, and rolls it back when
     * a load-more request fails.
     */
    private int mCurrPage;

    @Override
    protected void initView() {
        // getArguments() must be non-null here, so the fragment has to be created through
        // getInstance or given the same two keys.
        instanceType = getArguments().getInt("instanceType", 0);
        mRobTimeBean = (RobTimeBean) getArguments().getSerializable("RobTimeBean");
        mList = new ArrayList<>();
        mAdapter = new TimeBuyListAdapter(getActivity(), mList, mRobTimeBean, null);
        // Load-more starts off and mode 0 turns it on below; after that, loadData sets it again
        // from each response.
        mRecyclerView.setOpenLoadMore(false);
        // The lambda is the load-more callback and asks for the page after mCurrPage.
        mRecyclerView.setAdapter(mAdapter, mRefreshLayout, () -> loadData(true), 2);
        if (instanceType == 0) {
            mRecyclerView.setOpenLoadMore(true);
            // The listener returns false so touches still reach the list and scrolling works;
            // until isInitSucc is true it does nothing.
            mRecyclerView.setOnTouchListener((v, event) -> {
                if (!isInitSucc) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    stopAvatarAnim();
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    startAvatarAnim();
                }
                return false;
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
        }
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            // Checks that an item exists at the tapped position before opening its detail page.
            if (mAdapter != null && mAdapter.getItem(i) != null) {
                JumpUtils.goGoodsDetail(mAdapter.getItem(i));
                AnalyticsUtils.clickToGoodsDetailPage(getActivity(), "TimeBuyListGoods");
            }
        });
    }

    /**
     * Packs the slot and mode under the same keys that initView reads back.
     */
    public static TimeBuyListFragment getInstance(RobTimeBean timeBean, int instanceType) {
        TimeBuyListFragment timeRoundListFragment = new TimeBuyListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("RobTimeBean", timeBean);
        bundle.putInt("instanceType", instanceType);
        timeRoundListFragment.setArguments(bundle);
        return timeRoundListFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_time_buy_list;
    }


    public void startAvatarAnim() {
    }

    public void stopAvatarAnim() {
    }

    @OnClick(R.id.btn_fab)
    public void onClick(View view) {
        if (view.getId() == R.id.btn_fab) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onPullRefresh() {
        // Pull-to-refresh reuses the first-visible path, so both show the refresh indicator and
        // reload page 1.
        onFragmentFirstVisible();
    }

    @Override
    public void onFragmentFirstVisible() {
        startRefresh();
        loadData(false);
    }

    /**
     * With isLoadMore false it restarts at page 1 and reopens load-more; with true it asks for
     * mCurrPage + 1. Each request asks for 20 goods for the slot's start time.
     */
    private void loadData(boolean isLoadMore) {
        if (!isLoadMore) {
            mCurrPage = 1;
            mRecyclerView.setOpenLoadMore(true);
        } else {
            mCurrPage += 1;
        }
        ApiManager.getInstance().requestTimeRoundGoods(String.valueOf(mRobTimeBean.startTime), mCurrPage, 20, new SimpleCallBack<CacheResult<TimeBuyGoodsGroup>>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showLong(e.getMessage());
                if (isLoadMore) {
                    // Undoes the increment so the next load-more retries the same page: if page 3
                    // fails, mCurrPage returns to 2 and the retry asks for 3 again.
                    mCurrPage -= 1;
                    mAdapter.loadMoreFail();
                }
                finishRefresh();
            }

            @Override
            public void onSuccess(CacheResult<TimeBuyGoodsGroup> result) {
                // A null result or missing list leaves the list and load-more state untouched, and
                // only the refresh indicator is finished.
                if (result != null && result.data != null && result.data.data != null) {
                    if (!isLoadMore) {
                        setBottomListData((ArrayList<TimeBuyGoods>) result.data.data, result.data.current_page);
                    } else {
                        loadMoreBottomListData((ArrayList<TimeBuyGoods>) result.data.data, result.data.current_page);
                    }
                    // When the server reports no further page, the list shows its end state and
                    // load-more stays off until the next page-1 load reopens it.
                    if (!result.data.hasMore()) {
                        loadEnd("没有更多", -1);
                        mRecyclerView.setOpenLoadMore(false);
                    } else {
                        mRecyclerView.setOpenLoadMore(true);
                    }
                }
                finishRefresh();
            }
        });
    }

    public void setBottomListData(ArrayList<TimeBuyGoods> list, int currPage) {
        // mCurrPage takes the server's page number only when setNewData returns true.
        if (mRecyclerView.setNewData(list)) {
            mCurrPage = currPage;
        }
    }

    public void loadMoreBottomListData(ArrayList<TimeBuyGoods> list, int currPage) {
        mRecyclerView.loadMoreData(list);
        mCurrPage = currPage;
    }

    public void loadEnd(String tips, int type) {
        // The end view's callback reloads from page 1.
        mRecyclerView.loadEnd(type, code -> {
            loadData(false);
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onVisibleChange(boolean isVisibleToUser) {
        // Starts the avatar hooks when the page becomes visible and stops them when it is hidden.
        if (isVisibleToUser) {
            startAvatarAnim();
        } else {
            stopAvatarAnim();
        }
    }

    private void cancelAvatarAnim() {
    }

    private void removeCallbacks() {
    }

    private void createAvatarsAnimInfo() {
        if (mAdapter == null || mAdapter.getData().isEmpty()) {
            return;
        }
        int lastVisiblePosition = firstVisibleItem;
        // Mode 0 checks at most five rows from firstVisibleItem, capped at the item count: start 0
        // with 12 items gives rows 0 to 5 (exclusive), and with 3 items rows 0 to 3. Other modes
        // check every item.
        int endPosition = (instanceType == 0) ? (lastVisiblePosition + 5 < mAdapter.getItemCount() ? lastVisiblePosition + 5 : mAdapter.getItemCount()) : mAdapter.getItemCount();
        LogUtils.d("当前屏幕可视区间：" + lastVisiblePosition + "  " + endPosition);
        for (int i = lastVisiblePosition; i < endPosition; i++) {
            View targetView = mAdapter.getViewByPosition(i, R.id.action_menu_presenter);
            TimeBuyGoods goods = mAdapter.getItem(i);
            // Rows with no bound view, no item, or five or fewer avatars are only logged.
            if (targetView == null || goods == null || goods.avatars.size() <= 5) {
                LogUtils.d("第" + i + "个为空" + "或者个数少于6个，不动画");
            }
        }
    }

    private void hideViews() {
        // Moves the button down by its height plus its bottom margin so it leaves the screen
        // entirely: 48 px plus 16 px gives 64 px. The cast needs the button's layout params to be
        // FrameLayout params.
        btnFab.animate().translationY(btnFab.getHeight() + ((FrameLayout.LayoutParams) btnFab.getLayoutParams()).bottomMargin)
                .setInterpolator(new AccelerateInterpolator(2)).start();
    }

    private void showViews() {
        // Makes an invisible button visible again before sliding it back to its resting place.
        if (btnFab.getVisibility() == View.INVISIBLE) {
            btnFab.setVisibility(View.VISIBLE);
        }
        btnFab.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
    }
}
