// Stand-in for AgentWeb's DefaultWebClient: how links to other apps (non-http schemes) are handled.
package com.just.agentweb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class DefaultWebClient {
    private static final List<String> WEB_SCHEMES = Arrays.asList("http", "https", "about", "file", "data", "javascript");

    public enum OpenOtherPageWays {
        /** Ask the user before opening the other app. */
        ASK,
        /** Never open other apps. */
        DISALLOW
    }

    /** Returns true when the WebView must not load url itself. */
    static boolean handleOtherScheme(WebView view, String url, OpenOtherPageWays ways, boolean interceptUnknown) {
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || WEB_SCHEMES.contains(scheme.toLowerCase(Locale.ROOT))) {
            return false;
        }
        final Context context = view.getContext();
        final Intent intent;
        try {
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (Exception e) {
            return interceptUnknown;
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return interceptUnknown;
        }
        if (ways == OpenOtherPageWays.ASK) {
            new AlertDialog.Builder(context)
                    .setMessage("是否打开其他应用？")
                    .setPositiveButton("打开", (d, w) -> context.startActivity(intent))
                    .setNegativeButton("取消", null)
                    .show();
        }
        return true;
    }
}
