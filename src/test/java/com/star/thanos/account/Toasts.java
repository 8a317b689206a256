/*
 * Reads the latest toast's text for assertions, falling back to the first TextView inside the
 * toast's view when the shadow holds no text.
 */
package com.star.thanos.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Text of the latest toast, whether the toast carries a plain text or a custom view (blankj ToastUtils). */
public final class Toasts {
    public static String latest() {
        // Idling first runs toasts still queued on the main looper, so one shown from a posted
        // task is counted.
        ShadowLooper.idleMainLooper();
        Toast t = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown.
        if (t == null) return null;
        String s = ShadowToast.getTextOfLatestToast();
        return s != null ? s : text(t.getView());
    }

    private static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String s = text(((ViewGroup) v).getChildAt(i));
                if (s != null) return s;
            }
        }
        return null;
    }
}
