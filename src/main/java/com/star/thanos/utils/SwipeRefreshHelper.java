/*
 * Static helpers for SwipeRefreshLayout: set the indicator colour and listener, enable or disable
 * pull-to-refresh, and show or hide the spinner. The last two accept a null view.
 */
package com.star.thanos.utils;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * @Desc SwipeRefreshLayout帮助类
 */

public class SwipeRefreshHelper {
    private SwipeRefreshHelper() {
    }

    /**
     * 初始化SwipeRefreshHelper
     */
    public static void init(SwipeRefreshLayout view,
                            SwipeRefreshLayout.OnRefreshListener listener) {
        // The refresh indicator uses the single colour black.
        view.setColorSchemeResources(
                android.R.color.black
        );
        view.setOnRefreshListener(listener);
    }

    /**
     * 激活或者禁用下拉刷新
     */
    public static void enableRefresh(SwipeRefreshLayout view, boolean enable) {
        if (view != null) view.setEnabled(enable);
    }

    /**
     * 打开或者关闭下拉刷新小物件
     */
    public static void controlRefresh(SwipeRefreshLayout swipeRefresh,
                                      boolean control) {
        // setRefreshing is called only when the requested state differs from the current one.
        if (swipeRefresh != null && control != swipeRefresh.isRefreshing())
            swipeRefresh.setRefreshing(control);

    }
}
