/*
 * Receives the int type of the empty view that was tapped, so the retry can depend on it.
 */
package com.star.thanos.interfaces;

/**
 * 空页面 / 加载结束页点击重试
 */
public interface IEmptyClickListener {
    void onClick(int emptyViewType);
}
