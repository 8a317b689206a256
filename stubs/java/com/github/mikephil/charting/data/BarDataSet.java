// Stand-in for MPAndroidChart's BarDataSet: entries plus bar colours and value-label flag.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet implements IBarDataSet {
    private final List<BarEntry> mEntries;
    private List<GradientColor> mGradientColors;
    private boolean mDrawValues = true;

    public BarDataSet(List<BarEntry> entries, String label) {
        // The label is dropped, unlike the library, which keeps it for the legend.
        mEntries = entries != null ? entries : new ArrayList<>();
    }

    /** Legend form width; the stand-in draws no legend. */
    public void setFormLineWidth(float width) {
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public void setGradientColors(List<GradientColor> colors) {
        mGradientColors = colors;
    }

    @Override
    public List<BarEntry> getEntries() {
        return mEntries;
    }

    @Override
    public List<GradientColor> getGradientColors() {
        return mGradientColors;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }
}
