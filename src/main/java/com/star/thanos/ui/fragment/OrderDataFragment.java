/*
 * Shows an order list with a five-tab status strip, a search box and a single child list page. One
 * OrderDataItemFragment sits in a view pager with swiping turned off. Tapping a tab does not
 * change pages: it maps the tab index to a status string in mStatus and passes it to that child
 * through changeOrderStatus. The tab highlight is moved by hand through FragmentContainerHelper,
 * since the pager never changes page. The search button passes the edit text to the same child's
 * search.
 */
package com.star.thanos.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.star.thanos.R;
import com.star.thanos.ui.adapter.MyPagerAdapter;
import com.star.thanos.ui.widget.ScrollableViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class OrderDataFragment extends BaseFragment {
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.tv_btn_search)
    TextView tvBtnSearch;
    @BindView(R.id.ll_to_input_search)
    LinearLayout llToInputSearch;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ScrollableViewPager mViewpager;
    private List<BaseFragment> fragments;
    /**
     * Tab order must match the index-to-status mapping in the title click listener.
     */
    private String tabName[] = new String[]{"全部", "已付款", "已收货", "已结算", "已失效"};
    FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
    /**
     * Status last sent to the child; "0" matches the ORDER_STATUS the child starts with.
     */
    private String mStatus = "0";//订单状态
    private OrderDataItemFragment mOrderDataItemFragment = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_data;
    }

    @Override
    protected void initView() {
        fragments = new ArrayList<>();
        mOrderDataItemFragment = new OrderDataItemFragment();
        // Reuses this fragment's own arguments bundle for the child, adding ORDER_STATUS "0", so
        // the child also gets any extras given to this fragment and the same bundle object is
        // shared.
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("ORDER_STATUS", "0");
        mOrderDataItemFragment.setArguments(bundle);
        fragments.add(mOrderDataItemFragment);
        MyPagerAdapter mPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), fragments);
        mViewpager.setAdapter(mPagerAdapter);
        // The limit equals the page count (one), so the single child is never torn down while
        // offscreen.
        mViewpager.setOffscreenPageLimit(fragments.size());
        // Swiping is disabled, so the pager stays on its only page.
        mViewpager.setPagingEnabled(false);
        //-----------导航栏
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the five titles evenly across the width.
        commonNavigator.setAdjustMode(true);
        CommonNavigatorAdapter mNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabName.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(tabName[index]);
                titleView.setSingleLine(false);
                titleView.setNormalColor(context.getResources().getColor(R.color.gray_979797));
                titleView.setSelectedColor(context.getResources().getColor(R.color.black));
                titleView.setOnClickListener(v -> {
                    // Index 1 maps to "12", 2 to "14", 3 to "3" and 4 to "13"; index 0 and any
                    // other index fall back to "0".
                    if (index == 1) {
                        mStatus = "12";
                    } else if (index == 2) {
                        mStatus = "14";
                    } else if (index == 3) {
                        mStatus = "3";
                    } else if (index == 4) {
                        mStatus = "13";
                    } else {
                        mStatus = "0";
                    }
                    // Updates the title and indicator highlight without animation, since no page
                    // change drives it.
                    mFragmentContainerHelper.handlePageSelected(index, false);
                    changeOrderStatus();
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setYOffset(0);
                indicator.setRoundRadius(0);
                // The indicator line is transparent, so only the title color marks the selected
                // tab.
                indicator.setColors(getResources().getColor(R.color.transparent));
                return indicator;
            }
        };
        commonNavigator.setAdapter(mNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        mFragmentContainerHelper.attachMagicIndicator(magicIndicator);
    }

    /**
     * 刷新状态
     */
    private void changeOrderStatus() {
        // Any exception thrown by the child while changing status is ignored.
        try {
            if (mOrderDataItemFragment != null) {
                mOrderDataItemFragment.changeOrderStatus(mStatus);
            }
        } catch (Exception e) {

        }
    }

    @OnClick(R.id.tv_btn_search)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_search:
                handleSearch();
                break;
        }
    }

    private void handleSearch() {
        if (mOrderDataItemFragment != null) {
            // The text is passed on unchanged, even when empty.
            String time = edtSearch.getText().toString();
            mOrderDataItemFragment.search(time);
        }
    }

}
