// Stand-in for XUI's WidgetUtils (com.xuexiang.xui.utils): loading dialog factory.
package com.xuexiang.xui.utils;

import android.content.Context;

import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;

public final class WidgetUtils {
    private WidgetUtils() {
    }

    public static MiniLoadingDialog getMiniLoadingDialog(Context context) {
        return new MiniLoadingDialog(context);
    }
}
