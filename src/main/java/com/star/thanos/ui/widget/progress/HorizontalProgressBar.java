/*
 * setProgressWithAnimation clamps the target and animates progress from its current value over one
 * second, invalidating on every frame. onDraw paints the full rounded track, then a rounded fill
 * whose width is that percentage of the view width.
 */
package com.star.thanos.ui.widget.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rounded horizontal bar showing a progress of 0 to 100 over a light track.
 */
public class HorizontalProgressBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress;

    public HorizontalProgressBar(Context context) {
        this(context, null);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#F1E3C8"));
        progressPaint.setColor(Color.parseColor("#E5B672"));
    }

    /**
     * Animates from the shown value to progress, clamped to 0..100.
     */
    public void setProgressWithAnimation(int progress) {
        // For example, 130 becomes 100 and -5 becomes 0; starting from this.progress lets a new
        // call continue from what the bar currently shows.
        float target = Math.max(0, Math.min(100, progress));
        ValueAnimator animator = ValueAnimator.ofFloat(this.progress, target);
        animator.setDuration(1000);
        animator.addUpdateListener(a -> {
            this.progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height turns both ends into semicircles.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // At 0 the fill is skipped; at 40 on a 300-pixel-wide view, rect.right becomes 120.
        if (progress > 0) {
            rect.right = getWidth() * progress / 100f;
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}
