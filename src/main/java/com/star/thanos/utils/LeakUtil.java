package com.star.thanos.utils;

import android.app.Application;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

public class LeakUtil {

    /**
     * Stays null until init runs outside the analyzer process. Until then, and inside that
     * process, watch does nothing.
     */
    private static RefWatcher mRefWatcher;

    public static void init(Application application) {
        if (LeakCanary.isInAnalyzerProcess(application)) {
            //This process is dedicated to LeakCanary for heap analysis.
            //You should not init your app in this process.
            return;
        }
        mRefWatcher = LeakCanary.install(application);
    }


    public static void watch(Object object) {
        if (mRefWatcher != null) {
            mRefWatcher.watch(object);
        }
    }
}
