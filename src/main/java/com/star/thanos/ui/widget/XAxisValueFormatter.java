package com.star.thanos.ui.widget;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Labels x position i with the i-th given string; positions without one get no label.
 */
public class XAxisValueFormatter extends ValueFormatter {

    private List<String> xAxisData = new ArrayList<>();

    public void updateXAxisData(List<String> data) {
        xAxisData = data == null ? new ArrayList<>() : data;
    }

    @Override
    public String getFormattedValue(float value) {
        int index = (int) value;
        return index >= 0 && index < xAxisData.size() ? xAxisData.get(index) : "";
    }
}
