/*
 * Replaces sliding with a circular reveal: pages are not translated, and the incoming page is
 * clipped to a circle that grows from just outside the side it enters from as the scroll fraction
 * changes. drawNextFirst selects the direction. Because handlesTouch returns false, the host view
 * gets no drag or click handling.
 */
package com.star.thanos.ui.widget.scroll;

import android.graphics.Canvas;
import android.graphics.Path;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

public class BgImpl implements IBgCallback {

    private Path path;

    public BgImpl() {
        path = new Path();
    }


    @Override
    public void scroll(float dx, float position) {

    }

    @Override
    public long onPreSwitch(int target) {
        return 0;
    }

    @Override
    public void currSelect(int index) {
    }

    @Override
    public void drawBackground(Canvas canvas, View view, int currentIndex, float scrollPercent, int index,
                               int size, boolean drawNextFirst) {
        if (drawNextFirst) {
            clipLeftCircle(canvas, view, currentIndex, scrollPercent, index, size);
        } else {
            clipRightCircle(canvas, view, currentIndex, scrollPercent, index, size);
        }
    }

    private void clipLeftCircle(Canvas canvas, View view, int currentIndex, float scrollPercent, int index, int size) {
        if ((currentIndex + 1) % size == index) {
            return;
        }
        if (view == null) {
            return;
        }
        // The radius fraction is the cube of (1 - scrollPercent + 0.4) minus 0.07, clamped to [0,
        // 1]; it is 0.93 when scrollPercent is 0.4 and 0 when scrollPercent is 1.
        float alpha = (1.0f - scrollPercent) + 0.4f;
        alpha = alpha * alpha * alpha - 0.07f;
        float max2 = 1.0f;
        if (alpha > max2) {
            alpha = max2;
        }
        if (alpha < 0.0f) {
            alpha = 0.0f;
        }
        float length = (float) Math.sqrt(view.getMeasuredWidth() * view.getMeasuredWidth() + view.getMeasuredHeight() * view.getMeasuredHeight());
        if (currentIndex == index) {
            path.reset();
            // The circle is centred 10 dp left of the view at mid-height, and its radius is the
            // view's diagonal times the fraction; any page other than the current one gets an
            // empty clip.
            path.addCircle(0 - SizeUtils.dp2px(10), view.getMeasuredHeight() / 2f, length * alpha, Path.Direction.CW);
            canvas.clipPath(path);
        } else {
            canvas.clipRect(0, 0, 0, 0);
        }
    }

    private void clipRightCircle(Canvas canvas, View view, int currentIndex, float scrollPercent, int index, int size) {
        if (currentIndex == index) {
            return;
        }
        if (view == null) {
            return;
        }
        // The same curve applied to scrollPercent itself: 0 at rest, 0.659 halfway, 0.93 at 0.6,
        // and capped at 1 by 0.63.
        float alpha = scrollPercent + 0.4f;
        alpha = alpha * alpha * alpha - 0.07f;
        float max2 = 1.0f;
        if (alpha > max2) {
            alpha = max2;
        }
        if (alpha < 0.0f) {
            alpha = 0.0f;
        }
        float length = (float) Math.sqrt(view.getMeasuredWidth() * view.getMeasuredWidth() + view.getMeasuredHeight() * view.getMeasuredHeight());
        if ((currentIndex + 1) % size == index) {
            path.reset();
            // The circle is centred 10 dp past the right edge at mid-height, so the next page
            // appears from the right; any page other than the next one gets an empty clip.
            path.addCircle(view.getMeasuredWidth() + SizeUtils.dp2px(10), view.getMeasuredHeight() / 2f, length * alpha, Path.Direction.CW);
            canvas.clipPath(path);
        } else {
            canvas.clipRect(0, 0, 0, 0);
        }
    }

    @Override
    public boolean handlesTouch() {
        return false;
    }
}
