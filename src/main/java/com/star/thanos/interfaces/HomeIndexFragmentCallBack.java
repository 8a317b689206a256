/*
 * Six notifications the index fragment sends upward: background colours, scroll to top, resetting
 * the top view, banner offset, pull refresh and scroll position.
 */
package com.star.thanos.interfaces;

import java.util.List;

/**
 * HomeIndexFragment 通知 HomeFragment 同步顶部背景
 */
public interface HomeIndexFragmentCallBack {
    void initBg(List<String> colors);

    void toTop();

    void resetBgTopView(boolean reset);

    void bannerScroll(float offset);

    void pullRefresh();

    void scrollChanged(int scrollY);
}
