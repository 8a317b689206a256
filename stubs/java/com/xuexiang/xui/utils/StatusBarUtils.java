// Stand-in for XUI's StatusBarUtils (com.xuexiang.xui.utils): dark or light status bar icons.
package com.xuexiang.xui.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    /** Dark icons for a light status bar. */
    public static boolean setStatusBarLightMode(Activity activity) {
        return setLightFlag(activity, true);
    }

    /** Light icons for a dark status bar. */
    public static boolean setStatusBarDarkMode(Activity activity) {
        return setLightFlag(activity, false);
    }

    private static boolean setLightFlag(Activity activity, boolean light) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
        return true;
    }
}
