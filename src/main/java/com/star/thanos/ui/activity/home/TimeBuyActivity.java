/*
 * Shows flash-sale rounds as pager pages under a strip of time titles, opening on the round that
 * matches the intent's RobTimeBean or else the first round with timeState 0. initView requests the
 * rounds; on success setRobTimeData runs initIdx, initViewPager and initMagicIndicator in that
 * order, since the indicator setup ends by selecting currIdx on a pager that must already have its
 * adapter. An error or empty data leaves the pager without an adapter. onPause and onResume call
 * the avatar animation hooks, with the first resume skipped.
 */
package com.star.thanos.ui.activity.home;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.star.thanos.R;
import com.star.thanos.data.bean.RobTimeBean;
import com.star.thanos.data.bean.RobTimeGroup;
import com.star.thanos.network.ApiManager;
import com.star.thanos.ui.activity.BaseActivity;
import com.star.thanos.ui.adapter.TimeBuyPagerAdapter;
import com.star.thanos.ui.widget.view.TimeBuyTitleView;
import com.star.thanos.utils.AnalyticsUtils;
import com.star.thanos.utils.AppToastUtils;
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

/**
 * 限时抢购
 */
public class TimeBuyActivity extends BaseActivity {

    @BindView(R.id.img_bg) ImageView mImgBg;
    @BindView(R.id.magicIndicator) MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager) ViewPager mViewPager;
    @BindView(R.id.layout_top) LinearLayout mTitleLayout;

    /**
     * Stays 0 when no round matches, so the first page is shown.
     */
    private int currIdx;//默认点中item项的索引
    private TimeBuyPagerAdapter mTimeBuyPagerAdapter;
    private CommonNavigator commonNavigator;
    private RobTimeBean mRobTimeBean;
    /**
     * The first onResume follows initView, so only later resumes call startAvatarAnim.
     */
    private boolean isFirstInit = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_buy;
    }

    @Override
    protected void initView() {
        if (mTitleBar != null) {
            initTitleBar("限时抢购");
            mTitleBar.setTitleColor(ContextCompat.getColor(this, R.color.white));
            mTitleBar.getCenterText().getPaint().setFakeBoldText(true);
        }

        // A failed cast shows a toast and finishes the activity; a missing extra just yields null,
        // which initIdx handles by falling back to timeState.
        try {
            mRobTimeBean = (RobTimeBean) getIntent().getSerializableExtra("RobTimeBean");
            requestRounds();
        }catch (Exception e){
            AppToastUtils.showLong("参数缺失");
            ActivityUtils.finishActivity(this);
        }
        AnalyticsUtils.visitTimeBuyPage(this);
    }

    private void requestRounds() {
        ApiManager.getInstance().requestTimeRounds(new SimpleCallBack<CacheResult<RobTimeGroup>>() {
            @Override
            public void onError(ApiException e) {
                setRobTimeData(null);
            }

            @Override
            public void onSuccess(CacheResult<RobTimeGroup> result) {
                if (result != null && result.data != null && result.data.data != null){
                    // The cast requires the response list to be an ArrayList at runtime.
                    setRobTimeData((ArrayList<RobTimeBean>) result.data.data);
                }else {
                    setRobTimeData(null);
                }
            }
        });
    }

    public void setRobTimeData(ArrayList<RobTimeBean> data) {
        // Null or empty data leaves the screen unchanged.
        if (data != null && data.size() > 0) {
            initIdx(data);
            initViewPager(data);
            initMagicIndicator(data);
        }
    }

    private void initViewPager(final List<RobTimeBean> data) {
        mTimeBuyPagerAdapter = new TimeBuyPagerAdapter(getSupportFragmentManager(), data, 0);
        mViewPager.setAdapter(mTimeBuyPagerAdapter);
    }

    private void initMagicIndicator(final List<RobTimeBean> data) {
        mMagicIndicator.setBackgroundColor(Color.TRANSPARENT);
        commonNavigator = new CommonNavigator(mContext);
        // Builds one TimeBuyTitleView per round from its timeTitle and timeMsg; tapping one
        // selects that page. No indicator is supplied, so the strip is made of the title views
        // alone.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                RobTimeBean entity = data.get(index);
                TimeBuyTitleView timeBuyTitleView = new TimeBuyTitleView(context, entity.timeTitle, entity.timeMsg);
                timeBuyTitleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));
                return timeBuyTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);

        // Forwards pager events so the title strip follows swipes.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                mMagicIndicator.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                mMagicIndicator.onPageSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                mMagicIndicator.onPageScrollStateChanged(i);
            }
        });
        // Done last, after the adapter and listener are in place, so the pager and strip open on
        // currIdx.
        mViewPager.setCurrentItem(currIdx);
    }

    /**
     * Picks the round whose startTime equals the intent bean's; type stays null when nothing
     * matches, which falls back to getInitIdx. For example, with rounds starting at a, b, c and a
     * bean starting at b, currIdx becomes 1.
     */
    private void initIdx(List<RobTimeBean> data) {
        if (mRobTimeBean == null) {
            getInitIdx(data);
            return;
        }
        Integer type = null;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).startTime == mRobTimeBean.startTime) {
                type = i;
                currIdx = type;
                break;
            }
        }
        if (type == null) {
            getInitIdx(data);
        }
    }

    /**
     * Takes the first round with timeState 0; with states [1, 0, 0] currIdx becomes 1. When no
     * round has state 0, currIdx keeps its earlier value.
     */
    private void getInitIdx(List<RobTimeBean> data) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).timeState == 0) {
                currIdx = i;
                break;
            }
        }
    }

    private void startAvatarAnim() {

    }

    private void stopAvatarAnim() {

    }

    @Override
    public void onPause() {
        super.onPause();
        stopAvatarAnim();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstInit)
            isFirstInit = false;
        else
            startAvatarAnim();
    }
}
