/*
 * Holds lead times as minute counts; ONE_DAY is 15 × 24 × 4 = 1440, so TWO_DAY is 2880 and
 * ONE_WEEK 10080.
 */
package com.star.thanos.ui.widget.calendar;

public class AdvanceTime {
    public static final int FIVE_MINUTES = 5;
    public static final int FIFTH_MINUTES = 15;
    public static final int THIRTY_MINUTES = 30;
    public static final int ONE_HOUR = 60;
    public static final int TWO_HOUR = 120;
    public static final int ONE_DAY = FIFTH_MINUTES * 24 * 4;
    public static final int TWO_DAY = ONE_DAY * 2;
    public static final int ONE_WEEK = ONE_DAY * 7;

}
