/*
 * Initialises the ad SDK once per process and exposes its manager; call init before get, because
 * get reads the SDK without checking sInit.
 */
package com.star.thanos.utils;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 穿山甲广告SDK 初始化与获取
 */
public class TTAdManagerHolder {

    private static boolean sInit;

    public static void init(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, new TTAdConfig.Builder()
                    .appId("YOUR_PANGLE_APP_ID")
                    .appName(AppUtils.getAppName())
                    .build());
            // Set only after TTAdSdk.init returns, so a throw there leaves a later call free to
            // try again.
            sInit = true;
        }
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
