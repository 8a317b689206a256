/*
 * Holds chart bar entries and their x-axis labels. The constructor creates both lists empty, so
 * callers can add to them without null checks.
 */
package com.star.thanos.data.bean;

import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

public class AgentChartInfo {
    public List<BarEntry> mEntryList;

    // 动态设置X轴的值
    public List<String> mXAxis;

    public AgentChartInfo() {
        mEntryList = new ArrayList<>();
        mXAxis = new ArrayList<>();

    }
}
