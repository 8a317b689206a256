// Stand-in for MPAndroidChart's Utils: the float epsilon constant.
package com.github.mikephil.charting.utils;

public final class Utils {
    public static final float FLOAT_EPSILON = Float.intBitsToFloat(1);

    private Utils() {
    }
}
