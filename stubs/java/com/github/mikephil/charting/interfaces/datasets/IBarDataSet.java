// Stand-in for MPAndroidChart's IBarDataSet: what the chart reads from a bar data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.model.GradientColor;

import java.util.List;

public interface IBarDataSet {
    List<BarEntry> getEntries();

    /** Colours of the bars (cycled), or null/empty for the default colour. */
    List<GradientColor> getGradientColors();

    boolean isDrawValuesEnabled();
}
