package com.star.thanos.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.star.thanos.R;
import com.star.thanos.data.bean.GoodsCategory;
import com.star.thanos.data.bean.GoodsCategoryGroup;
import com.star.thanos.data.bean.PostEvent;
import com.star.thanos.data.bean.UserToken;
import com.star.thanos.interfaces.AppBarStateChangeListener;
import com.star.thanos.interfaces.AppBarStateChangeListener.State;
import com.star.thanos.interfaces.HomeIndexFragmentCallBack;
import com.star.thanos.network.ApiManager;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.activity.goods.SearchActivity;
import com.star.thanos.ui.activity.me.MessageActivity;
import com.star.thanos.ui.adapter.HomePagerAdapter;
import com.star.thanos.ui.widget.indicators.HomePagerTitleView;
import com.star.thanos.ui.widget.scroll.AutoScrollView;
import com.star.thanos.ui.widget.scroll.BgImpl;
import com.star.thanos.utils.ImageLoadUtils;
import com.star.thanos.utils.SettingsUtils;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home screen. A collapsing app bar fades the top bar in and out, and a ViewPager shows one page
 * per category. Page 0 is always a HomeIndexFragment and the rest are HomeCateFragments. Tabs use
 * MagicIndicator, and the message badge is updated from events.
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.bg_view)
    AutoScrollView mBgAutoView;
    @BindView(R.id.bg_view_alpha)
    View          mBgViewAlpha;
    @BindView(R.id.view_bg)
    View          viewBg;
    @BindView(R.id.layout_search)
    LinearLayout  layoutSearch;
    @BindView(R.id.img_msg)
    ImageView     imgMsg;
    @BindView(R.id.img_new_msg_tip)
    ImageView     imgNewMsgTip;
    @BindView(R.id.tv_msg_count)
    TextView      tvMsgCount;
    @BindView(R.id.btn_msg)
    RelativeLayout   btnMsg;
    @BindView(R.id.search_layout)
    LinearLayout  searchLayout;
    @BindView(R.id.status_view_bg)
    Toolbar       statusViewBg;
    @BindView(R.id.appbarLayout)
    AppBarLayout  mAppbarLayout;
    @BindView(R.id.indicator_bg)
    View          indicatorBg;
    @BindView(R.id.viewPager)
    ViewPager     viewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;

    private int mViewPagerIndex;
    private HomePagerAdapter mHomePagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        mAppbarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // The state is stored before setTopBarAlpha runs, because both its zero branch and
                // onPageScrolled read mAppBarState.
                mAppBarState = state;
                if (state == State.COLLAPSED) {
                    setTopBarAlpha(1);
                } else if (state == State.EXPANDED) {
                    setTopBarAlpha(0);
                }
            }

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout) {
                // Every offset change asks for alpha 0; setTopBarAlpha ignores that request while
                // the bar is collapsed.
                setTopBarAlpha(0);
            }
        });

        intiCategory();
    }

    /**
     * Category source falls back from cache to default data, then to an empty list. Adding the
     * fixed first category means the pager always has at least one page.
     */
    private void intiCategory() {
        List<GoodsCategory> categoryList = SettingsUtils.getHomeCategoryCacheData();
        if (categoryList == null) {
            categoryList = SettingsUtils.getHomeCategoryDefaultData();
        }
        if (categoryList == null) {
            categoryList = new ArrayList<>();
        }
        // The fixed category goes in at index 0, which shifts every loaded category one place
        // right.
        categoryList.add(0, initFirstCategory());
        handleCategory(categoryList);
        // The post lets tabs built from local data show before the network request is sent. The
        // fetched list is only cached here, so it appears the next time this view is created.
        getActivity().getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                requestCategory();
            }
        });
    }

    private void requestCategory() {
        ApiManager.getInstance().requestCategory(new SimpleCallBack<GoodsCategoryGroup>() {
            @Override
            public void onError(ApiException e) {
                LogUtils.d("error:" + e.getMessage());
            }

            @Override
            public void onSuccess(GoodsCategoryGroup goodsCategoryGroup) {
                // A null result leaves the cache as it is. The raw cast means data is handed over
                // as an ArrayList.
                if (goodsCategoryGroup != null) {
                    SettingsUtils.saveHomeCategoryCacheData((ArrayList) goodsCategoryGroup.data);
                }
            }
        });
    }

    private GoodsCategory initFirstCategory() {
        GoodsCategory category = new GoodsCategory();
        // The pager makes position 0 the index page whatever the id; id 0 only labels it.
        category.id = 0;
        category.title = "优选";
        return category;
    }

    private void handleCategory(List<GoodsCategory> categoryList) {

        List<Fragment> list = new ArrayList<>();

        // Only position 0 gets callbacks that link its banners and scrolling to this fragment's
        // header views.
        if (categoryList != null && categoryList.size() > 0) {
            for (int i = 0; i < categoryList.size(); i++) {
                if (i == 0) {
                    HomeIndexFragment indexFragment = HomeIndexFragment.getInstance(categoryList.get(i).title, categoryList.get(i).id);
                    indexFragment.setHomeIndexFragmentCallBack(new HomeIndexFragmentCallBack() {
                        // isShow starts true, so a first resetBgTopView(true) changes nothing;
                        // only real changes toggle the overlay.
                        private boolean isShow = true;
                        @Override
                        public void initBg(final List<String> bgFileList) {
                            // Callbacks can arrive after the views are unbound, hence the null
                            // checks.
                            if (mBgAutoView != null) {
                                // With images present, the fallback background is cleared. With a
                                // null or empty list, a static drawable is shown instead.
                                if (bgFileList != null && bgFileList.size() > 0) {
                                    mBgAutoView.setData(initBgView(bgFileList), new BgImpl());
                                    mBgAutoView.setBackground(null);
                                } else {
                                    //没有banner图
                                    mBgAutoView.setBackground(ContextCompat.getDrawable(AppApplication.getApplication(), R.drawable.shap_toolbar_top));
                                }
                            }
                        }

                        @Override
                        public void toTop() {
                            if (mAppbarLayout != null) {
                                mAppbarLayout.setExpanded(true, true);
                            }
                        }

                        @Override
                        public void resetBgTopView(boolean isShow) {
                            if (this.isShow != isShow) {
                                this.isShow = isShow;
                                if (mBgViewAlpha != null) {
                                    if (isShow) {
                                        mBgViewAlpha.setAlpha(0);
                                    } else {
                                        mBgViewAlpha.setAlpha(1f);
                                    }
                                }
                            }
                        }

                        @Override
                        public void bannerScroll(float alpha) {
                            if (mBgAutoView != null) {
                                mBgAutoView.scroll(alpha);
                            }
                        }

                        @Override
                        public void pullRefresh() {
                        }

                        @Override
                        public void scrollChanged(int dy) {

                        }
                    });
                    indexFragment.setOnPageChangeListener(mBannerOnPageChangeListener);
                    list.add(indexFragment);

                } else {
                    HomeCateFragment cateFragment = HomeCateFragment.getInstance(categoryList.get(i).title, categoryList.get(i).id, "", categoryList.get(i));
                    list.add(cateFragment);
                }
            }
        }
        mHomePagerAdapter = new HomePagerAdapter(getChildFragmentManager(), list);
        viewPager.setAdapter(mHomePagerAdapter);
        // The limit equals the page count, so every category page stays alive once it has been
        // created.
        viewPager.setOffscreenPageLimit(list.size());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // While dragging from page 0 toward page 1, the header backgrounds fade in with
                // the offset (v = 0.5 gives alpha 0.5). They stay opaque when the bar is collapsed
                // or the drag starts beyond page 0.
                if (i == 0) {
                    if (mAppBarState == State.COLLAPSED) {
                        viewBg.setAlpha(1);
                        indicatorBg.setAlpha(1);
                    } else {
                        viewBg.setAlpha(v);
                        indicatorBg.setAlpha(v);
                    }
                } else {
                    viewBg.setAlpha(1);
                    indicatorBg.setAlpha(1);
                }
            }

            @Override
            public void onPageSelected(int i) {
                mViewPagerIndex = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // initTabs takes an ArrayList; the raw cast throws if categoryList is some other List
        // type.
        initTabs((ArrayList) categoryList);

    }

    private ViewPager.OnPageChangeListener mBannerOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * Builds one full-size FIT_XY ImageView per path; all of them share a single LayoutParams
     * instance.
     */
    private ArrayList<View> initBgView(List<String> bgFileList) {
        ArrayList<View> bgViews = new ArrayList<>();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < bgFileList.size(); i++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoadUtils.loadImageNoCrop(AppApplication.getApplication(), bgFileList.get(i), imageView);

            bgViews.add(imageView);
        }
        return bgViews;
    }

    @OnClick({R.id.layout_search, R.id.btn_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_search:
                ActivityUtils.startActivity(SearchActivity.class);
                break;
            case R.id.btn_msg:
                handleMessageClick();
                break;
        }
    }

    private void handleMessageClick() {
        // Opening messages clears the badge and count before the activity starts.
        imgNewMsgTip.setVisibility(View.GONE);
        tvMsgCount.setVisibility(View.GONE);
        tvMsgCount.setText("");
        ActivityUtils.startActivity(MessageActivity.class);
    }

    /**
     * Starts EXPANDED so a zero-alpha request applies before any state callback has arrived.
     */
    private State mAppBarState = State.EXPANDED;

    /**
     * Event 1 fades the top bar in: every 50 ms alpha goes up by 0.1 from 0.5 (0.6, 0.7 … 1.0),
     * which takes about five ticks, roughly 250 ms. Any other event sets alpha to 0, unless the
     * bar is collapsed.
     */
    private void setTopBarAlpha(int event) {
        if (event == 1) {
            final float[] start = {0.5f};
            Observable.interval(50, TimeUnit.MILLISECONDS).takeUntil(new Predicate<Long>() {
                @Override
                public boolean test(Long aLong) throws Exception {
                    return start[0] >= 1f;
                }
            }).subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Long aLong) {
                    // interval ticks on a background scheduler, so view changes are posted to the
                    // UI thread.
                    Activity activity = getActivity();
                    if (activity == null) {
                        start[0] = 1f;
                        return;
                    }
                    activity.runOnUiThread(() -> {
                        try {
                            // The fade can outlive the view binding; if the views are gone, the
                            // fade ends.
                            if (statusViewBg != null && indicatorBg != null && viewBg != null) {
                                start[0] = start[0] + 0.1f;
                                statusViewBg.setAlpha(start[0]);
                                // Only page 0 lets the header backgrounds follow the fade; other
                                // pages keep them opaque.
                                if (mViewPagerIndex == 0) {
                                    viewBg.setAlpha(start[0]);
                                    indicatorBg.setAlpha(start[0]);
                                }
                            } else {
                                start[0] = 1f;
                            }
                        } catch (Exception e) {
                        }

                    });
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });

        } else if (mAppBarState != State.COLLAPSED) {
            if (statusViewBg != null && indicatorBg != null && viewBg != null) {
                statusViewBg.setAlpha(0);
                if (mViewPagerIndex == 0) {
                    viewBg.setAlpha(0);
                    indicatorBg.setAlpha(0);
                }
            }
        }
    }

    private void initBgViewPager(List<Object> featureList) {
    }

    private void initTabs(final ArrayList<GoodsCategory> list) {

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                HomePagerTitleView simplePagerTitleView = new HomePagerTitleView(context);
                simplePagerTitleView.setText(list.get(index).title);
                // Normal and selected titles use the same white, so the indicator line marks the
                // selected tab.
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.white));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.white));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                        // The index is set here as well as in onPageSelected, so it is current at
                        // once after a tab tap.
                        mViewPagerIndex = index;
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(SizeUtils.dp2px(20));
                indicator.setLineHeight(SizeUtils.dp2px(2));
                indicator.setYOffset(SizeUtils.dp2px(0));
                indicator.setRoundRadius(SizeUtils.dp2px(2));
                indicator.setColors(getResources().getColor(R.color.white));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager's scroll and selection callbacks.
        ViewPagerHelper.bind(mMagicIndicator, viewPager);
    }

    public void startIndexBanner(boolean isVisibleToUser) {

    }

    /**
     * tabName is stored under "key_type", and only when it is not empty.
     */
    public static HomeFragment getInstance(String tabName, boolean isBlackFont, boolean needStatusPadding) {
        HomeFragment homeFragment = new HomeFragment();
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(tabName)) {
            bundle.putString("key_type", tabName);
        }
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PostEvent event) {
        // Only event 1002 is handled, on the main thread. A positive count shows the badge, zero
        // or less hides it, and with no user token nothing changes.
        switch (event.what) {
            case 1002:
                UserToken userToken = AppApplication.getApplication().getAppDataManager().getUserToken();
                if (userToken != null) {
                    if (userToken.message_count > 0) {
                        if (tvMsgCount != null) {
                            tvMsgCount.setText(String.valueOf(userToken.message_count));
                            tvMsgCount.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (tvMsgCount != null) {
                            tvMsgCount.setText("");
                            tvMsgCount.setVisibility(View.GONE);
                        }
                    }
                }
                break;
        }
    }
}
