/*
 * Formats chart axis values as whole numbers by casting to int, which truncates toward zero: 12.9
 * becomes "12" and -3.7 becomes "-3".
 */
package com.star.thanos.ui.widget;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class YAxisValueFormatter extends ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        return "" + (int) value;
    }
}
