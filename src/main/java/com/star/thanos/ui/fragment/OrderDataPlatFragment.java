/*
 * Hosts a tab strip over a pager of OrderDataFragment pages, one page per entry in tabName.
 * initView creates each page with this fragment's arguments plus ORDER_PLATFROM set to "0", and
 * hands the pages to MyPagerAdapter. It then builds a MagicIndicator navigator whose titles and
 * line indicator are bound to the pager. Both the pages and the titles are counted from tabName,
 * so the pager and the strip stay the same length.
 */
package com.star.thanos.ui.fragment;

import android.content.Context;
import android.os.Bundle;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.star.thanos.R;
import com.star.thanos.ui.adapter.MyPagerAdapter;
import com.star.thanos.ui.widget.ScrollableViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class OrderDataPlatFragment extends BaseFragment {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ScrollableViewPager mViewpager;
    private List<BaseFragment> fragments;
    private String[] tabName = { "淘宝" };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_data_plat;
    }

    @Override
    protected void initView() {

        fragments = new ArrayList<>();
        for (int i = 0; i < tabName.length; i++) {
            OrderDataFragment fragment = new OrderDataFragment();
            // When arguments exist, that one Bundle is reused for every tab and given the platform
            // key each time. Otherwise each tab gets its own new Bundle.
            Bundle args = getArguments();
            if (args==null){
                args = new Bundle();
            }
            args.putString("ORDER_PLATFROM","0");
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager(), fragments);
        mViewpager.setAdapter(adapter);
        // Keeping as many offscreen pages as there are tabs keeps every tab's fragment alive while
        // switching.
        mViewpager.setOffscreenPageLimit(fragments.size());
        mViewpager.setPagingEnabled(false);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles across the full width instead of letting the strip
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabName.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(tabName[index]);
                // Titles may wrap onto more than one line.
                simplePagerTitleView.setSingleLine(false);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_b7));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_ff7a));
                // Tapping a title selects the page at the same index.
                simplePagerTitleView.setOnClickListener(v -> mViewpager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline is as wide as the title text, sits at the bottom with no offset
                // and has rounded ends.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setYOffset(SizeUtils.dp2px(0));
                indicator.setRoundRadius(SizeUtils.dp2px(2));
                indicator.setColors(getResources().getColor(R.color.color_ff7a));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator in step with pager scrolling and page selection.
        ViewPagerHelper.bind(magicIndicator, mViewpager);
    }
}
