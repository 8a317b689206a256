/*
 * Shows withdrawal records and settlement records as two swipeable pages, with a MagicIndicator
 * tab strip above them. initView builds the fragment list and the pager adapter. It then builds a
 * CommonNavigator whose adapter makes one title per tableStrings entry plus a fixed-width
 * underline. ViewPagerHelper links the strip and the pager, so swipes move the underline and taps
 * move the pager. Tab titles and fragments are both looked up by position, so their orders must
 * match.
 */
package com.star.thanos.ui.activity.me;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.star.thanos.R;
import com.star.thanos.ui.activity.BaseActivity;
import com.star.thanos.ui.adapter.MyPagerAdapter;
import com.star.thanos.ui.fragment.BaseFragment;
import com.star.thanos.ui.fragment.EarnRecordFragment;
import com.star.thanos.ui.fragment.WithdrawRecordFragment;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

/**
 * 记录
 */
public class RecordActivity extends BaseActivity {

    @BindView(R.id.table_layout)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_message)
    ViewPager mVpMessage;

    private int mCurrentPage = 0;

    private List<BaseFragment> mFragments;

    /**
     * Index 0 is withdrawal records and index 1 is settlement records; this order must match the
     * order fragments are added to mFragments.
     */
    private String[] tableStrings = new String[]{"提现记录", "结算记录"};

    private EarnRecordFragment earnRecordFragment;
    private WithdrawRecordFragment withdrawRecordFragment;
    CommonNavigatorAdapter mCommonNavigatorAdapter;

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        initTitleBar("记录");
        mFragments = new ArrayList<>();
        // The withdrawal fragment goes in first so it sits under tableStrings[0].
        withdrawRecordFragment = new WithdrawRecordFragment();
        mFragments.add(withdrawRecordFragment);
        earnRecordFragment = new EarnRecordFragment();
        mFragments.add(earnRecordFragment);
        mVpMessage.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mFragments, tableStrings));
        // A limit equal to the fragment count (2) keeps both pages alive, so switching tabs does
        // not rebuild either fragment.
        mVpMessage.setOffscreenPageLimit(mFragments.size());
        mCommonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from tableStrings, so it must equal mFragments.size() or
                // tabs and pages fall out of step.
                return tableStrings.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                // The text title is wrapped in a BadgePagerTitleView so a badge could be attached;
                // none is set here.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                //显示文字
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(tableStrings[position]);
                simplePagerTitleView.setNormalColor(mContext.getResources().getColor(R.color.color_999));
                simplePagerTitleView.setSelectedColor(mContext.getResources().getColor(R.color.color_ff7a));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap only moves the pager; the underline follows through the
                        // ViewPagerHelper link made below.
                        mVpMessage.setCurrentItem(position);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 20dp width set next, not at the
                // width of the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(SizeUtils.dp2px(20));
                indicator.setLineHeight(SizeUtils.dp2px(2));
                // A zero offset places the underline at the strip's bottom edge.
                indicator.setYOffset(SizeUtils.dp2px(0));
                indicator.setRoundRadius(SizeUtils.dp2px(2));

                indicator.setColors(mContext.getResources().getColor(R.color.color_ff7a));
                return indicator;
            }
        };
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode splits the strip width evenly between the two titles instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(mCommonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Binding after setNavigator means pager scroll and selection events reach the navigator
        // that was just built.
        ViewPagerHelper.bind(magicIndicator, mVpMessage);
        mVpMessage.setCurrentItem(0);
        mVpMessage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mVpMessage.setCurrentItem(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record;
    }

}
