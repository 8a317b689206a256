/*
 * Shows or hides the suggestion list and passes on the keyword picked from it.
 */
package com.star.thanos.interfaces;

/**
 * 搜索联想词列表回调
 */
public interface IShowKeyWordListener {
    void isShowView(boolean isShow);

    void onSelectKeyWord(String keyword);
}
