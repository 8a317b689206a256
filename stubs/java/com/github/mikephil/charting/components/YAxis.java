// Stand-in for MPAndroidChart's YAxis: only its minimum (bar baseline) is used; no y labels are drawn.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
