/*
 * Formats product-card values into fixed Chinese label templates: coupon amount, sold count,
 * estimated and upgrade earnings, platform subsidy and purchase count. The two earnings methods
 * return only the yuan amount when inValueType is true, and the prefixed label otherwise.
 */
package com.star.thanos.utils;

import android.text.TextUtils;

public class StringAppendUitls {

    //获取券
    public static String GetGoodsCouponString(String quan) {
        return String.format("%s元券", quan);
    }

    /**
     * 获取已售
     *
     * @param sales 已售
     * @return
     */
    public static String GetGoodsSaleString(String sales) {
        return String.format("已售%s", sales);
    }

    //获取预估赚
    public static String GetYuGuZuanString(String couponPrice, boolean inValueType) {
        if (inValueType) return String.format("￥%s", couponPrice);
        else return String.format("预估赚￥%s", couponPrice);
    }

    /**
     * 获取升级赚
     *
     * @param saleCommission
     * @return
     */
    public static String GetShengJiZuanString(String saleCommission, boolean inValueType) {
        if (inValueType) return String.format("￥%s", saleCommission);
        else return String.format("升级赚￥%s", saleCommission);
    }

    //获取补贴
    public static String GetButieString(String mySubsidy) {
        return String.format("平台补贴￥%s", mySubsidy);
    }

    //获取已购
    public static String GetGoodsSalesString(String sale) {
        String sales = "";
        // Null, empty or "0" gives "0". Anything else is parsed as an int and shortened by
        // ZeroUtil.toW, so a non-integer or out-of-range value throws NumberFormatException.
        if (TextUtils.isEmpty(sale) || TextUtils.equals(sale, "0")) {
            sales = "0";
        } else {
            sales = ZeroUtil.toW(Integer.parseInt(sale));
        }
        return String.format("%s人已购", sales);
    }
}
