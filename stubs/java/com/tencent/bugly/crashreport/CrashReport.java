// Stand-in for Tencent Bugly's CrashReport: the served SDK reports to its own server at start-up, which no run here
// may reach, so crash reporting is left to the app's own handler (utils.UniException).
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
