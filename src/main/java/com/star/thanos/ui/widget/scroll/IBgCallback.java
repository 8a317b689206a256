package com.star.thanos.ui.widget.scroll;

import android.graphics.Canvas;
import android.view.View;

/**
 * Paints and animates the items of an AutoScrollView as it pages.
 */
public interface IBgCallback {

    /**
     * position is in item units, e.g. 2.25 is a quarter of the way from item 2 to item 3.
     */
    void scroll(float dx, float position);

    /**
     * Called before paging away from target; returns how many ms the page change should wait.
     */
    long onPreSwitch(int target);

    void currSelect(int index);

    /**
     * False leaves touches to the view's default handling, so there is no paging by finger.
     */
    boolean handlesTouch();

    /**
     * Transforms or clips the canvas before item index is drawn.
     */
    void drawBackground(Canvas canvas, View view, int currentIndex, float scrollPercent, int index, int size, boolean drawNextFirst);
}
