/*
 * Builds a two-tab message screen: a ViewPager holding two ChildMsgFragment pages, told apart only
 * by their "MSG_TYPE" argument, with a MagicIndicator tab strip above it whose titles come from
 * tableStrings. initView uses magicIndicator and mVpMessage, so the binding must have filled them
 * first. It fills the fragment list, hands it to the pager adapter, and builds the navigator
 * adapter that supplies badge-wrapped titles and an underline indicator. It then links the
 * indicator to the pager, selects the start page, adds a page listener and records the visit with
 * AnalyticsUtils.
 */
package com.star.thanos.ui.activity.me;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.star.thanos.R;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.activity.BaseActivity;
import com.star.thanos.ui.adapter.MyPagerAdapter;
import com.star.thanos.ui.fragment.BaseFragment;
import com.star.thanos.ui.fragment.ChildMsgFragment;
import com.star.thanos.utils.AnalyticsUtils;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

public class MessageActivity extends BaseActivity {
    @BindView(R.id.table_layout)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_message)
    ViewPager mVpMessage;
    /**
     * Page order: entry i is pager page i and sits under title tableStrings[i], so this list and
     * tableStrings must stay the same length and order.
     */
    private List<BaseFragment> mFragments;
    private ChildMsgFragment activityMsg, orderMsg, systemMsg;
    /**
     * Page the pager starts on; 0 opens the first tab.
     */
    private int mCurrentPage = 0;

    /**
     * 设置顶部导航栏标题
     */
    private String[] tableStrings = new String[]{
            "系统消息", "我的消息"
    };
    /**
     * Supplies the tab strip's titles and indicator. getCount reads tableStrings.length, so adding
     * a page needs a title as well as a fragment.
     */
    CommonNavigatorAdapter mCommonNavigatorAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }


    @Override
    protected void initView() {
        initTitleBar("消息");
        mFragments = new ArrayList<>();
        activityMsg = new ChildMsgFragment();
        Bundle bundle = new Bundle();
        // The two fragments differ only in this argument: page 0 gets "0" and page 1 gets "1". It
        // is set before the fragment is added to the adapter.
        bundle.putString("MSG_TYPE", "0");
        activityMsg.setArguments(bundle);
        mFragments.add(activityMsg);
        systemMsg = new ChildMsgFragment();
        Bundle systemMsgBundle = new Bundle();
        systemMsgBundle.putString("MSG_TYPE", "1");
        systemMsg.setArguments(systemMsgBundle);
        mFragments.add(systemMsg);

        MyPagerAdapter mAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, tableStrings);
        mVpMessage.setAdapter(mAdapter);
        // With a limit equal to the page count (2), the neighbouring page is kept alive instead of
        // being torn down and rebuilt on each swipe.
        mVpMessage.setOffscreenPageLimit(mFragments.size());
        mCommonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tableStrings.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {

                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // index runs from 0 to getCount() - 1, so it is always within tableStrings.
                simplePagerTitleView.setText(tableStrings[index]);
                simplePagerTitleView.setNormalColor(mContext.getResources().getColor(R.color.color_999));
                simplePagerTitleView.setSelectedColor(mContext.getResources().getColor(R.color.color_ff7a));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager. The indicator then follows through the
                        // ViewPagerHelper binding.
                        mVpMessage.setCurrentItem(index);
                    }
                });
                // The plain title sits inside the badge view, so the red dot can be laid over it.
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                if (index == 0) {
                    ImageView badgeImageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.simple_red_dot_badge_layout, null);
                    badgePagerTitleView.setBadgeView(badgeImageView);
                    // The dot is anchored 2 dp to the right of the title content and level with
                    // its top.
                    badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, SizeUtils.dp2px(2)));
                    badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                }
                if (index == 1) {
                    ImageView badgeImageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.simple_red_dot_badge_layout, null);
                    badgePagerTitleView.setBadgeView(badgeImageView);
                    badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, SizeUtils.dp2px(2)));
                    badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                }
                if (index == 2) {
                    ImageView badgeImageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.simple_red_dot_badge_layout, null);
                    badgePagerTitleView.setBadgeView(badgeImageView);
                    badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, SizeUtils.dp2px(2)));
                    badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                }
                // The badge is removed once its tab is selected, so the dot shows only until the
                // user opens that tab.
                badgePagerTitleView.setAutoCancelBadge(true);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 20 dp line under the selected title, whatever the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(SizeUtils.dp2px(20));
                indicator.setLineHeight(SizeUtils.dp2px(2));
                indicator.setYOffset(SizeUtils.dp2px(0));
                indicator.setRoundRadius(SizeUtils.dp2px(2));
                indicator.setColors(mContext.getResources().getColor(R.color.color_ff7a));
                return indicator;
            }
        };
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles evenly across the full width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(mCommonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator so it tracks swipes.
        // This needs the navigator to be set first.
        ViewPagerHelper.bind(magicIndicator, mVpMessage);
        mVpMessage.setCurrentItem(mCurrentPage);
        mVpMessage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Selecting page 1 runs checkWithLogin. Every branch then sets the pager to i, the
                // page just selected.
                if (i == 1) {
                    if (AppApplication.getApplication().getAppDataManager().checkWithLogin()) {
                        mVpMessage.setCurrentItem(i);
                    }
                    else{
                        mVpMessage.setCurrentItem(i);
                    }
                } else {
                    mVpMessage.setCurrentItem(i);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Logged once for each call to initView.
        AnalyticsUtils.visitMessagePage(this);
    }

}
