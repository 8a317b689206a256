/*
 * Shows order lists in two pages, one fragment per scope, with a tab strip above a view pager.
 * initView reads two string extras. ORDER_SCOPE picks which page opens. ORDER_CHANGE picks whether
 * the screen shows a plain title or the tab strip. Each page is an OrderDataPlatFragment whose
 * arguments carry its own ORDER_SCOPE value. Tab taps and the pager are kept in step through the
 * indicator library's helper.
 */
package com.star.thanos.ui.activity.me;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.star.thanos.R;
import com.star.thanos.ui.activity.BaseActivity;
import com.star.thanos.ui.adapter.MyPagerAdapter;
import com.star.thanos.ui.fragment.BaseFragment;
import com.star.thanos.ui.fragment.OrderDataPlatFragment;
import com.star.thanos.ui.widget.LinePagerIndicator;
import com.star.thanos.ui.widget.ScrollableViewPager;
import com.star.thanos.utils.AnalyticsUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class OrderDataActivity extends BaseActivity {
    /**
     * These fields are filled by the matching view binding before initView uses them.
     */
    @BindView(R.id.titlebar_bg)
    FrameLayout titlebarBg;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.title_top_layout)
    RelativeLayout titleTopLayout;
    @BindView(R.id.viewpager)
    ScrollableViewPager viewpager;

    /**
     * Index 0 and index 1 serve at once as the tab position, the pager page and the ORDER_SCOPE
     * value given to that page's fragment.
     */
    private String[] tabNamePlat = {"我的订单", "团队订单"};
    private List<BaseFragment> fragments;
    /**
     * "0" shows only the title text, "1" shows only the tab strip; any other value skips both
     * branches, leaving visibility and the page as the layout and pager set them.
     */
    private String mChangeType = "0";
    /**
     * "0" opens the first page and "1" opens the second; any other value leaves the pager on its
     * default first page.
     */
    private String mOrderType = "0";

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        // When the intent has no extras, getExtras() returns null and the call throws; the catch
        // then leaves both values at "0". A missing single key also yields "0" through getString's
        // default.
        try {
            mChangeType = getIntent().getExtras().getString("ORDER_CHANGE", "0");
            mOrderType = getIntent().getExtras().getString("ORDER_SCOPE", "0");
        } catch (Exception e) {
        }

        fragments = new ArrayList<>();
        // Each fragment gets a fresh Bundle whose scope follows its index: i = 0 gives "0", i = 1
        // gives "1".
        String tmpOrderType = "0";
        for (int i = 0; i < tabNamePlat.length; i++) {

            OrderDataPlatFragment fragment = new OrderDataPlatFragment();
            Bundle bundle = new Bundle();
            if (i == 0) {
                tmpOrderType = "0";
            } else if (i == 1) {
                tmpOrderType = "1";
            }
            bundle.putString("ORDER_SCOPE", tmpOrderType);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        viewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit equal to the page count, 2, keeps both fragments alive, so switching tabs does
        // not rebuild either page.
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.setPagingEnabled(false);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the titles evenly across the navigator's width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabNamePlat.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(tabNamePlat[index]);
                // The normal color applies outside the indicator; where the indicator covers the
                // title, the clip color, white, is drawn instead.
                clipPagerTitleView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_32, null));
                clipPagerTitleView.setClipColor(Color.WHITE);
                // setTextSize here takes pixels, so the dp value is converted first.
                clipPagerTitleView.setTextSize(SizeUtils.dp2px(15));
                // The indicator is told first, then the pager moves to the same index, so both
                // show the tapped tab.
                clipPagerTitleView.setOnClickListener(v -> {
                    magicIndicator.onPageSelected(index);
                    viewpager.setCurrentItem(index);
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(
                        context,
                        ResourcesCompat.getColor(getResources(), R.color.color_f82, null),
                        ResourcesCompat.getColor(getResources(), R.color.color_4a, null));
                // Worked example at a density of 3: strokeWidth is 3 px, lineHeight is 90 − 6 = 84
                // px, and the radius of 42 px rounds the ends into a pill offset 3 px from the
                // bottom.
                float strokeWidth = SizeUtils.dp2px(1);
                float lineHeight = SizeUtils.dp2px(30) - strokeWidth * 2;
                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius(lineHeight / 2);
                indicator.setYOffset(strokeWidth);
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);

        // Binding after the navigator is set lets pager scroll events drive the indicator; the
        // page selections below happen after this, so the indicator follows them.
        ViewPagerHelper.bind(magicIndicator, viewpager);

        if (mChangeType.equalsIgnoreCase("0")) {
            if (mOrderType.equalsIgnoreCase("0")) {
                // In title mode the title shows the name of the chosen tab, and the strip is
                // hidden below.
                tvTitle.setText(tabNamePlat[0]);
                magicIndicator.onPageSelected(0);
                viewpager.setCurrentItem(0);
            } else if (mOrderType.equalsIgnoreCase("1")) {
                tvTitle.setText(tabNamePlat[1]);
                magicIndicator.onPageSelected(1);
                viewpager.setCurrentItem(1);
            }
            tvTitle.setVisibility(View.VISIBLE);
            magicIndicator.setVisibility(View.GONE);
        } else if (mChangeType.equalsIgnoreCase("1")) {
            if (mOrderType.equalsIgnoreCase("0")) {
                magicIndicator.onPageSelected(0);
                viewpager.setCurrentItem(0);
            } else if (mOrderType.equalsIgnoreCase("1")) {
                magicIndicator.onPageSelected(1);
                viewpager.setCurrentItem(1);
            }
            tvTitle.setVisibility(View.GONE);
            magicIndicator.setVisibility(View.VISIBLE);
        }
        //埋点
        AnalyticsUtils.visitOrderPage(this);
    }

    @OnClick({R.id.img_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                // Finishes the open activities of this class through ActivityUtils rather than
                // only calling finish on this instance.
                ActivityUtils.finishActivity(OrderDataActivity.class);
                break;
            default:
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_data;
    }
}
