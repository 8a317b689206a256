/*
 * Picks the server base address from three build flags, both once at class load and again on
 * demand from saved settings. The static block and switchVersion share the same branch on DEBUG
 * and PREPARE_RELEASE, and BASE_H5_URL always ends up equal to BASE_URL.
 */
package com.star.thanos.config;

import com.blankj.utilcode.util.SPUtils;
import com.star.thanos.utils.AppToastUtils;

public class AppConfig {
    //不打印log的是线上环境
    public static boolean LOG = true;
    public static boolean DEBUG = true;
    public static boolean PREPARE_RELEASE = false;
    public static boolean autoLogin = false;
    public static String BASE_URL;
    public static String BASE_H5_URL;
    static {
        setRelease();
        if (DEBUG){
            if (PREPARE_RELEASE){
                BASE_URL = "http://mall.shop.example/";
            }else {
                BASE_URL = "http://mall.shop.example/";
            }
        } else {
            BASE_URL = "http://js.store.example/";
        }
        BASE_H5_URL = BASE_URL;
    }

    /**
     * setDebug, setPrepareRelease and setReleaseLog are three other flag presets; the static block
     * calls only setRelease.
     */
    private static void setDebug(){
        LOG = true;
        DEBUG = true;
        PREPARE_RELEASE = false;
    }

    private static void setPrepareRelease(){
        LOG = true;
        DEBUG = true;
        PREPARE_RELEASE = true;
    }

    private static void setReleaseLog(){
        LOG = true;
        DEBUG = false;
        PREPARE_RELEASE = false;
    }

    private static void setRelease(){
        LOG = false;
        DEBUG = false;
        PREPARE_RELEASE = false;
    }

    /**
     * Reads IS_DEBUG and PREPARE_RELEASE from SPUtils, using the current flags as defaults, then
     * rebuilds both URLs and shows a toast naming the mode. LOG is left unchanged.
     */
    public static void switchVersion(){
        boolean isDebug = SPUtils.getInstance().getBoolean("IS_DEBUG", AppConfig.DEBUG);
        boolean isPrepareRelease = SPUtils.getInstance().getBoolean("PREPARE_RELEASE", AppConfig.PREPARE_RELEASE);
        DEBUG = isDebug;
        PREPARE_RELEASE = isPrepareRelease;
        if (DEBUG){
            if (AppConfig.PREPARE_RELEASE){
                AppConfig.BASE_URL = "http://mall.shop.example/";
            }else {
                AppConfig.BASE_URL = "http://mall.shop.example/";
            }
        } else {
            AppConfig.BASE_URL = "http://js.store.example/";
        }
        BASE_H5_URL = BASE_URL;
        // The toast branches on the values just read, which match DEBUG and PREPARE_RELEASE after
        // the assignments above.
        if (isDebug){
            if (isPrepareRelease){
                AppToastUtils.showLongMiddle("当前是预上线版本" + AppConfig.BASE_URL);
            }else {
                AppToastUtils.showLongMiddle("当前是测试版本" + AppConfig.BASE_URL);
            }
        }else {
            AppToastUtils.showLongMiddle("当前是线上正式版本"  + AppConfig.BASE_URL);
        }
    }
}
