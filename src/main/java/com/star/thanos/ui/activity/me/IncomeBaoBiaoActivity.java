/*
 * Shows the income report as four swipeable pages, one FragmentBaoBiao per period label in
 * tableStrings, under a MagicIndicator tab strip. initView builds the fragments and passes each
 * one its period through the "baobiao_tab" argument, then hands them to MyPagerAdapter. It builds
 * the tab strip from the same array, so tab positions and page positions match. ViewPagerHelper
 * ties the strip to the pager so that swipes move the indicator, and each title's click listener
 * moves the pager. Finally the "baobiao_tab" intent extra picks the starting page.
 */
package com.star.thanos.ui.activity.me;

import android.content.Context;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.star.thanos.R;
import com.star.thanos.ui.activity.BaseActivity;
import com.star.thanos.ui.adapter.MyPagerAdapter;
import com.star.thanos.ui.fragment.BaseFragment;
import com.star.thanos.ui.fragment.FragmentBaoBiao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 收益报表：今日/昨日/本月/上月 各一页 FragmentBaoBiao，打开时选中 baobiao_tab 指定的周期
 */
public class IncomeBaoBiaoActivity extends BaseActivity {

    @BindView(R.id.table_layout)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_message)
    ViewPager mViewPager;

    /**
     * The order of these labels sets both the page order and the tab order. Each label is also the
     * argument value given to its fragment and the value matched against the intent extra.
     */
    private String[] tableStrings = new String[]{"今日", "昨日", "本月", "上月"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        initTitleBar("收益报表");
        List<BaseFragment> fragments = new ArrayList<>();
        for (String tab : tableStrings) {
            FragmentBaoBiao fragment = new FragmentBaoBiao();
            Bundle bundle = new Bundle();
            bundle.putString("baobiao_tab", tab);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments, tableStrings));
        // A limit equal to the page count (4) keeps every period's fragment attached while the
        // user swipes between them.
        mViewPager.setOffscreenPageLimit(fragments.size());
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the four titles evenly across the strip's width instead of letting
        // the strip scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tableStrings.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(tableStrings[position]);
                titleView.setNormalColor(context.getResources().getColor(R.color.color_999));
                titleView.setSelectedColor(context.getResources().getColor(R.color.color_ff7a));
                // A tap only moves the pager; the indicator follows through the ViewPagerHelper
                // binding set up below.
                titleView.setOnClickListener(v -> mViewPager.setCurrentItem(position));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a line of the fixed 20dp width set next rather than
                // stretching it to the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(SizeUtils.dp2px(20));
                indicator.setLineHeight(SizeUtils.dp2px(2));
                indicator.setRoundRadius(SizeUtils.dp2px(2));
                indicator.setColors(context.getResources().getColor(R.color.color_ff7a));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // indexOf returns -1 when the extra is missing or matches no label, and Math.max turns
        // that into page 0. For example, an extra of "本月" gives index 2.
        int current = Math.max(0, Arrays.asList(tableStrings).indexOf(getIntent().getStringExtra("baobiao_tab")));
        // Moving the indicator directly marks the starting title without waiting for the pager to
        // report a page change.
        magicIndicator.onPageSelected(current);
        mViewPager.setCurrentItem(current);
    }
}
