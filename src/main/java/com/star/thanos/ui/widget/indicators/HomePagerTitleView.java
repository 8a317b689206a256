/*
 * The indicator library calls onSelected and onDeselected as tabs change. Each override first runs
 * SimplePagerTitleView's own handling, then sets bold at 16sp or normal at 15sp, so a deselected
 * tab returns to its initial look.
 */
package com.star.thanos.ui.widget.indicators;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Home category tab title: 15sp, bold and 16sp while selected.
 */
public class HomePagerTitleView extends SimplePagerTitleView {

    public HomePagerTitleView(Context context) {
        super(context);
        setTextSize(15);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(16);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.DEFAULT);
        setTextSize(15);
    }
}
