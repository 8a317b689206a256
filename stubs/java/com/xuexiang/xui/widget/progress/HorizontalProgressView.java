// Stand-in for XUI's HorizontalProgressView: a rounded horizontal bar filled to a percentage, with a fill animation.
package com.xuexiang.xui.widget.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class HorizontalProgressView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mEndProgress;
    private float mProgress;
    private ValueAnimator mAnimator;

    public HorizontalProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Target progress in percent (0..100). */
    public void setEndProgress(float endProgress) {
        mEndProgress = Math.max(0, Math.min(100, endProgress));
        mProgress = mEndProgress;
        invalidate();
    }

    public void startProgressAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0, mEndProgress);
        mAnimator.setDuration(1000);
        mAnimator.addUpdateListener(a -> {
            mProgress = (float) a.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float radius = (bottom - top) / 2;
        mRect.set(left, top, right, bottom);
        // Colours are fixed and no percentage text is drawn; the library's view reads its colours
        // from XML attributes and can show the text.
        mPaint.setColor(0xFFFFE0D6);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        mRect.right = left + (right - left) * mProgress / 100f;
        mPaint.setColor(0xFFFF5A3C);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }
}
