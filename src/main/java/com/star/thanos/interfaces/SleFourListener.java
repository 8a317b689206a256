/*
 * Passes the chosen index and its order value from the sort bar.
 */
package com.star.thanos.interfaces;

/**
 * 排序栏选择
 */
public interface SleFourListener {
    void onClickSelect(int index, int order);
}
