/*
 * Builds the home feed screen: a two-column RecyclerView of recommended goods, topped by a header
 * inflated from layout_home_head. initView creates the header, the list and its adapter, then
 * starts separate network requests for the top banner, the horizontal menu, the activity zones,
 * the new-goods zone, the flash-sale rounds, the themes and the first page of goods. Each callback
 * fills or hides its own part of the header. Pull-to-refresh and two event codes rerun most of
 * these requests, load-more fetches the next goods page, and a one-second main-thread interval
 * counts down the theme timers. The callbacks share state: the selected sale round (mRobTimeBean,
 * currIndicatorIdx), the last goods page (mDataGroup) and adapters that are created on first use.
 */
package com.star.thanos.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.thanos.R;
import com.star.thanos.data.bean.EquityBean;
import com.star.thanos.data.bean.EquityLinks;
import com.star.thanos.data.bean.EquityListBean;
import com.star.thanos.data.bean.PostEvent;
import com.star.thanos.data.bean.PubGoodsGroup;
import com.star.thanos.data.bean.RobTimeBean;
import com.star.thanos.data.bean.RobTimeGroup;
import com.star.thanos.data.bean.ThemeGoodsBean;
import com.star.thanos.data.bean.ThemeGoodsBeanGroup;
import com.star.thanos.data.bean.TimeBuyGoods;
import com.star.thanos.data.bean.TimeBuyGoodsGroup;
import com.star.thanos.interfaces.HidingScrollListener;
import com.star.thanos.interfaces.HomeIndexFragmentCallBack;
import com.star.thanos.network.ApiManager;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.activity.home.TimeBuyActivity;
import com.star.thanos.ui.adapter.HomeActivityBottomAdapter;
import com.star.thanos.ui.adapter.HomeActivityMiddleAdapter;
import com.star.thanos.ui.adapter.HomeGoodsAdapter;
import com.star.thanos.ui.adapter.HomeMenuAdapter;
import com.star.thanos.ui.adapter.HuiChangAdapter;
import com.star.thanos.ui.adapter.TimeBuyListAdapter;
import com.star.thanos.ui.widget.scroll.AutoScrollView;
import com.star.thanos.ui.widget.scroll.BgAnimListener;
import com.star.thanos.ui.widget.view.CustomRecyclerView;
import com.star.thanos.ui.widget.view.HomeTimeBuyTitleView;
import com.star.thanos.utils.AnalyticsUtils;
import com.star.thanos.utils.AppToastUtils;
import com.star.thanos.utils.CommonUtils;
import com.star.thanos.utils.GlideApp;
import com.star.thanos.utils.ImageLoadUtils;
import com.star.thanos.utils.JumpUtils;
import com.star.thanos.utils.MultiJumpUtils;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;
import com.zhouyou.http.cache.model.CacheResult;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * As a RequestLoadMoreListener, this fragment gets onLoadMoreRequested from mAdapter when the user
 * scrolls near the end of the goods list.
 */
