/*
 * Hosts the app's bottom tab bar. getTabViews builds four tab views and getFragments builds four
 * pages at the same positions. onInterceptTabItemSelect returns true for tabs 2 and 3 when the
 * login check fails. onTabItemSelect calls changePageSelect to highlight and animate the new tab
 * and clear the old one, with the static currentTabIndex recording which tab is highlighted. A
 * PostEvent delivered on the main thread can also switch tabs by index.
 */
package com.star.thanos.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.star.thanos.R;
import com.star.thanos.data.bean.PostEvent;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.widget.TabItemView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePageFragment extends BaseBottomFrameLayoutTabFragment {

    /**
     * Null until getTabViews runs; changePageSelect indexes into it, so a tab change before that
     * throws a NullPointerException.
     */
    private List<TabItemView> tabList = null;
    /**
     * Loaded on the first animated selection and reset before each later use, so one Animation
     * instance is shared by every tab.
     */
    private Animation animation;
    /**
     * Static, so it is shared by every instance and outlives this fragment; changePageSelect reads
     * it to find the tab to deselect.
     */
    public static int currentTabIndex = 0;

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected List<TabItemView> getTabViews() {
        // Positions line up with getFragments: 0 HomeFragment, 1 BrandFragment, 2 MemberFragment,
        // 3 MeFragment; tabs 2 and 3 are the ones gated in onInterceptTabItemSelect.
        tabList = new ArrayList<>();
        tabList.add(new TabItemView(getActivity(), getString(R.string.title_home),
                R.color.tab_txt_n, R.color.tab_txt_d,
                R.mipmap.tab_icon_home_natural, R.mipmap.tab_icon_home_inght));
        tabList.add(new TabItemView(getActivity(), getString(R.string.title_brand),
                R.color.tab_txt_n, R.color.tab_txt_d,
                R.mipmap.tab_icon_navigation_natural, R.mipmap.tab_icon_navigation_inght));
        tabList.add(new TabItemView(getActivity(), getString(R.string.title_vip),
                R.color.tab_txt_n, R.color.tab_txt_d,
                R.mipmap.tab_icon_vip_natural, R.mipmap.tab_icon_vip_inght));
        tabList.add(new TabItemView(getActivity(), getString(R.string.title_my),
                R.color.tab_txt_n, R.color.tab_txt_d,
                R.mipmap.tab_icon_my_natural, R.mipmap.tab_icon_my_inght));
        return tabList;
    }

    /**
     * 添加fragment
     */
    @Override
    protected List<BaseFragment> getFragments() {
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new BrandFragment());
        fragments.add(MemberFragment.getInstance("1"));
        fragments.add(new MeFragment());
        return fragments;
    }

    @Override
    protected void setCenterView() {
        super.setCenterView();
    }

    @Override
    protected void showTipNumber(int index, int style) {
        super.showTipNumber(index, style);
    }

    @Override
    public void onTabItemSelect(int position) {
        super.onTabItemSelect(position);
        changePageSelect(position, true);
    }


    @Override
    public boolean onInterceptTabItemSelect(int position) {
        // tabs 2 and 3 require a logged-in user
        if (position == 2 || position == 3) {
            // Returns true without consulting the base class whenever checkWithLogin() reports
            // false.
            if (!AppApplication.getApplication().getAppDataManager().checkWithLogin()) {
                return true;
            }
        }
        // currentTabIndex is left to changePageSelect, which still needs the old tab to deselect it.
        return super.onInterceptTabItemSelect(position);
    }

    @Override
    protected void onTabContinuousClick(int position) {
        super.onTabContinuousClick(position);
    }

    @Override
    public void onTabItemSecondSelect(int tab) {
        super.onTabItemSecondSelect(tab);
        // Sets the index directly without touching any tab view, unlike changePageSelect.
        currentTabIndex = tab;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onVisibleChange(boolean isVisible) {
        super.onVisibleChange(isVisible);
        // Forwards the visibility change to the child page currently shown, if there is one.
        if (getCurrentFragment() != null) getCurrentFragment().callOnVisibleChange(isVisible);
    }

    private void updateUi(boolean isVisible) {
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PostEvent event) {
        switch (event.what) {
            case 1003:
                if (event.object == null) {
                    return;
                } else {
                    // The payload is turned into text and parsed, so a non-numeric value throws
                    // NumberFormatException and an index outside 0..3 fails in tabList.get. This
                    // path calls onTabItemSelect directly, so the login check in
                    // onInterceptTabItemSelect is not applied.
                    changePageSelectItem(Integer.parseInt(String.valueOf(event.object)));
                }
                break;
            default:
                break;
        }
    }

    public void changePageSelectItem(int pos) {
        onTabItemSelect(pos);
    }

    /**
     * Example: currentTabIndex 0, pos 2, isRecovery true gives tab 2 selected, animated and at
     * status 1, tab 0 deselected at status 0, and currentTabIndex 2. With isRecovery false only
     * tab 2 is marked; the old tab and currentTabIndex stay as they were.
     */
    public void changePageSelect(int pos, boolean isRecovery) {
        TabItemView imageView = tabList.get(pos);
        imageView.setSelected(true);
        if (isRecovery) {
            if (animation == null) {
                animation = AnimationUtils.loadAnimation(getActivity(), R.anim.tab_anim);
                animation.setInterpolator(new LinearInterpolator());
            } else {
                animation.reset();
            }
            imageView.setAnimation(animation);
        }

        imageView.setStatus(1);
        // When pos already equals the current tab, only the re-selection and animation above take
        // place.
        if (currentTabIndex != pos && isRecovery) {
            TabItemView mOldImageButton = tabList.get(currentTabIndex);
            mOldImageButton.setSelected(false);
            mOldImageButton.setStatus(0);
            currentTabIndex = pos;
        }
    }

    /**
     * A null payload does nothing. A payload that fails to parse leaves count at 0 and so hides
     * the tip. A nonzero count is passed as the second argument of the two-int showTipNumber.
     */
    private void showTipNumber(@NonNull PostEvent event, int index) {
        if (event.object != null) {
            int count = 0;
            try {
                count = Integer.valueOf(event.object.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (count == 0) {
                hideTipNumber(index);
            } else {
                showTipNumber(index, count);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
