package com.star.thanos.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Bottom tab bar: lays the TabItemViews out in one row (an optional center view in the middle
 * slot), marks the selected one and reports taps. A tap on the selected tab goes to
 * OnSecondSelectListener; any other tap may be vetoed by onInterceptTabItemSelect before it is
 * selected and reported through onTabItemSelect.
 */
public class BottomTabView extends LinearLayout {

    public interface OnTabItemSelectListener {
        void onTabItemSelect(int position);

        boolean onInterceptTabItemSelect(int position);
    }

    public interface OnSecondSelectListener {
        void onSecondSelect(int position);
    }

    private List<TabItemView> tabItemViews;
    private OnTabItemSelectListener onTabItemSelectListener;
    private OnSecondSelectListener onSecondSelectListener;

    public BottomTabView(Context context) {
        this(context, null);
    }

    public BottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabItemSelectListener(OnTabItemSelectListener listener) {
        this.onTabItemSelectListener = listener;
    }

    public void setOnSecondSelectListener(OnSecondSelectListener listener) {
        this.onSecondSelectListener = listener;
    }

    public void setTabItemViews(List<TabItemView> tabItemViews) {
        setTabItemViews(tabItemViews, null);
    }

    /**
     * The center view, if any, takes slot size/2 and is not a tab position itself. Tab 0 starts
     * selected.
     */
    public void setTabItemViews(List<TabItemView> tabItemViews, View centerView) {
        this.tabItemViews = tabItemViews;
        removeAllViews();
        for (int i = 0; i < tabItemViews.size(); i++) {
            if (centerView != null && i == tabItemViews.size() / 2) {
                addView(centerView);
            }
            final int position = i;
            TabItemView item = tabItemViews.get(i);
            item.setOnClickListener(v -> switchTab(position));
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updatePosition(0);
    }

    public List<TabItemView> getTabItemViews() {
        return tabItemViews;
    }

    public void switchTab(int position) {
        // The selected tab is read from the items' state, which the host may also set itself.
        if (tabItemViews.get(position).getState() == TabItemView.PRESS) {
            if (onSecondSelectListener != null) {
                onSecondSelectListener.onSecondSelect(position);
            }
            return;
        }
        if (onTabItemSelectListener != null && onTabItemSelectListener.onInterceptTabItemSelect(position)) {
            return;
        }
        updatePosition(position);
        if (onTabItemSelectListener != null) {
            onTabItemSelectListener.onTabItemSelect(position);
        }
    }

    /**
     * Marks position as selected without reporting it; -1 leaves no tab selected.
     */
    public void updatePosition(int position) {
        for (int i = 0; i < tabItemViews.size(); i++) {
            tabItemViews.get(i).setStatus(i == position ? TabItemView.PRESS : TabItemView.DEFAULT);
        }
    }

    public void showTipNumber(int index, int number) {
        tabItemViews.get(index).showTipNumber(number);
    }

    public void showTipPoint(int index) {
        tabItemViews.get(index).showTipPoint();
    }

    public void hideTipNumber(int index) {
        tabItemViews.get(index).hideTipNumber();
    }

    public void hideTipPoint(int index) {
        tabItemViews.get(index).hideTipPoint();
    }
}
