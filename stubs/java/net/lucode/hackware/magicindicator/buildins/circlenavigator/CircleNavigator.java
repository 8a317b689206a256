// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): row of page dots, the current one filled;
// tapping a dot reports its index.
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

public class CircleNavigator extends View implements IPagerNavigator {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mSpacing;
    private int mCircleCount;
    private int mCurrentIndex;
    private OnCircleClickListener mCircleClickListener;

    public interface OnCircleClickListener {
        void onClick(int index);
    }

    public CircleNavigator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mSpacing = 8 * density;
        mPaint.setStrokeWidth(density);
    }

    public void setCircleCount(int circleCount) {
        mCircleCount = circleCount;
        requestLayout();
    }

    public void setCircleColor(int circleColor) {
        mPaint.setColor(circleColor);
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        mCircleClickListener = listener;
    }

    private float centerX(int i) {
        float total = mCircleCount * 2 * mRadius + Math.max(0, mCircleCount - 1) * mSpacing;
        return (getWidth() - total) / 2 + mRadius + i * (2 * mRadius + mSpacing);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (mCircleCount * 2 * mRadius + Math.max(0, mCircleCount - 1) * mSpacing + 2 * mPaint.getStrokeWidth());
        int height = (int) (2 * mRadius + 2 * mPaint.getStrokeWidth());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mCircleCount; i++) {
            mPaint.setStyle(i == mCurrentIndex ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(centerX(i), getHeight() / 2f, mRadius, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCircleClickListener == null) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (int i = 0; i < mCircleCount; i++) {
                if (Math.abs(event.getX() - centerX(i)) <= mRadius + mSpacing / 2) {
                    mCircleClickListener.onClick(i);
                    break;
                }
            }
        }
        return true;
    }

    /**
     * This is empty, so the filled dot jumps only when a page is selected. The library's
     * CircleNavigator can follow the scroll offset and slide its indicator between dots.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }
}
