// Stand-in for MPAndroidChart's BarChart: draws the data's bars (gradient-filled), value labels above them
// and x labels from the x axis formatter on a Canvas; no touch, zoom, grid, legend or description.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;

import java.util.List;

/**
 * Extends View directly, not the library's chart base classes, so it has no touch, zoom, highlight
 * or viewport support; the touch, pinch-zoom, bar-shadow and grid-background setters do nothing.
 */
public class BarChart extends View {
    private static final int DEFAULT_BAR_COLOR = 0xFF5DA5F0;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData mData;
    private String mNoDataText = "No chart data available.";
    private int mMaxVisibleValueCount = 100;
    private boolean mDrawValueAboveBar = true;
    private float mPhaseY = 1f;
    private ValueAnimator mAnimator;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setData(BarData data) {
        mData = data;
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    /** Value labels are drawn only while a data set has fewer entries than this. */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleValueCount = count;
    }

    public void setDrawValueAboveBar(boolean above) {
        mDrawValueAboveBar = above;
    }

    /** The stand-in chart is display only. */
    public void setTouchEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void animateY(int durationMillis) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(durationMillis);
        mAnimator.addUpdateListener(a -> {
            mPhaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mPhaseY = 1f;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        if (mData != null && mData.getDataSets() != null) {
            for (IBarDataSet set : mData.getDataSets()) {
                for (BarEntry e : set.getEntries()) {
                    minX = Math.min(minX, e.getX());
                    maxX = Math.max(maxX, e.getX());
                    maxY = Math.max(maxY, e.getY());
                }
            }
        }
        if (minX > maxX) {
            mTextPaint.setColor(Color.GRAY);
            mTextPaint.setTextSize(12 * density);
            canvas.drawText(mNoDataText == null ? "" : mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        // The library fits the y range to the data with space above the top bar; here the baseline
        // is the left axis minimum (0 unless set) and the tallest bar touches the plot top.
        float minY = mAxisLeft.getAxisMinimum();
        if (maxY <= minY) {
            maxY = minY + 1;
        }
        float labelSize = 10 * density;
        float left = getPaddingLeft(), right = getWidth() - getPaddingRight();
        float top = getPaddingTop() + mData.getValueTextSize() * density + 4 * density;
        float bottom = getHeight() - getPaddingBottom() - (mXAxis.isEnabled() ? labelSize + 6 * density : 0);
        float unit = (right - left) / (maxX - minX + 1);
        float halfBar = unit * mData.getBarWidth() / 2;
        ValueFormatter valueFormatter = mData.getValueFormatter();
        for (IBarDataSet set : mData.getDataSets()) {
            List<GradientColor> colors = set.getGradientColors();
            List<BarEntry> entries = set.getEntries();
            // The library gates value labels on the entry count of all data sets together; here
            // each set is checked against its own count.
            boolean drawValues = set.isDrawValuesEnabled() && entries.size() < mMaxVisibleValueCount;
            for (int i = 0; i < entries.size(); i++) {
                BarEntry e = entries.get(i);
                float cx = left + (e.getX() - minX + 0.5f) * unit;
                float barTop = bottom - (bottom - top) * (e.getY() - minY) / (maxY - minY) * mPhaseY;
                if (colors != null && !colors.isEmpty()) {
                    GradientColor c = colors.get(i % colors.size());
                    mPaint.setShader(new LinearGradient(0, barTop, 0, bottom, c.getStartColor(), c.getEndColor(), Shader.TileMode.CLAMP));
                } else {
                    mPaint.setShader(null);
                    mPaint.setColor(DEFAULT_BAR_COLOR);
                }
                if (barTop < bottom) {
                    canvas.drawRect(cx - halfBar, barTop, cx + halfBar, bottom, mPaint);
                }
                if (drawValues) {
                    mTextPaint.setColor(mData.getValueTextColor());
                    mTextPaint.setTextSize(mData.getValueTextSize() * density);
                    String text = valueFormatter != null ? valueFormatter.getFormattedValue(e.getY()) : String.valueOf(e.getY());
                    float y = mDrawValueAboveBar ? barTop - 3 * density : barTop + mTextPaint.getTextSize() + 2 * density;
                    canvas.drawText(text, cx, y, mTextPaint);
                }
            }
        }
        mPaint.setShader(null);
        if (!mXAxis.isEnabled()) {
            return;
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setColor(mXAxis.getTextColor());
            canvas.drawLine(left, bottom, right, bottom, mPaint);
        }
        mTextPaint.setColor(mXAxis.getTextColor());
        mTextPaint.setTextSize(labelSize);
        ValueFormatter axisFormatter = mXAxis.getValueFormatter();
        // Labels go under each x of the first data set only, rather than at axis steps spaced by
        // the label count as in the library.
        for (BarEntry e : mData.getDataSets().get(0).getEntries()) {
            String label = axisFormatter != null ? axisFormatter.getAxisLabel(e.getX(), mXAxis) : String.valueOf(e.getX());
            canvas.drawText(label == null ? "" : label, left + (e.getX() - minX + 0.5f) * unit, bottom + 3 * density + labelSize, mTextPaint);
        }
    }
}
