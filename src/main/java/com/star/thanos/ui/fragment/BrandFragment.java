/*
 * Builds a brand screen with two parts: a vertical list of top entries and, below it, tabbed
 * category pages in a ViewPager, each page a BrandBottomListFragment. Pull-to-refresh, first
 * visibility and events 1001/1002 all lead to onFragmentFirstVisible. That method always reloads
 * the top list. It creates the category tabs only if none exist yet, and otherwise refreshes just
 * the selected page. As the app bar collapses, its offset decides which of the two title bars
 * shows, the status bar font colour, and whether pull refresh is allowed. These listeners share
 * the isTop and isTopColorWhite flags. initView must run before any request, because it creates
 * the top adapter and sets the layout sizes.
 */
package com.star.thanos.ui.fragment;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.star.thanos.R;
import com.star.thanos.data.bean.BrandCategory;
import com.star.thanos.data.bean.BrandCateogyGroup;
import com.star.thanos.data.bean.EquityBean;
import com.star.thanos.data.bean.EquityGroupBean;
import com.star.thanos.data.bean.PostEvent;
import com.star.thanos.network.ApiManager;
import com.star.thanos.ui.activity.goods.SearchActivity;
import com.star.thanos.ui.adapter.BrandPagerAdapter;
import com.star.thanos.ui.adapter.BrandTopAdapter;
import com.star.thanos.utils.CommonUtils;
import com.star.thanos.utils.RecyclerItemDecoration;
import com.zhouyou.http.cache.model.CacheResult;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrandFragment extends BaseFragment {

    @BindView(R.id.img_top_bg)
    ImageView mImgTopBg;
    @BindView(R.id.menu_recyclerView)
    RecyclerView mTopRecyclerView;

    @BindView(R.id.appBarLayoutBrand)
    AppBarLayout mAppBarLayoutBrand;

    @BindView(R.id.frame_layout)
    RelativeLayout frameLayout;
    @BindView(R.id.img_title)
    ImageView imgTitle;
    @BindView(R.id.img_bottom_title)
    ImageView imgBottomTitle;
    @BindView(R.id.btn_search_1)
    TextView mBtnSearch1;
    @BindView(R.id.title_layout_1)
    LinearLayout mTitleLayout1;

    @BindView(R.id.btn_search_2)
    TextView mBtnSearch2;
    @BindView(R.id.title_layout_2)
    Toolbar mTitleLayout2;
    @BindView(R.id.magic_indicator_brand)
    MagicIndicator mMagicIndicatorBrand;

    @BindView(R.id.vp_brand)
    ViewPager mViewPager;

    /**
     * Last top list received; each successful response replaces it whole rather than appending to
     * it.
     */
    private List<EquityBean> mTopList;
    private BrandTopAdapter mBrandTopAdapter;
    private ImmersionBar mImmersionBar;
    private BrandPagerAdapter mPagerAdapter;

    /**
     * Collapse thresholds in pixels of app bar offset: up to maxScollY the large title bar follows
     * the scroll, and past maxScollY2 the compact bar turns white.
     */
    private float maxScollY;
    private float maxScollY2;
    /**
     * True while the app bar offset is 0 or -1; the ViewPager touch listener reads it to decide
     * whether lifting a finger may re-enable pull refresh.
     */
    private boolean isTop = true;
    /**
     * Tracks whether the status bar currently uses light font, so ImmersionBar is re-initialised
     * only when this state actually flips.
     */
    private boolean isTopColorWhite = true;


    public static BrandFragment getInstance() {
        return new BrandFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brand;
    }

    @Override
    protected void initView() {
        // Light status bar text from the start, matching the initial true value of
        // isTopColorWhite.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .statusBarDarkFont(false)
                .init();
        int padding = SizeUtils.dp2px(6);
        // Status bar height plus 6dp, used as top padding so title content sits below the status
        // bar; e.g. a 72px status bar with 6dp = 18px (density 3) gives 90px.
        int barHeight = ImmersionBar.getStatusBarHeight(getActivity()) + padding;
        int r1 = SizeUtils.dp2px(74);

        // The large bar's height is barHeight + 74dp + padding, e.g. 90 + 222 + 18 = 330px at
        // density 3; the compact bar below uses 34dp in place of 74dp.
        mTitleLayout1.setPadding(0, barHeight, 0, padding);
        ((FrameLayout.LayoutParams) mTitleLayout1.getLayoutParams()).height = barHeight + r1 + padding;

        mTitleLayout2.setPadding(0, barHeight, 0, padding);
        ((FrameLayout.LayoutParams) mTitleLayout2.getLayoutParams()).height = barHeight + padding + SizeUtils.dp2px(34);
        LogUtils.d("r1 + barHeight:" + barHeight);
        maxScollY = 60f;
        maxScollY2 = 60 + SizeUtils.dp2px(30);

        // The top list is padded by CommonUtils.getMeasureHW of the large title bar plus 12dp, so
        // its first item clears the overlaid bar; the same value is the refresh indicator's end
        // offset, with r1 as its start.
        int r2 = CommonUtils.getMeasureHW(mTitleLayout1, false) + SizeUtils.dp2px(12);
        mTopRecyclerView.setPadding(0, r2, 0, 0);
        mRefreshLayout.setProgressViewOffset(true, r1, r2);

        mTopList = new ArrayList<>();
        // The adapter starts empty; requestBrandTopList later fills it with setNewData.
        mBrandTopAdapter = new BrandTopAdapter(getActivity(), new ArrayList<>());
        mTopRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mTopRecyclerView.addItemDecoration(new RecyclerItemDecoration(getActivity(), 0, R.drawable.divider_12_f6));
        mTopRecyclerView.setAdapter(mBrandTopAdapter);

    }

    /**
     * 下拉刷新时重新加载顶部列表和分类内容
     */
    @Override
    public void onPullRefresh() {
        // Reuses the first-visible path, so a pull reloads both the top list and the current
        // category page.
        onFragmentFirstVisible();
    }

    @Override
    public void onFragmentFirstVisible() {
        startRefresh();
        requestBrandTopList();
        // Tabs are built once: while there is no adapter and no page, categories are fetched;
        // after that only the selected page is refreshed.
        if (mViewPager.getAdapter() == null && fragments.size() <= 0) {
            requestBrandCategory();
        } else {
            refreshBrandBottomList();
        }
    }

    /**
     * 刷新各分类列表内容
     */
    private void refreshBrandBottomList() {
        try {
            // Refreshes only the page under the current tab; the cast expects every page to be a
            // BrandBottomListFragment, and an empty list or a bad index throws, which is caught so
            // nothing happens.
            int selectedTabIndex = mViewPager.getCurrentItem();
            BrandBottomListFragment fragment = (BrandBottomListFragment) fragments.get(selectedTabIndex);
            fragment.onPullRefresh();
        } catch (Exception ignored) {
        }
    }

    private void requestBrandCategory() {
        ApiManager.getInstance().requestBrandCategory(new SimpleCallBack<BrandCateogyGroup>() {
            @Override
            public void onError(ApiException e) {
                LogUtils.d(e.getMessage());
                finishRefresh();
            }

            @Override
            public void onSuccess(BrandCateogyGroup response) {
                // The fragments.isEmpty() check stops a later response from adding a second set of
                // pages and tabs.
                if (response != null && response.data != null && response.data != null && fragments.isEmpty()) {
                    // The binding nulls this field on unbind, and the response may arrive after
                    // that.
                    if (imgBottomTitle != null) {
                        imgBottomTitle.setVisibility(View.VISIBLE);
                    }
                    ArrayList<BrandCategory> arrayList = (ArrayList<BrandCategory>) response.data;
                    setViewPage(arrayList);
                }
                // Called on both success and error, as in requestBrandTopList, so the refresh
                // started in onFragmentFirstVisible is closed on every outcome.
                finishRefresh();
            }

        });
    }

    /**
     * Child pages in tab order: index i is both tab i and pager page i; only setViewPage adds to
     * it.
     */
    List<Fragment> fragments = new ArrayList<>();

    private void setViewPage(ArrayList<BrandCategory> arrayList) {
        for (int i = 0; i < arrayList.size(); i++) {
            final BrandCategory term =  arrayList.get(i);
            fragments.add(BrandBottomListFragment.getInstance(term.id, term));
        }
        mPagerAdapter = new BrandPagerAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(mPagerAdapter);
        // An offscreen limit equal to the page count keeps every category page alive, so switching
        // tabs does not recreate pages.
        mViewPager.setOffscreenPageLimit(fragments.size());

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Titles come from the same list as the pages, so each tab index matches its page, and
        // tapping a tab jumps to that page.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return arrayList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(arrayList.get(index).title);
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.color_96));
                clipPagerTitleView.setTextSize(SizeUtils.dp2px(14));
                clipPagerTitleView.setClipColor(getResources().getColor(R.color.color_32));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(SizeUtils.dp2px(20));
                indicator.setLineHeight(SizeUtils.dp2px(2f));
                indicator.setYOffset(SizeUtils.dp2px(0f));
                indicator.setRoundRadius(SizeUtils.dp2px(2f));
                indicator.setColors(getResources().getColor(R.color.color_32));
                return indicator;
            }


        });
        mMagicIndicatorBrand.setNavigator(commonNavigator);
        // Forwards pager scroll events so the indicator line follows swipes and not just taps.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mMagicIndicatorBrand.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mMagicIndicatorBrand.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mMagicIndicatorBrand.onPageScrollStateChanged(state);
            }
        });

        // Always returns false so the ViewPager still handles the touch. From DOWN through MOVE,
        // pull refresh is off, so a sideways swipe cannot start a pull; on UP it comes back only
        // if the app bar is fully expanded.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (null == mRefreshLayout) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //拖动 ViewPager 时禁用下拉刷新，避免触发刷新布局的下拉
                    mRefreshLayout.setEnabled(false);
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (mRefreshLayout.isEnabled()) {
                        mRefreshLayout.setEnabled(false);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    /*
                      如果已滑动到顶部，可下拉刷新
                     */
                    if (isTop) {
                        mRefreshLayout.setEnabled(true);
                    }
                }
                return false;
            }
        });
        mAppBarLayoutBrand.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of -1 still counts as top, so a one-pixel rounding does not block pull
                // refresh.
                if (verticalOffset >= -1) {
                    isTop = true;
                    mRefreshLayout.setEnabled(true);
                } else {
                    isTop = false;
                    if (mRefreshLayout.isEnabled()) {
                        mRefreshLayout.setEnabled(false);
                    }
                }
                // Example with maxScollY 60 and maxScollY2 = 60 + 90 = 150 at density 3: at -40
                // the large bar shows, shifted up 40px; at -100 the compact bar shows with no
                // background; at -200 the compact bar turns white and the status bar font goes
                // dark.
                if (verticalOffset <= 0 && verticalOffset >= -maxScollY) {
                    mTitleLayout1.setAlpha(1f);
                    mTitleLayout2.setAlpha(0f);
                    mTitleLayout1.setTranslationY(verticalOffset);//往上滑动,距离与偏移量
                    if (!isTopColorWhite) {
                        isTopColorWhite = true;
                        mImmersionBar
                                .statusBarDarkFont(false)
                                .init();
                    }
                } else {
                    if (verticalOffset < -maxScollY2) {
                        mTitleLayout2.setBackgroundColor(getResources().getColor(R.color.white));
                        mTitleLayout2.setAlpha(1.0f);
                        mTitleLayout1.setAlpha(0f);
                        if (isTopColorWhite) {
                            isTopColorWhite = false;
                            mImmersionBar
                                    .statusBarDarkFont(true, 0.2f)
                                    .init();
                        }
                    } else {
                        mTitleLayout2.setBackground(null);
                        mTitleLayout2.setAlpha(1.0f);
                        mTitleLayout1.setAlpha(0f);
                        if (!isTopColorWhite) {
                            isTopColorWhite = true;
                            mImmersionBar
                                    .statusBarDarkFont(false)
                                    .init();
                        }
                    }
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        // Releases the status bar handling for this fragment before its views go away.
        if (mImmersionBar != null) {
            ImmersionBar.destroy(this);
        }
        super.onDestroyView();
    }


    /**
     * 按当前状态刷新状态栏颜色
     */
    public void initStatusBarColor() {
        // Re-applies the font colour from isTopColorWhite without touching the layouts; it does
        // nothing before initView has created mImmersionBar.
        if (mImmersionBar == null) {
            return;
        }
        if (isTopColorWhite) {
            mImmersionBar
                    .statusBarDarkFont(false)
                    .init();
        } else {
            mImmersionBar
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }
    }


    private void requestBrandTopList() {
        // The list is replaced only when data.list is non-null; otherwise the items already shown
        // stay in place.
        ApiManager.getInstance().requestBrandTopList("super_entrance", new SimpleCallBack<CacheResult<EquityGroupBean>>() {
            @Override
            public void onError(ApiException e) {
                LogUtils.d("requestBrandTopList error:" + e.getMessage());
                finishRefresh();
            }

            @Override
            public void onSuccess(CacheResult<EquityGroupBean> response) {
                if (response != null && response.data != null && response.data.list != null) {
                    mTopList = response.data.list;
                    if (mBrandTopAdapter != null) {
                        mBrandTopAdapter.setNewData(mTopList);
                        mBrandTopAdapter.notifyDataSetChanged();
                    }
                }
                finishRefresh();
            }


        });
    }


    @OnClick({R.id.btn_search_1, R.id.btn_search_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search_1:
            case R.id.btn_search_2:
                // Both search buttons open the same SearchActivity.
                ActivityUtils.startActivity(SearchActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PostEvent event) {
        // Codes 1001 and 1002 trigger a full refresh, and any other code is ignored; the handler
        // runs on the main thread because it touches views.
        switch (event.what) {
            case 1001:
            case 1002:
                onPullRefresh();
                break;
            default:
                break;
        }
    }
}
