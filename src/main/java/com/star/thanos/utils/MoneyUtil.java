/*
 * Formats prices and derives commission-style amounts from a price string. The four amount methods
 * read the current commission rate object from the app's data manager, multiply the price by one
 * or two of its rate fields through ArithUtils, round half up to two decimals and return the
 * double as a string. If the rate object is missing or the price is empty, they return "0".
 * subZeroAndDot and formatMoney are plain string helpers.
 */
package com.star.thanos.utils;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;

import com.star.thanos.ui.AppApplication;

import java.math.BigDecimal;

public class MoneyUtil {

    // 去掉无用零
    public static String subZeroAndDot(String s) {
        // Only strings with a dot after the first character are trimmed, so "100" keeps its zeros
        // and ".50" is left as is. Example: "12.500" becomes "12.5", and "12.000" becomes "12."
        // and then "12".
        if (!TextUtils.isEmpty(s) && s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
             s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
            return s;
        } else {
            return s;
        }
    }

    public static Spannable formatMoney(String money, int bigTextSize, int smallTextSize) {
        // The prefix is the yen sign plus a space, exactly two chars, which is why the spans split
        // at index 2.
        Spannable spannable = new SpannableString("\u00a5 " + money);
        // With empty money the string is returned without any spans.
        if(!TextUtils.isEmpty(money) && money.length()>0)  {
            // 第二个参数表示字号是否以dip为单位
            spannable.setSpan(new AbsoluteSizeSpan(bigTextSize, false), 0, 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Sizes are in pixels because the dip flag is false; the prefix gets bigTextSize, and
            // the amount after it gets smallTextSize plus bold.
            spannable.setSpan(new AbsoluteSizeSpan(smallTextSize, false), 2, spannable.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 字体变粗
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 2, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }

    public static String getYuGuZhuan(String money) {
        // money and the rate fields must parse as doubles, or Double.parseDouble throws
        // NumberFormatException.
        if(AppApplication.getApplication().getAppDataManager().getCommissionRate() == null || TextUtils.isEmpty(money)) return "0";

        double estimateRate = Double.parseDouble(AppApplication.getApplication().getAppDataManager().getCommissionRate().estimateRate);
        double price = Double.parseDouble(money);
        double multiplyTmp = ArithUtils.multiply(estimateRate,price);
        double subsidyRate = Double.parseDouble(AppApplication.getApplication().getAppDataManager().getCommissionRate().subsidyRate);
        double andTmp = ArithUtils.multiply(subsidyRate,price);
        // The total is price times estimateRate plus price times subsidyRate.
        double allTmp =  ArithUtils.add(multiplyTmp, andTmp);
        //四舍五入保留两位
        BigDecimal   b   =   BigDecimal.valueOf(allTmp);
        // BigDecimal.valueOf uses the double's shortest decimal string, so 2.345 rounds half up to
        // 2.35. String.valueOf then gives "2.35", and a whole number such as 25 comes out as
        // "25.0".
        double temp = b.setScale(2,   BigDecimal.ROUND_HALF_UP).doubleValue();

        return String.valueOf(temp);
    }


    public static String getFYZhuan(String money) {
        if(AppApplication.getApplication().getAppDataManager().getCommissionRate() == null || TextUtils.isEmpty(money)) return "0";

        // Unlike getYuGuZhuan, no subsidy is added here.
        double estimateRate = Double.parseDouble(AppApplication.getApplication().getAppDataManager().getCommissionRate().estimateRate);
        double price = Double.parseDouble(money);
        double multiplyTmp = ArithUtils.multiply(estimateRate,price);
        //四舍五入保留两位
        BigDecimal   b   =   BigDecimal.valueOf(multiplyTmp);
        double temp = b.setScale(2,   BigDecimal.ROUND_HALF_UP).doubleValue();
        return String.valueOf(temp);
    }

    public static String getSJZhuan(String money) {
        if(AppApplication.getApplication().getAppDataManager().getCommissionRate() == null || TextUtils.isEmpty(money)) return "0";

        // The local estimateRate here holds upgradeRate.
        double estimateRate = Double.parseDouble(AppApplication.getApplication().getAppDataManager().getCommissionRate().upgradeRate);
        double price = Double.parseDouble(money);
        double multiplyTmp = ArithUtils.multiply(estimateRate,price);
        // A zero or negative upgrade product returns "0" before the subsidy is added, so
        // upgradeRate 0 with subsidyRate 0.05 and price 100 gives "0", not "5.0".
        if(multiplyTmp <= 0)
            return  "0";
        double subsidyRate = Double.parseDouble(AppApplication.getApplication().getAppDataManager().getCommissionRate().subsidyRate);
        double andTmp = ArithUtils.multiply(subsidyRate,price);
        double allTmp =  ArithUtils.add(multiplyTmp, andTmp);
        //四舍五入保留两位
        BigDecimal   b   =   BigDecimal.valueOf(allTmp);
        double temp = b.setScale(2,   BigDecimal.ROUND_HALF_UP).doubleValue();
        return String.valueOf(temp);
    }

    public static String getBuTie(String money) {
        if(AppApplication.getApplication().getAppDataManager().getCommissionRate() == null || TextUtils.isEmpty(money)) return "0";

        // Only the subsidy share is returned, e.g. price 100 and subsidyRate 0.05 give "5.0".
        double subsidyRate = Double.parseDouble(AppApplication.getApplication().getAppDataManager().getCommissionRate().subsidyRate);
        double price = Double.parseDouble(money);
        double multiplyTmp = ArithUtils.multiply(subsidyRate,price);
        //四舍五入保留两位
        BigDecimal   b   =   BigDecimal.valueOf(multiplyTmp);
        double temp = b.setScale(2,   BigDecimal.ROUND_HALF_UP).doubleValue();
        return String.valueOf(temp);
    }

}
