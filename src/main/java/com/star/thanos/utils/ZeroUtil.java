/*
 * Cleans up numeric text for display: it trims trailing zeros from decimal strings, abbreviates
 * counts of ten thousand or more into 万 units, and builds DecimalFormat objects whose decimal
 * separator is always a dot.
 */
package com.star.thanos.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class ZeroUtil {


    public static String subZeroAndDot(String s) {
        // Only strings with a dot after the first character are trimmed, so "100" keeps its zeros
        // and ".50" is returned unchanged.
        if (s != null && !TextUtils.isEmpty(s) && s.indexOf(".") > 0) {
            // Anchored at the end, this strips the whole run of trailing zeros, e.g. "12.500"
            // becomes "12.5" and "3.00" becomes "3.", which the next step finishes.
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    /**
     * 20000 转成2万
     */
    public static String toW(int num) {

        String w = "";
        // Zero and negative counts fall through and yield an empty string.
        if (num > 0) {
            if (num < 10000) {
                //直接返回数字
                w += num;
            } else {
                //转成万单位，保留一位小数
                double result = num / 10000.0;
                // Rounds half up to one decimal, e.g. 15500 gives 1.55, then 1.6, then "1.6万";
                // whole results keep ".0", as 20000 gives "2.0万".
                w = new BigDecimal(result).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "万";
            }
        }

        return w;
    }

    public static DecimalFormat getNewDecimalFormat(String pattern) {
        DecimalFormat decimalFormat = new DecimalFormat(pattern);
        // Other symbols come from the default locale; only the decimal separator is overridden, so
        // a pattern's grouping separator can still vary by locale.
        DecimalFormatSymbols customSymbol = new DecimalFormatSymbols();
        // 自定义分隔符
        customSymbol.setDecimalSeparator('.');
        decimalFormat.setDecimalFormatSymbols(customSymbol);
        return decimalFormat;
    }


}
