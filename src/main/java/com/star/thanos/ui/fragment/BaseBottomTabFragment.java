/*
 * Base for fragments with a bottom tab bar. onCreateView inflates the layout through BaseFragment,
 * takes the child fragment manager and the subclass's fragment list, finds the bar, then runs the
 * setCenterView and init hooks in that order. An optional center view is inflated against the bar
 * and routed either to a caller's click listener or to onCenterViewClick; isCenterViewSkipNewAty
 * records which. The remaining methods forward tab switches and tip badges to the bar, or read
 * from the fragment list.
 */
package com.star.thanos.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.star.thanos.R;
import com.star.thanos.ui.widget.BottomTabView;
import com.star.thanos.ui.widget.TabItemView;

import java.util.List;

public abstract class BaseBottomTabFragment extends BaseFragment {
    protected BottomTabView bottomTabView;
    protected FragmentManager fragmentManager;
    protected List<BaseFragment> fragments;
    protected View centerView;
    /**
     * True when the center view uses its own click listener and has no fragment slot; subclasses
     * use it to decide whether tab positions shift.
     */
    protected boolean isCenterViewSkipNewAty;

    protected abstract List<TabItemView> getTabViews();

    protected abstract List<BaseFragment> getFragments();

    protected abstract void init();

    protected abstract void onCenterViewClick(View v);

    protected abstract void onTabContinuousClick(int position);

    protected abstract BaseFragment getCurrentFragment();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        fragmentManager = getChildFragmentManager();
        fragments = getFragments();
        bottomTabView = findViewById(R.id.bottomTabView);
        // Second selections of a tab are reported as onTabContinuousClick until a subclass sets
        // its own listener.
        bottomTabView.setOnSecondSelectListener(new BottomTabView.OnSecondSelectListener() {
            @Override
            public void onSecondSelect(int position) {
                onTabContinuousClick(position);
            }
        });
        // Must run after bottomTabView is found, since the three-argument setCenterView inflates
        // against it.
        setCenterView();
        init();
        return view;
    }

    /**
     * Hook for subclasses to call setCenterView(layoutId, skip, listener); by default no center
     * view is made and centerView stays null.
     */
    protected void setCenterView() {
    }

    public void switchTab(int position){
        bottomTabView.switchTab(position);
    }

    protected final View setCenterView(@LayoutRes int LayoutId, boolean isCenterViewSkipNewAty, View.OnClickListener l) {
        this.isCenterViewSkipNewAty = isCenterViewSkipNewAty;
        // attachToRoot is false, so the bar only supplies layout params and the view is not added
        // to it here.
        View centerView = LayoutInflater.from(getActivity()).inflate(LayoutId, bottomTabView, false);
        if (isCenterViewSkipNewAty) {
            // With a null listener the center view gets no click handler at all.
            if (l != null) {
                centerView.setOnClickListener(l);
            }
        } else {
            centerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCenterViewClick(v);
                }
            });
        }
        this.centerView = centerView;
        return centerView;
    }

    protected View getCenterView() {
        return centerView;
    }

    protected void showTipNumber(int index, int number) {
        bottomTabView.showTipNumber(index, number);
    }

    protected void showTipPoint(int index) {
        bottomTabView.showTipPoint(index);
    }

    protected void hideTipNumber(int index) {
        bottomTabView.hideTipNumber(index);
    }

    protected void hideTipPoint(int index) {
        bottomTabView.hideTipPoint(index);
    }

    protected BaseFragment getFragment(int index) {
        // Negative indexes pass this check and fail in List.get instead.
        if (fragments == null || fragments.size() <= index) {
            throw new RuntimeException("Fragments is null or tabIndex out of size");
        }
        return fragments.get(index);
    }
}