public class HomeIndexFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.btn_fab)
    ImageView btnFab;
    /**
     * Created by initHeader at the very start of initView, so it exists before any request
     * callback or adapter setup touches it.
     */
    private HeaderViewHolder headerViewHolder;
    private HomeGoodsAdapter mAdapter;
    /**
     * Data list for the flash-sale adapter. A new list replaces it when that adapter is first
     * built in setTimeBuyListData.
     */
    private List<TimeBuyGoods> mTimeBuyListData = new ArrayList<>();
    private TimeBuyListAdapter mTimeBuyListAdapter;
    /**
     * The round whose goods are shown, and which the header click handler passes to
     * TimeBuyActivity. It stays null until rounds load, and header clicks do nothing while it is
     * null.
     */
    private RobTimeBean mRobTimeBean;
    /**
     * Holds a copy of the latest round list. Tab clicks and item clicks index into it with
     * currIndicatorIdx.
     */
    private List<RobTimeBean> mRobTimeBeans = new ArrayList<>();

    private ViewPager.OnPageChangeListener mOnPageChangeListener = null;
    /**
     * Receives banner background URLs and scroll positions. It may be null, and then those updates
     * are skipped.
     */
    private HomeIndexFragmentCallBack mCallBack = null;

    /**
     * The last hot-goods page received. onLoadMoreRequested reads its current_page and hasMore to
     * choose the next page.
     */
    private PubGoodsGroup mDataGroup;
    /**
     * Set once the top banner has its views. onResume and onPause only start or stop auto-scroll
     * after that, so an empty banner is never scrolled.
     */
    private boolean isInitSucc;

    /**
     * Index of the dot currently drawn as selected. It is reset to 0 each time the banners are
     * rebuilt, matching the first dot drawn as selected.
     */
    private int lastPosition = 0;
    private CommonNavigatorAdapter mRobTimeAdapter;
    private int currIndicatorIdx = 0;//当前选中的

    private HuiChangAdapter mHuiChangAdapter;
    private List<ThemeGoodsBean> mHuiChangList = new ArrayList<>();
    /**
     * Countdown redraws stay off until theme data with at least one item has arrived.
     */
    private boolean isStartHuiChangDaojishi = false;

    /**
     * Read from the SPUtils key IS_FIRST_INIT, which defaults to true. When it is true, the status
     * view shows loading until the banner or the rounds request answers.
     */
    private boolean isFirstInit = false;

    /**
     * Handle to the one-second countdown interval. It is disposed in onDestroyView and before a
     * new interval is started.
     */
    private Disposable autoRefreshTimeDisposable;

    public HomeIndexFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_index;
    }

    @Override
    protected void initView() {
        // This must come first, because addHeaderView below and every request callback read
        // headerViewHolder.
        initHeader();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        // In BaseQuickAdapter the added header sits at position 0, so the header and items of type
        // 603 span both columns while every other item takes one. For example, a normal goods item
        // at position 3 gets span 1, which is half the width.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemViewType = mAdapter.getItemViewType(position);
                if (position == 0 || itemViewType == 603) {
                    return 2;
                }
                return 1;
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);

        mAdapter = new HomeGoodsAdapter(getActivity(), new ArrayList<>());
        // Passing mRecyclerView lets the adapter watch the list's scrolling and call
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mAdapter != null && mAdapter.getItem(position) != null) {
                JumpUtils.goGoodsDetail(mAdapter.getItem(position));
                AnalyticsUtils.clickToGoodsDetailPage(getActivity(), "HomeHotGoods");
            }
        });
        mAdapter.setEnableLoadMore(true);
        // The header becomes position 0 of the goods list, so the whole page scrolls as one list.
        mAdapter.addHeaderView(headerViewHolder.itemView);
        mRecyclerView.setAdapter(mAdapter);

        //滚动监听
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
        // When the stored flag is true, the loading state covers the page until initHeadBanner or
        // requestRounds calls showContent.
        isFirstInit = SPUtils.getInstance().getBoolean("IS_FIRST_INIT", true);
        if (isFirstInit && mStatusView != null) {
            mStatusView.showLoading();
        }

        /**
         * 初始化banner
         */
        initHeadBanner();
        /*
        首页导航
         */
        requestHorizontalMenu();
        /*
        首页四个活动专区
         */
        requestActivityZone();

        /*
        新品专区
         */
        requestNewbornZone();

        /*
        时间轮次
         */
        requestRounds();
        /**
         * 主题
         */
        requestThemes();
        /**
         * 推荐商品
         */
        requestHotGoods(1);


        // Started last, but it draws nothing until setThemeGoodsData sets isStartHuiChangDaojishi.
        initAutoTask();
    }

    /**
     * Every second, on the main thread, the rest_time of each theme item above zero drops by one.
     * The countdowns are then redrawn. Any previous ticker is disposed first, so time never drops
     * twice per tick. An error in a tick resubscribes, so later ticks still follow.
     */
    private void initAutoTask() {

        if(autoRefreshTimeDisposable!=null){
            autoRefreshTimeDisposable.dispose();
        }
        autoRefreshTimeDisposable =
                Observable.interval(1, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .doOnNext(aLong -> {
                            if (mHuiChangAdapter != null && mHuiChangAdapter.getData() != null && mHuiChangAdapter.getData().size() > 0) {
                                Long restTime = 0L;
                                for (ThemeGoodsBean item : mHuiChangAdapter.getData()) {
                                    restTime = item.rest_time;

                                    // Items at 0 or -1 are not changed, so ticking alone never
                                    // pushes a timer below zero.
                                    if (restTime > 0) {
                                        restTime--;
                                        item.rest_time = restTime;
                                    }
                                }
                            }
                        })
                        .retry()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            countDownHuiChangDaojishi();
                        }, throwable -> {

                        });
    }

    /**
     * 获取主题
     */
    private void requestThemes() {
        // A failure and a null body both go to setThemeGoodsData(null), which keeps whatever list
        // is already shown.
        ApiManager.getInstance().requestThemeGoods(new SimpleCallBack<ThemeGoodsBeanGroup>() {
            @Override
            public void onError(ApiException e) {
                setThemeGoodsData(null);
            }

            @Override
            public void onSuccess(ThemeGoodsBeanGroup t) {
                if (t != null) {
                    setThemeGoodsData((ArrayList<ThemeGoodsBean>) t.data);
                } else {
                    setThemeGoodsData(null);
                }
            }
        });

    }


    /**
     * Handles three cases. With null, the current items stay and the list is hidden only if it was
     * never filled. With an empty list, the items are cleared and the list is hidden. With a
     * non-empty list, the adapter is built on first use, the list is shown and countdowns are
     * switched on.
     */
    private void setThemeGoodsData(ArrayList<ThemeGoodsBean> thGoodsBeans) {
        if (thGoodsBeans == null) {
            if (mHuiChangAdapter == null || mHuiChangAdapter.getData().isEmpty()) {
                if (headerViewHolder.mHuiChangRecyclerView != null) {
                    headerViewHolder.mHuiChangRecyclerView.setVisibility(View.GONE);
                }
            }
        } else {
            // An empty list changes the view only once an adapter exists; before that, the list's
            // visibility is left as it was.
            if (thGoodsBeans.size() <= 0) {
                if (mHuiChangAdapter != null) {
                    headerViewHolder.mHuiChangRecyclerView.setVisibility(View.GONE);
                    mHuiChangList.clear();
                    mHuiChangAdapter.notifyDataSetChanged();
                }
            } else {
                // The first non-empty data builds the adapter with a vertical layout. Nested
                // scrolling is turned off so that the outer goods list does all the scrolling.
                if (mHuiChangAdapter == null) {
                    mHuiChangList = new ArrayList<>();
                    mHuiChangAdapter = new HuiChangAdapter(getActivity(), mHuiChangList);
                    headerViewHolder.mHuiChangRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    headerViewHolder.mHuiChangRecyclerView.setNestedScrollingEnabled(false);
                    mHuiChangAdapter.bindToRecyclerView(headerViewHolder.mHuiChangRecyclerView);
                }
                headerViewHolder.mHuiChangRecyclerView.setVisibility(View.VISIBLE);
                // The same list object is cleared and refilled, then handed to setNewData so the
                // adapter redraws with the new items.
                mHuiChangList.clear();
                mHuiChangList.addAll(thGoodsBeans);
                mHuiChangAdapter.setNewData(mHuiChangList);

                /**
                 * 获取完惠畅商品，重新倒计时
                 */
                isStartHuiChangDaojishi = true;
            }
        }
    }


    /**
     * 时间倒计时，每隔一秒钟执行一次
     */
    private void countDownHuiChangDaojishi() {
        ThemeGoodsBean bean = null;
        try {
            // Until theme data has arrived, every tick returns here.
            if (!isStartHuiChangDaojishi) {
                return;
            }
            if (mHuiChangAdapter != null && mHuiChangAdapter.getData() != null && mHuiChangAdapter.getData().size() > 0) {
                for (int i = 0; i < mHuiChangAdapter.getData().size(); i++) {
                    bean = (ThemeGoodsBean) mHuiChangAdapter.getItem(i);
                    // child is null when the row has no bound view. Such rows are skipped on this
                    // tick, while their rest_time keeps dropping in initAutoTask.
                    View child = mHuiChangAdapter.getViewByPosition(i, R.id.layout_daojishi);

                    // Only items with a banner value show a countdown; for the others the
                    // countdown layout is hidden.
                    if (!TextUtils.isEmpty(bean.banner)) {
                        // A rest_time of -1 marks a finished timer, so it is no longer redrawn. A
                        // value of 0 is drawn once as all zeros and then set to -1 below.
                        if (bean.rest_time >= 0 && child != null) {
                            String[] restTimes = formatLongToTimeStr(bean.rest_time);
                            if (restTimes != null && restTimes.length >= 4) {
                                TextView tv_daojishi_1 = (TextView) child.findViewById(R.id.tv_1);
                                TextView tv_daojishi_2 = (TextView) child.findViewById(R.id.tv_2);
                                TextView tv_daojishi_3 = (TextView) child.findViewById(R.id.tv_3);
                                TextView tv_daojishi_4 = (TextView) child.findViewById(R.id.tv_4);

                                // The day count goes into the first view together with its label;
                                // hours, minutes and seconds each get their own two-digit view.
                                tv_daojishi_1.setText("倒计时 " + (restTimes[0] + "") + " 天");
                                tv_daojishi_2.setText(restTimes[1] + "");
                                tv_daojishi_3.setText(restTimes[2] + "");
                                tv_daojishi_4.setText(restTimes[3] + "");

                                // Setting -1 after showing zero stops later ticks from redrawing
                                // this item, and initAutoTask also leaves it untouched from now
                                // on.
                                if (bean.rest_time <= 0) {
                                    bean.rest_time = -1L;
                                }
                            }
                            child.setVisibility(View.VISIBLE);
                        }
                    } else if (child != null) {
                        child.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Splits a count of seconds into days and zero-padded hours, minutes and seconds. For example,
     * 90061 gives minute 1501 and second 1, then hour 25 and minute 1, then day 1 and hour 1,
     * which returns {"1","01","01","01"}.
     */
    private String[] formatLongToTimeStr(Long restTime) {
        String[] times = new String[4];
        int day = 0;
        int timeInt = restTime.intValue();
        int hour = 0;
        int minute = 0;
        int second = timeInt;
        // Each unit is divided only when the unit below it overflows, so small values stay in
        // seconds. For example, 45 gives day 0 and 00:00:45.
        if (timeInt >= 60) {
            minute = timeInt / 60;
            second = timeInt % 60;
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        if (hour >= 24) {
            day = hour / 24;
            hour = hour % 24;
        }

        times[0] = String.valueOf(day);
        times[1] = format(hour);
        times[2] = format(minute);
        times[3] = format(second);

        return times;
    }

    /**
     * Pads to two digits: 0 gives "00", 7 gives "07" and 12 gives "12". Values of 100 or more are
     * returned unchanged.
     */
    private String format(int i) {
        if (i == 0) {
            return "00";
        } else {
            if (i >= 10) {
                return String.valueOf(i);
            } else {
                return "0" + String.valueOf(i);
            }
        }
    }

    /*
        新品专区
     */
    private void requestNewbornZone() {
        // Uses the menu endpoint with the key newborn_zone. On error the stub is hidden, so the
        // zone takes no space.
        ApiManager.getInstance().requestHorizontalMenu("newborn_zone", new SimpleCallBack<CacheResult<EquityBean>>() {
            @Override
            public void onError(ApiException e) {
                if (headerViewHolder != null && headerViewHolder.viewStub != null) {
                    headerViewHolder.viewStub.setVisibility(View.GONE);
                }
                LogUtils.d("NewbornZone error:" + e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<EquityBean> arg) {
                // A reply without links leaves the zone exactly as it was.
                if (arg != null && arg.data != null && arg.data.links != null) {
                    initNewbornZone(arg.data.links);
                }
            }
        });
    }

    /**
     * The stub is inflated only once and the result is kept in newbornZoneView, since a ViewStub
     * cannot be inflated a second time. Later refreshes reuse the stored view.
     */
    private void initNewbornZone(List<EquityLinks> links) {
        try {
            if (links != null && links.size() > 0) {
                if (headerViewHolder.newbornZoneView == null) {
                    headerViewHolder.newbornZoneView = headerViewHolder.viewStub.inflate();
                }
                View inflate = headerViewHolder.newbornZoneView;
                inflate.setVisibility(View.VISIBLE);
                LinearLayout layout_top = inflate.findViewById(R.id.layout_top);
                ImageView img_top_left = inflate.findViewById(R.id.img_top_left);
                ImageView img_top_right = inflate.findViewById(R.id.img_top_right);


                LinearLayout layout_bottom = inflate.findViewById(R.id.layout_bottom);
                ImageView img_bottom_left = inflate.findViewById(R.id.img_bottom_left);
                ImageView img_bottom_right = inflate.findViewById(R.id.img_bottom_right);
                EquityLinks link = null;
                // Up to four images fill a 2×2 grid in the order top-left, top-right, bottom-left,
                // bottom-right, and any extra links are ignored. With three links, the top row
                // shows both images and the bottom row shows only the left one.
                if (links.size() > 0) {
                    link = links.get(0);
                    ImageLoadUtils.loadImage(AppApplication.getApplication(), link.img_url, img_top_left);
                    layout_top.setVisibility(View.VISIBLE);
                }
                if (links.size() > 1) {
                    link = links.get(1);
                    ImageLoadUtils.loadImage(AppApplication.getApplication(), link.img_url, img_top_right);
                    layout_top.setVisibility(View.VISIBLE);
                }
                if (links.size() > 2) {
                    link = links.get(2);
                    ImageLoadUtils.loadImage(AppApplication.getApplication(), link.img_url, img_bottom_left);
                    layout_bottom.setVisibility(View.VISIBLE);
                }
                if (links.size() > 3) {
                    link = links.get(3);
                    ImageLoadUtils.loadImage(AppApplication.getApplication(), link.img_url, img_bottom_right);
                    layout_bottom.setVisibility(View.VISIBLE);
                }

            } else {
                // After inflation, ViewStub.setVisibility is passed on to the inflated view, so
                // this also hides a zone that was filled earlier.
                headerViewHolder.viewStub.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    /*
    首页四个活动专区
     */
    private void requestActivityZone() {
        // A failure hides the whole activity block. A successful reply with data is handed to
        // initActivityZone.
        ApiManager.getInstance().requestActivityModel("home", new SimpleCallBack<CacheResult<EquityListBean>>() {
            @Override
            public void onError(ApiException e) {
                if (headerViewHolder != null && headerViewHolder.mLayoutActivity != null) {
                    headerViewHolder.mLayoutActivity.setVisibility(View.GONE);
                }
                LogUtils.d("HorizontalMenu error:" + e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<EquityListBean> arg) {
                if (arg != null && arg.data != null) {
                    initActivityZone(arg.data);
                }
            }
        });
    }

    /**
     * The block is hidden only when all three modules are missing. Otherwise each module below
     * shows or hides its own part.
     */
    private void initActivityZone(EquityListBean data) {
        if (data == null || (data.carousel == null && data.first_module == null && data.second_module == null)) {
            if (headerViewHolder != null && headerViewHolder.mLayoutActivity != null) {
                headerViewHolder.mLayoutActivity.setVisibility(View.GONE);
            }
            return;
        }
        initActivityBanner(data.carousel);
        initActivityMiddle(data.first_module);
        initActivityBottom(data.second_module);
    }

    private void initActivityBottom(EquityBean equityBean) {
        if (equityBean != null && equityBean.links != null && equityBean.links.size() > 0) {
            // Caps the count at four: 6 links give 4, and 3 links give 3. The adapter receives the
            // full list together with this count.
            int count = (equityBean.links.size() < 4 ? equityBean.links.size() : 4);//最多显示4个，先把条目数居及其控件个数的最小值
            HomeActivityBottomAdapter mHomeActivityBottomAdapter;
            mHomeActivityBottomAdapter = new HomeActivityBottomAdapter(R.layout.item_home_activity, equityBean.links, count);
            // A one-row horizontal grid, so the items lie side by side.
            headerViewHolder.mRvActivityBottom.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false));
            headerViewHolder.mRvActivityBottom.setAdapter(mHomeActivityBottomAdapter);
            headerViewHolder.mRvActivityBottom.setNestedScrollingEnabled(false);
            // A link without a uri does nothing when tapped.
            mHomeActivityBottomAdapter.setOnItemClickListener((adapter, view, position) -> {
                EquityLinks links = mHomeActivityBottomAdapter.getData().get(position);
                if (links != null && !TextUtils.isEmpty(links.uri)) {
                    MultiJumpUtils.jump(links.uri);
                    AnalyticsUtils.clickActivityItem(getActivity(), links.title);
                }
            });
            if (!TextUtils.isEmpty(equityBean.bg_img_url) && headerViewHolder.mLayoutActivityBottom != null) {
                // The background is fetched as a bitmap through the application context, with disk
                // caching off. It is set as the layout background when it arrives, so the request
                // is not tied to this fragment's lifecycle.
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.default_image);

                GlideApp.with(AppApplication.getApplication())
                        .asBitmap()
                        .load(equityBean.bg_img_url)
                        .apply(options)
                        .into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                Drawable drawable = null;
                                if (resource != null) {
                                    drawable = ImageUtils.bitmap2Drawable(resource);
                                    headerViewHolder.mLayoutActivityBottom.setBackground(drawable);
                                }
                            }
                        });
            }
            if (headerViewHolder.mLayoutActivityBottom != null) {
                headerViewHolder.mLayoutActivityBottom.setVisibility(View.VISIBLE);
            }
        } else {
            if (headerViewHolder.mLayoutActivityBottom != null) {
                headerViewHolder.mLayoutActivityBottom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Follows the same flow as initActivityBottom, except that a two-column vertical grid shows
     * every link.
     */
    private void initActivityMiddle(EquityBean equityBean) {
        if (equityBean != null && equityBean.links != null && equityBean.links.size() > 0) {
            HomeActivityMiddleAdapter adapter;
            adapter = new HomeActivityMiddleAdapter(R.layout.item_home_activity, equityBean.links);
            headerViewHolder.mRvActivityMiddle.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
            headerViewHolder.mRvActivityMiddle.setAdapter(adapter);
            headerViewHolder.mRvActivityMiddle.setNestedScrollingEnabled(false);
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                EquityLinks links = adapter.getData().get(position);
                if (links != null && !TextUtils.isEmpty(links.uri)) {
                    MultiJumpUtils.jump(links.uri);
                    AnalyticsUtils.clickActivityItem(getActivity(), links.title);
                }
            });
            if (!TextUtils.isEmpty(equityBean.bg_img_url) && headerViewHolder.mLayoutActivityMiddle != null) {
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.default_image);

                GlideApp.with(AppApplication.getApplication())
                        .asBitmap()
                        .load(equityBean.bg_img_url)
                        .apply(options)
                        .into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                Drawable drawable = null;
                                if (resource != null) {
                                    drawable = ImageUtils.bitmap2Drawable(resource);
                                    headerViewHolder.mLayoutActivityMiddle.setBackground(drawable);
                                }
                            }
                        });
            }
            if (headerViewHolder.mLayoutActivityMiddle != null) {
                headerViewHolder.mLayoutActivityMiddle.setVisibility(View.VISIBLE);
            }
        } else {
            if (headerViewHolder.mLayoutActivityMiddle != null) {
                headerViewHolder.mLayoutActivityMiddle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each link becomes a BannerItem with its image and title in the same order, so the click
     * position indexes straight back into equityBean.links.
     */
    private void initActivityBanner(EquityBean equityBean) {
        if (equityBean != null && equityBean.links != null && equityBean.links.size() > 0) {
            List<BannerItem> urlList = new ArrayList<>();
            for (int i = 0; i < equityBean.links.size(); i++) {
                BannerItem item = new BannerItem();
                item.imgUrl = equityBean.links.get(i).img_url;
                item.title = equityBean.links.get(i).title;
                urlList.add(item);
            }
            headerViewHolder.mBannerviewActivity.setSource(urlList).setOnItemClickListener((view, item, position) -> {
                EquityLinks links = equityBean.links.get(position);
                if (links != null) {
                    MultiJumpUtils.jump(links.uri, links.title);
                    AnalyticsUtils.clickActivityBanner(getActivity(), links.title);
                }
            }).startScroll();
            if (!TextUtils.isEmpty(equityBean.bg_img_url) && headerViewHolder.mLayoutBanner != null) {
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.default_image);

                GlideApp.with(AppApplication.getApplication())
                        .asBitmap()
                        .load(equityBean.bg_img_url)
                        .apply(options)
                        .into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                Drawable drawable = null;
                                if (resource != null) {
                                    drawable = ImageUtils.bitmap2Drawable(resource);
                                    headerViewHolder.mLayoutBanner.setBackground(drawable);
                                }
                            }
                        });
            }
            if (headerViewHolder.mLayoutBanner != null) {
                headerViewHolder.mLayoutBanner.setVisibility(View.VISIBLE);
            }
        } else {
            if (headerViewHolder.mLayoutBanner != null) {
                headerViewHolder.mLayoutBanner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * On error, the menu and its scroll indicator are both hidden.
     */
    private void requestHorizontalMenu() {
        ApiManager.getInstance().requestHorizontalMenu("home", new SimpleCallBack<CacheResult<EquityBean>>() {
            @Override
            public void onError(ApiException e) {
                if (headerViewHolder != null && headerViewHolder.mMenuRecyclerView != null && headerViewHolder.mSeekBarLayout != null) {
                    headerViewHolder.mMenuRecyclerView.setVisibility(View.GONE);
                    headerViewHolder.mSeekBarLayout.setVisibility(View.GONE);
                }
                LogUtils.d("HorizontalMenu error:" + e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<EquityBean> arg) {
                if (arg != null && arg.data != null && arg.data.links != null) {
                    initHorizontalMenu(arg.data.links);
                }
            }
        });
    }

    private void initHorizontalMenu(List<EquityLinks> links) {
        if (links != null && links.size() > 0) {
            if (headerViewHolder.mMenuRecyclerView.getVisibility() == View.GONE) {
                headerViewHolder.mMenuRecyclerView.setVisibility(View.VISIBLE);
            }
            HomeMenuAdapter homeMenuAdapter = new HomeMenuAdapter(R.layout.item_home_menu, links);
            // Up to five entries fit in one row. Six or more go into a two-row horizontal grid;
            // for example, 8 entries make 4 columns of 2.
            if (links.size() <= 5) {
                headerViewHolder.mMenuRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            } else {
                headerViewHolder.mMenuRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.HORIZONTAL, false));
            }
            headerViewHolder.mMenuRecyclerView.setAdapter(homeMenuAdapter);
            headerViewHolder.mMenuRecyclerView.setNestedScrollingEnabled(false);
            homeMenuAdapter.setOnItemClickListener((adapter, view, position) -> {
                EquityLinks link = homeMenuAdapter.getData().get(position);
                if (link != null && !TextUtils.isEmpty(link.uri)) {
                    MultiJumpUtils.jump(link.uri);
                }
            });
            // Dragging the menu pauses the top banner's auto-scroll, and lifting or cancelling the
            // touch resumes it. Returning false leaves the touch to the menu's own scrolling.
            headerViewHolder.mMenuRecyclerView.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (headerViewHolder.mAutoScrollView != null) {
                        headerViewHolder.mAutoScrollView.stopAutoScroll();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    if (headerViewHolder.mAutoScrollView != null) {
                        headerViewHolder.mAutoScrollView.startAutoScroll();
                    }
                }
                return false;
            });
            // With ten or fewer entries the scroll indicator stays hidden.
            if (homeMenuAdapter.getItemCount() <= 10) {
                headerViewHolder.mSeekBarLayout.setVisibility(View.GONE);
            } else {
                // Consuming every touch makes the seek bar display-only: it follows the menu but
                // cannot be dragged.
                headerViewHolder.mSeekBar.setOnTouchListener((v, event) -> true);
                headerViewHolder.mSeekBar.setPadding(0, 0, 0, 0);
                headerViewHolder.mSeekBar.setThumbOffset(0);
                headerViewHolder.mMenuRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        // The thumb width is the visible width divided by the item count, and the
                        // maximum is the scrollable distance. For example, an extent of 1000, a
                        // range of 1600 and 20 items give a 50 px thumb and a max of 600, so an
                        // offset of 300 puts the thumb halfway.
                        int extentLen = headerViewHolder.mMenuRecyclerView.computeHorizontalScrollExtent();
                        int horizontalScrollRange = headerViewHolder.mMenuRecyclerView.computeHorizontalScrollRange();
                        int offsetHorizontal = headerViewHolder.mMenuRecyclerView.computeHorizontalScrollOffset();
                        GradientDrawable bar = ((GradientDrawable) headerViewHolder.mSeekBar.getThumb());
                        bar.setSize(extentLen / homeMenuAdapter.getItemCount(), 5);
                        headerViewHolder.mSeekBar.setMax(horizontalScrollRange - extentLen);
                        // A call with dx 0 resets the bar to the start. Any real scroll, in either
                        // direction, sets the progress to the current offset.
                        if (dx == 0) {
                            headerViewHolder.mSeekBar.setProgress(0);
                        } else if (dx > 0) {
                            headerViewHolder.mSeekBar.setProgress(offsetHorizontal);
                        } else {
                            headerViewHolder.mSeekBar.setProgress(offsetHorizontal);
                        }
                    }
                });

                headerViewHolder.mSeekBarLayout.setVisibility(View.VISIBLE);
            }
        } else {
            headerViewHolder.mMenuRecyclerView.setVisibility(View.GONE);
            headerViewHolder.mSeekBarLayout.setVisibility(View.GONE);
        }

    }


    /**
     * Both callbacks end the first-load spinner. A failure keeps any rounds already shown.
     */
    private void requestRounds() {
        ApiManager.getInstance().requestTimeRounds(new SimpleCallBack<CacheResult<RobTimeGroup>>() {
            @Override
            public void onError(ApiException e) {
                setRobTimeData(null);

                if (isFirstInit && mStatusView != null) {
                    mStatusView.showContent();
                }
            }

            @Override
            public void onSuccess(CacheResult<RobTimeGroup> arg) {
                if (arg != null && arg.data != null && arg.data.data != null) {
                    setRobTimeData((ArrayList<RobTimeBean>) arg.data.data);
                } else {
                    setRobTimeData(null);
                }
                if (isFirstInit && mStatusView != null) {
                    mStatusView.showContent();
                }
            }
        });
    }

    /**
     * Page 1 replaces the list and later pages append to it, while errors are handled differently
     * for the first page and for later pages.
     */
    private void requestHotGoods(final int page) {
        ApiManager.getInstance().requestHotGoods(page, new SimpleCallBack<PubGoodsGroup>() {
            @Override
            public void onError(ApiException e) {
                // A failure on page 1 shows the content and lets the status view retry the same
                // page. A failure on a later page marks load-more as failed so the footer can
                // retry.
                if (page <= 1) {
                    mStatusView.setOnRetryClickListener(view -> requestHotGoods(page));
                    mStatusView.showContent();
                } else {
                    mAdapter.loadMoreFail();
                }
                ToastUtils.showLong(e.getMessage());

                // Called on both paths, so the pull-to-refresh spinner always stops.
                finishRefresh();
            }

            @Override
            public void onSuccess(PubGoodsGroup data) {
                if (data != null) {

                    mDataGroup = data;
                    // Sets the item type 605 on the page's items before they reach the adapter.
                    CommonUtils.setGoodsItemType(mDataGroup, 605);
                    if (mDataGroup.current_page <= 1) {
                        mAdapter.setNewData(mDataGroup.data);
                    } else {
                        mAdapter.addData(mDataGroup.data);
                    }
                    // hasMore decides whether the footer keeps loading. loadMoreEnd(true) hides
                    // the footer once the last page is in.
                    if (mDataGroup.hasMore()) {
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd(true);
                    }
                    // Content is shown as soon as the list holds something or a later page has
                    // arrived.
                    if (mAdapter.getData().size() > 0 || mDataGroup.current_page > 1) {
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
        requestHorizontalMenu();
        requestActivityZone();
        requestNewbornZone();
        requestRounds();
        requestThemes();
        requestHotGoods(1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Nothing is requested before the first page or after the last one. For example, with
        // current_page 2 and more pages left, page 3 is requested.
        if (mDataGroup != null && mDataGroup.hasMore()) {
            int nextPage = mDataGroup.current_page + 1;
            requestHotGoods(nextPage);
        }
    }

    /**
     * 初始化头部的轮播图
     */
    private void initHeadBanner() {
        // Both outcomes end the first-load spinner.
        ApiManager.getInstance().requestBanners("home", new SimpleCallBack<CacheResult<EquityBean>>() {
            @Override
            public void onError(ApiException e) {
                if (isFirstInit && mStatusView != null) {
                    mStatusView.showContent();
                }
                LogUtils.d("onError:" + e.getMessage());
            }

            @Override
            public void onSuccess(CacheResult<EquityBean> arg) {
                if (arg != null && arg.data != null) {
                    handleBanners(arg.data);
                }
                if (isFirstInit && mStatusView != null) {
                    mStatusView.showContent();
                }
            }
        });
    }

    /**
     * For each link it builds a full-size padded ImageView for the pager and collects its
     * background URL for the callback. Only when there are two or more links does it also add an
     * indicator dot, with the first dot selected.
     */
    private void handleBanners(EquityBean equityBean) {
        if (headerViewHolder.mAutoScrollView != null && equityBean != null && equityBean.links != null && equityBean.links.size() > 0) {
            List<String> bgList = new ArrayList<>();
            ArrayList<View> imgsData = new ArrayList<>();
            int margin = SizeUtils.dp2px(15);
            ViewGroup.LayoutParams ivParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            final List<ImageView> dotsData = new ArrayList<>();
            dotsData.clear();
            // Old dots are removed and the selection is reset, so an earlier banner set leaves
            // nothing behind.
            lastPosition = 0;
            headerViewHolder.mLayoutPoint.removeAllViews();// 移除所有控件
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.transparent);
            for (int i = 0; i < equityBean.links.size(); i++) {
                EquityLinks equityLink = equityBean.links.get(i);
                bgList.add(equityLink.bg_img_url);
                ImageView iv = new ImageView(getActivity());
                iv.setPadding(margin, 0, margin, 0);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                iv.setLayoutParams(ivParams);

                GlideApp.with(getActivity())
                        .load(equityLink.img_url)
                        .apply(options)
                        .into(iv);
                imgsData.add(iv);

                if (equityBean.links.size() > 1) {
                    ImageView point = new ImageView(getActivity());
                    // All dots share one params object, which is given the same values on every
                    // pass.
                    pointParams.leftMargin = SizeUtils.dp2px(3);
                    pointParams.rightMargin = pointParams.leftMargin;
                    pointParams.gravity = Gravity.CENTER;
                    if (i == 0) {
                        point.setImageResource(R.mipmap.banner_point_select);
                    } else {
                        point.setImageResource(R.mipmap.banner_point);
                    }
                    dotsData.add(point);
                    headerViewHolder.mLayoutPoint.addView(point, pointParams);
                }
            }
            // Background URLs are passed in link order, matching the image positions.
            if (mCallBack != null) {
                mCallBack.initBg(bgList);
            }
            headerViewHolder.mAutoScrollView.setData(imgsData, new BgAnimListener(imgsData.size()) {
                @Override
                public void scroll(float position, float mOffset) {
                    if (mCallBack != null) {
                        mCallBack.bannerScroll(-position);
                    }
                }

                // Moves the highlight from lastPosition to i. With a single banner, dotsData is
                // empty and this step is skipped.
                @Override
                public void currSelect(int i) {
                    super.currSelect(i);
                    if (!dotsData.isEmpty()) {
                        dotsData.get(lastPosition).setImageResource(R.mipmap.banner_point);
                        dotsData.get(i).setImageResource(R.mipmap.banner_point_select);
                        lastPosition = i;
                    }

                }
            });
            headerViewHolder.mAutoScrollView.setOnClickItemListener(position -> {
                EquityLinks links = equityBean.links.get(position);
                if (links != null) {
                    MultiJumpUtils.jump(links.uri, links.title);
                    AnalyticsUtils.clickHomeBanner(getActivity(), links.title);
                }
            });
            // Set only after the data is in place, so onResume never starts scrolling an empty
            // view.
            isInitSucc = true;
            headerViewHolder.mAutoScrollView.startAutoScroll();
        } else {
            // With no banner data, the host gets null for the backgrounds.
            if (mCallBack != null) {
                mCallBack.initBg(null);
            }
        }
    }

    /**
     * 初始化列表头部
     */
    private void initHeader() {
        // Inflated without a parent so it can be added to the adapter as its header. The
        // HeaderViewHolder constructor binds the fields.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_home_head, null, false);
        headerViewHolder = new HeaderViewHolder(headerView);
    }

    /**
     * 获取fragment实例
     */
    public static HomeIndexFragment getInstance(String title, int cateId) {
        // Puts cateId and cateName into the fragment arguments, which are kept when the system
        // recreates the fragment.
        HomeIndexFragment sf = new HomeIndexFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("cateId", cateId);
        bundle.putString("cateName", title);
        sf.setArguments(bundle);
        return sf;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener the) {
        this.mOnPageChangeListener = the;
    }

    /**
     * An inner class, so its click handler can read the fragment's mRobTimeBean and call
     * getActivity.
     */
    class HeaderViewHolder {
        View itemView;
        @BindView(R.id.banner_view)
        AutoScrollView mAutoScrollView;
        @BindView(R.id.layout_point)
        LinearLayout mLayoutPoint;
        @BindView(R.id.indicator_time_buy)
        MagicIndicator mTimeBuyIndicator;
        @BindView(R.id.root_time_buy)
        RelativeLayout mTimeBuyRootLayout;
        @BindView(R.id.time_buy_recyclerView)
        CustomRecyclerView<TimeBuyGoods, BaseViewHolder> mTimeBuyRecyclerView;

        @BindView(R.id.swipeRefreshLayout)
        SwipeRefreshLayout mTimeBuyRefreshLayout;

        @BindView(R.id.hui_chang_recyclerView)
        RecyclerView mHuiChangRecyclerView;


        @BindView(R.id.menu_recyclerView)
        RecyclerView mMenuRecyclerView;

        @BindView(R.id.menu_scroll_bar)
        LinearLayout mSeekBarLayout;

        @BindView(R.id.seekBar)
        SeekBar mSeekBar;

        @BindView(R.id.vs_home_four)
        ViewStub viewStub;
        /**
         * Holds the inflated new-goods zone. It stays null until the stub is first inflated.
         */
        View newbornZoneView;
        @BindView(R.id.layout_activity)
        LinearLayout mLayoutActivity;
        @BindView(R.id.layout_banner)
        LinearLayout mLayoutBanner;
        @BindView(R.id.bannerview_activity)
        SimpleImageBanner mBannerviewActivity;
        @BindView(R.id.layout_activity_middle)
        LinearLayout mLayoutActivityMiddle;
        @BindView(R.id.rv_activity_middle)
        RecyclerView mRvActivityMiddle;
        @BindView(R.id.layout_activity_bottom)
        LinearLayout mLayoutActivityBottom;
        @BindView(R.id.rv_activity_bottom)
        RecyclerView mRvActivityBottom;

        HeaderViewHolder(View view) {
            // The generated binding fills every @BindView field and sets click handlers, and it
            // throws if a required view is missing.
            ButterKnife.bind(this, view);
            itemView = view;
        }

        @OnClick({R.id.btn_bg, R.id.img_time_buy_logo, R.id.tvmoretimebuy})
        public void onClick(View v) {
            int id = v.getId();
            // All three ids open the flash-sale screen with the selected round; nothing happens
            // until a round is known.
            if (id == R.id.btn_bg || id ==R.id.img_time_buy_logo || id == R.id.tvmoretimebuy ) {
                if (mRobTimeBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("RobTimeBean", mRobTimeBean);
                    ActivityUtils.startActivity(bundle, getActivity(), TimeBuyActivity.class);
                }
            }
        }
    }

    public void setHomeIndexFragmentCallBack(HomeIndexFragmentCallBack callBack) {
        this.mCallBack = callBack;
    }

    @OnClick({R.id.btn_fab})
    public void onClick(View view) {
        // The floating button jumps the goods list straight back to the top.
        if (view.getId() == R.id.btn_fab) {
            mRecyclerView.scrollToPosition(0);
        }
    }


    /**
     * 设置限时抢购数据
     *
     * @param robTimeList
     */
    public void setRobTimeData(ArrayList<RobTimeBean> robTimeList) {
        // Handles three cases. With null, the current rounds stay and the section is hidden only
        // if none were shown. With an empty list, rounds and goods are cleared and the section is
        // hidden. With a non-empty list, the tab bar is rebuilt and a round is selected.
        if (robTimeList == null) {
            if (mRobTimeAdapter == null || mRobTimeAdapter.getCount() == 0) {
                headerViewHolder.mTimeBuyRootLayout.setVisibility(View.GONE);
            }
        } else {
            if (!robTimeList.isEmpty()) {
                if (headerViewHolder.mTimeBuyRootLayout.getVisibility() == View.GONE) {
                    headerViewHolder.mTimeBuyRootLayout.setVisibility(View.VISIBLE);
                }
                mRobTimeBeans.clear();
                mRobTimeBeans.addAll(robTimeList);

                // A new navigator and adapter are made on each call. getCount and getTitleView
                // read the captured robTimeList, while clicks read mRobTimeBeans, which holds the
                // same items.
                CommonNavigator commonNavigator = new CommonNavigator(getContext());
                commonNavigator.setSkimOver(false);
                /*
                获取全局的顶部限时时间栏目
                 */
                mRobTimeAdapter = new CommonNavigatorAdapter() {
                    @Override
                    public int getCount() {
                        return robTimeList.size();
                    }

                    @Override
                    public IPagerTitleView getTitleView(Context context, final int index) {
                        RobTimeBean robTimeBean = robTimeList.get(index);
                        HomeTimeBuyTitleView titleView =
                                new HomeTimeBuyTitleView(context, index, robTimeBean.timeTitle, robTimeBean.timeMsg);
                        titleView.setOnClickListener(v -> {
                            // Tapping a tab selects its round and reloads that round's goods with
                            // the refresh spinner shown.
                            currIndicatorIdx = index;

                            mRobTimeBean = mRobTimeBeans.get(currIndicatorIdx);
                            headerViewHolder.mTimeBuyIndicator.onPageSelected(index);
                            getTimeBuyListData(true);
                        });
                        return titleView;
                    }

                    @Override
                    public IPagerIndicator getIndicator(Context context) {
                        // Returning null means no indicator is drawn under the tabs.
                        return null;
                    }
                };
                commonNavigator.setAdapter(mRobTimeAdapter);
                headerViewHolder.mTimeBuyIndicator.setNavigator(commonNavigator);

                // The default is the first round whose timeState is 0. If no round has that state,
                // index 0 is selected while mRobTimeBean keeps whatever it held before.
                currIndicatorIdx = 0;
                for (int i = 0; i < mRobTimeBeans.size(); i++) {
                    RobTimeBean bean = mRobTimeBeans.get(i);
                    if (bean.timeState == 0) {
                        currIndicatorIdx = i;
                        mRobTimeBean = bean;
                        /**
                         * 找到最先开始的时间就跳出循环，不需要继续往下判断
                         */
                        break;
                    }
                }

                headerViewHolder.mTimeBuyIndicator.onPageSelected(currIndicatorIdx);
                // The initial load shows no spinner.
                getTimeBuyListData(false);

            } else {
                headerViewHolder.mTimeBuyRootLayout.setVisibility(View.GONE);
                mRobTimeBeans.clear();
                if (mRobTimeAdapter != null) {
                    mRobTimeAdapter.notifyDataSetChanged();
                }
                if (mTimeBuyListData != null) {
                    mTimeBuyListData.clear();
                }
                if (mTimeBuyListAdapter != null) {
                    mTimeBuyListAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 切换了不同的时间轮次，需要获取信息
     */
    private void getTimeBuyListData(boolean isVisibleLoading) {
        // Requests the first 8 goods of the round identified by its startTime. Before the first
        // load the adapter is null, so the spinner and the reset are skipped.
        if (mRobTimeBean != null) {
            if (mTimeBuyListAdapter != null) {
                mTimeBuyListAdapter.setRobTimeBean(mRobTimeBean);
                mTimeBuyListAdapter.resetNotifiesBeans();
                headerViewHolder.mTimeBuyRefreshLayout.setRefreshing(isVisibleLoading);
            }

            ApiManager.getInstance().requestTimeRoundGoods(String.valueOf(mRobTimeBean.startTime), 1, 8, new SimpleCallBack<CacheResult<TimeBuyGoodsGroup>>() {
                @Override
                public void onError(ApiException e) {
                    headerViewHolder.mTimeBuyRefreshLayout.setRefreshing(false);
                    if (mTimeBuyListAdapter != null) {
                        // On error the list is emptied, but only once an adapter exists.
                        headerViewHolder.mTimeBuyRecyclerView.setNewData(new ArrayList<>());
                    }
                }

                @Override
                public void onSuccess(CacheResult<TimeBuyGoodsGroup> arg) {
                    if (arg != null && arg.data != null) {
                        setTimeBuyListData(arg.data.data);
                    }
                }
            });
        }

    }

    /**
     * The first call builds the adapter and disables the refresh layout so it cannot be pulled by
     * hand. Later calls only replace the data.
     */
    public void setTimeBuyListData(List<TimeBuyGoods> goods) {
        if (mTimeBuyListAdapter == null) {
            mTimeBuyListData = new ArrayList<>();
            mTimeBuyListAdapter = new TimeBuyListAdapter(getActivity(), mTimeBuyListData, mRobTimeBean, null);
            headerViewHolder.mTimeBuyRecyclerView.setAdapter(mTimeBuyListAdapter, headerViewHolder.mTimeBuyRefreshLayout, null, 0);
            headerViewHolder.mTimeBuyRefreshLayout.setEnabled(false);
            headerViewHolder.mTimeBuyRecyclerView.setNestedScrollingEnabled(false);
            mTimeBuyListAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (mRobTimeBeans != null) {
                    // In rounds with timeState 1 or 2, a tap shows a not-started toast instead of
                    // opening the details.
                    if (mRobTimeBeans.get(currIndicatorIdx).timeState == 1 || mRobTimeBeans.get(currIndicatorIdx).timeState == 2) {
                        AppToastUtils.showLong("还未开始，敬请期待！");
                        return;
                    }
                    TimeBuyGoods goods1 = mTimeBuyListAdapter.getItem(position);
                    if (goods1 != null) {
                        // An item counts as sold out once the received count reaches the total:
                        // 100 received of 100 shows a toast, while 99 of 100 opens the detail
                        // page. parseInt throws if either value is not a number.
                        if (Integer.parseInt(goods1.couponReceiveNum) - Integer.parseInt(goods1.couponTotalNum) >= 0) {
                            AppToastUtils.showLong("抢光了，下次早点来哦~");
                            return;
                        }

                        JumpUtils.goGoodsDetail(goods1);
                        AnalyticsUtils.clickToGoodsDetailPage(getActivity(), "HomeTimeBuyGoods");

                    }

                }

            });
        }

        // At most eight goods are shown; for example, 12 items show only the first 8, passed as a
        // subList view.
        if (goods.size()>8){
            headerViewHolder.mTimeBuyRecyclerView.setNewData(goods.subList(0,8));
        }else {
            headerViewHolder.mTimeBuyRecyclerView.setNewData(goods);
            if (mTimeBuyListAdapter != null) {
                mTimeBuyListAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Auto-scroll resumes only if the banners were built.
        if (isInitSucc) {
            headerViewHolder.mAutoScrollView.startAutoScroll();
        }
    }

    // 在Fragment进入后台时，停止轮播。
    @Override
    public void onPause() {
        super.onPause();
        if (isInitSucc) {
            headerViewHolder.mAutoScrollView.stopAutoScroll();
        }
    }

    private void hideViews() {
        // Slides the button down by its height plus its bottom margin, so it fully leaves the
        // screen. The cast requires the button to sit in a FrameLayout.
        btnFab.animate().translationY(btnFab.getHeight() + ((FrameLayout.LayoutParams) btnFab.getLayoutParams()).bottomMargin).setInterpolator(new AccelerateInterpolator(2)).start();
    }

    private void showViews() {
        // The button becomes visible again before sliding back to its resting place.
        if (btnFab.getVisibility() == View.INVISIBLE) {
            btnFab.setVisibility(View.VISIBLE);
        }
        btnFab.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PostEvent event) {
        // Events 1001 and 1002 trigger the same refresh as a pull. They are delivered on the main
        // thread.
        if (event.what == 1001 || event.what == 1002) {
            onPullRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing the interval stops ticks from touching the adapter and its views after the
        // view is destroyed.
        if (autoRefreshTimeDisposable != null) {
            autoRefreshTimeDisposable.dispose();
        }

        super.onDestroyView();
    }
}
