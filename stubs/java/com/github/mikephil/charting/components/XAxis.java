// Stand-in for MPAndroidChart's XAxis: labels are drawn below the bars.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    /** Only BOTTOM is supported, which is where the stand-in chart draws x labels. */
    public void setPosition(XAxisPosition position) {
    }
}
