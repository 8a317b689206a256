/*
 * Receives an action string on click, and a separate call on dismissal.
 */
package com.star.thanos.interfaces;

/**
 * 剪贴板搜索弹窗回调
 */
public interface ISearchClickListener {
    void onClick(String action);

    void isDismiss();
}
