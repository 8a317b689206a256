/*
 * Process-wide singleton holding a single int. It starts at -1 and changes only through
 * setAppStatus, so a fresh process reads -1 until something sets the value.
 */
package com.star.thanos.utils;

/**
 * 应用状态：-1 进程被回收后重建（未经过启动页），1 正常启动
 */
public class AppStatusManager {

    private static final AppStatusManager INSTANCE = new AppStatusManager();

    private int appStatus = -1;

    public static AppStatusManager getInstance() {
        return INSTANCE;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
