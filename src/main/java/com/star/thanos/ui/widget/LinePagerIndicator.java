/*
 * Tab edges arrive through onPositionDataProvide, and each onPageScrolled call blends the current
 * and next tab's edges by the scroll fraction into lineRect, then invalidates so onDraw paints
 * that rectangle. Height, corner radius and bottom offset are plain fields that the owner sets
 * before scrolling starts. Scroll callbacks that arrive before any position data are ignored, and
 * onDraw paints whatever lineRect holds at that moment.
 */
package com.star.thanos.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * Tab indicator: a rounded bar as wide as the tab, drawn in startColor, sitting yOffset above the
 * bottom and sliding with the pager. endColor is taken from the callers and not drawn.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private float lineHeight;
    private float roundRadius;
    private float yOffset;
    private List<PositionData> positionDataList;

    public LinePagerIndicator(Context context, int startColor, int endColor) {
        super(context);
        paint.setColor(startColor);
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionDataList == null || positionDataList.isEmpty()) {
            return;
        }
        // Both indices are clamped to the last tab, so on the final page next equals current and
        // the bar stays put; with 3 tabs, position 2 reads tab 2 twice.
        PositionData current = positionDataList.get(Math.min(position, positionDataList.size() - 1));
        PositionData next = positionDataList.get(Math.min(position + 1, positionDataList.size() - 1));
        // Linear blend: with current left 0, next left 100 and offset 0.25, left becomes 25; the
        // right edge moves the same way, so the width changes smoothly between tabs of unequal
        // size.
        lineRect.left = current.mLeft + (next.mLeft - current.mLeft) * positionOffset;
        lineRect.right = current.mRight + (next.mRight - current.mRight) * positionOffset;
        // Measured from the view's current height, so the bar sits yOffset pixels above the bottom
        // and grows lineHeight upwards.
        lineRect.bottom = getHeight() - yOffset;
        lineRect.top = lineRect.bottom - lineHeight;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positionDataList = dataList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }
}
