/*
 * One no-argument callback for each of the three title tabs.
 */
package com.star.thanos.interfaces;

/**
 * 商品详情标题栏：商品 / 详情 / 推荐
 */
public interface ThreeDetailTitleListerner {
    void SelectGoodsView();

    void SelectDetailView();

    void SelectRecommonView();
}
