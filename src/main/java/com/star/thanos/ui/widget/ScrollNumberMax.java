/*
 * setNumber records the start digit, counts the upward steps needed to reach the target modulo 10,
 * and runs a decelerating animator whose value becomes offset. onDraw splits offset into whole
 * steps, which pick the digit, and a fraction, which slides that digit up while the next digit
 * enters from below inside a clipped band. onMeasure sizes the view to one "0" glyph plus the
 * spacing and padding, which is why the size, font and spacing setters request layout.
 */
package com.star.thanos.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * One digit that rolls upwards from a start digit to a target digit after a delay. Sizes are in
 * pixels; the spacing is extra width to the right of the digit.
 */
public class ScrollNumberMax extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int jianGeWidth;
    private int fromNumber;
    /** Digits rolled so far; the fraction is the part of the next step. */
    private float offset;
    private ValueAnimator animator;

    public ScrollNumberMax(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setTextSize(int textSize) {
        paint.setTextSize(textSize);
        requestLayout();
        invalidate();
    }

    public void setTextFont(String fileName) {
        paint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), fileName));
        requestLayout();
        invalidate();
    }

    public void setJianGeWith(int width) {
        jianGeWidth = width;
        requestLayout();
    }

    /**
     * Cancelling the running animator first stops its update listener from overwriting offset
     * after the reset below.
     */
    public void setNumber(int from, int to, int delay) {
        if (animator != null) {
            animator.cancel();
        }
        fromNumber = from;
        offset = 0;
        // Adding 10 before the modulo keeps the count in 0..9 when the target is below the start:
        // going from 7 to 2 gives (2-7+10)%10 = 5 steps, through 8, 9, 0, 1, 2.
        int steps = (to - from + 10) % 10;
        invalidate();
        if (steps == 0) {
            return;
        }
        animator = ValueAnimator.ofFloat(0, steps);
        // Longer rolls take longer: 5 steps last 300 + 500 = 800 ms.
        animator.setDuration(300L + steps * 100L);
        animator.setStartDelay(delay);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            offset = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        int width = (int) Math.ceil(paint.measureText("0")) + jianGeWidth + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(fm.bottom - fm.top) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float x = getPaddingLeft() + paint.measureText("0") / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // FontMetrics top is negative and bottom is positive, so subtracting both from the inner
        // height and halving places the glyph's vertical middle at the band's centre.
        float baseline = getPaddingTop() + (height - fm.bottom - fm.top) / 2f;
        int step = (int) offset;
        // With offset 2.4 and an inner height of 50, step is 2, current is (fromNumber+2)%10, and
        // both digits are drawn 20 pixels higher than their resting positions.
        float shift = (offset - step) * height;
        int current = (fromNumber + step) % 10;
        canvas.save();
        canvas.clipRect(0, getPaddingTop(), getWidth(), getPaddingTop() + height);
        canvas.drawText(String.valueOf(current), x, baseline - shift, paint);
        if (shift > 0) {
            canvas.drawText(String.valueOf((current + 1) % 10), x, baseline - shift + height, paint);
        }
        canvas.restore();
    }
}
