/*
 * Drives a bottom tab bar whose pages are child fragments stacked in one container. Each tab
 * switch adds the target fragment on first use, tagged by its class name, then shows it and hides
 * the previous one. initView wires the tab bar and opens tab 0. The tab and second-select
 * callbacks convert bar positions to fragment indexes before acting. lastTabIndex records the
 * shown index, which changeTab and getCurrentFragment both rely on.
 */
package com.star.thanos.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.LogUtils;
import com.star.thanos.R;
import com.star.thanos.ui.widget.BottomTabView;

/**
 * 使用 FrameLayout
 */
public abstract class BaseBottomFrameLayoutTabFragment extends BaseBottomTabFragment implements BottomTabView.OnTabItemSelectListener, BottomTabView.OnSecondSelectListener {


    protected ViewGroup fragmentContainer;

    /**
     * Index into fragments of the page now shown; -1 means none yet, so the first switch hides
     * nothing.
     */
    private int lastTabIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_bottom_tab;
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initView() {
        // The center view is passed to the bar only when one was created by setCenterView during
        // onCreateView, which runs before this.
        if (getCenterView() == null) {
            bottomTabView.setTabItemViews(getTabViews());
        } else {
            bottomTabView.setTabItemViews(getTabViews(), getCenterView());
        }

        bottomTabView.setOnTabItemSelectListener(this);
        // Replaces the listener set in BaseBottomTabFragment.onCreateView, so second selections
        // reach onSecondSelect here rather than onTabContinuousClick.
        bottomTabView.setOnSecondSelectListener(this);

        fragmentContainer = findViewById(R.id.fragmentContainer);

        onTabItemSelect(0);
    }

    /**
     * 切换导航栏
     *
     * @param position 新点击的title 位置
     */
    private void changeTab(int position) {
        try {
            if (lastTabIndex == position) {
                return;
            }
            // Moving to any slot other than the center one (index size >> 1) clears the center
            // view's selected state, which onCenterViewClick had set.
            if (getCenterView() != null && position != (bottomTabView.getTabItemViews().size() >> 1)) {
                centerView.setSelected(false);
            }
            // Reuses a fragment already added under its class-name tag; otherwise the fragment
            // from the list is added under that tag.
            Fragment fragment = fragmentManager.findFragmentByTag(fragments.get(position).getClass().getName());
            FragmentTransaction transactionT = fragmentManager.beginTransaction();
            if (fragment == null) {
                Fragment newFragment = fragments.get(position);
                transactionT.add(R.id.fragmentContainer, newFragment, newFragment.getClass().getName());
            } else {
                transactionT.show(fragment);
            }
            if (lastTabIndex != -1) {
                transactionT.hide(fragments.get(lastTabIndex));
            }
            // Runs the transaction at once, even after state is saved; any exception, such as an
            // index past the list, is only logged and lastTabIndex keeps its old value.
            transactionT.commitNowAllowingStateLoss();
            lastTabIndex = position;
        } catch (Exception e) {
            LogUtils.d("changeTab:" + e.getMessage());
        }

    }

    @Override
    protected void onCenterViewClick(View v) {
        changeTab(bottomTabView.getTabItemViews().size() >> 1);
        bottomTabView.updatePosition(-1);
        // Marks the center view as selected; changeTab clears this when another slot is chosen.
        v.setSelected(true);
    }


    @Override
    protected void onTabContinuousClick(int position) {
    }

    public void onTabItemSecondSelect(int position) {
    }

    @Override
    public void onTabItemSelect(int position) {
        // A clickable center view takes fragment index size >> 1, so bar positions from that index
        // on move up by one: with 4 tab views, positions 0 and 1 stay, while 2 and 3 become
        // fragments 3 and 4.
        position = (centerView == null || isCenterViewSkipNewAty || position < (bottomTabView.getTabItemViews().size() >> 1) ? position : position + 1);
        changeTab(position);
    }

    @Override
    public boolean onInterceptTabItemSelect(int position) {
        return false;
    }

    @Override
    public void onSecondSelect(int position) {
        onTabItemSecondSelect((centerView == null || isCenterViewSkipNewAty || position < (bottomTabView.getTabItemViews().size() >> 1) ? position : position + 1));
    }

    @Override
    protected BaseFragment getCurrentFragment() {
        // Null until the first successful tab switch.
        if (lastTabIndex >= 0) {
            return fragments.get(lastTabIndex);
        }
        return null;
    }
}
