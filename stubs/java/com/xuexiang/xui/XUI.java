// Stand-in for XUI (com.xuexiang.xui.XUI): the stand-in views need no global setup or logging.
package com.xuexiang.xui;

import android.app.Application;

public final class XUI {
    private XUI() {
    }

    public static void init(Application application) {
    }

    public static void debug(boolean debug) {
    }
}
