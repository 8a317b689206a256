/*
 * Forwards to utilcode ToastUtils. showLongMiddle builds a one-off toast, centred with zero
 * offsets and long duration; the other two use the library's default placement.
 */
package com.star.thanos.utils;

import android.view.Gravity;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Toast 工具
 */
public class AppToastUtils {

    public static void showShort(CharSequence text) {
        ToastUtils.showShort(text);
    }

    public static void showLong(CharSequence text) {
        ToastUtils.showLong(text);
    }

    public static void showLongMiddle(CharSequence text) {
        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).setDurationIsLong(true).show(text);
    }
}
