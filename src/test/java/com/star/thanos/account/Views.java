package com.star.thanos.account;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.ArrayDeque;
import java.util.function.Predicate;

/** Finds views in a window as a user would spot them. */
public final class Views {
    public static WebView webView(Activity a) {
        return (WebView) find(a.getWindow().getDecorView(), v -> v instanceof WebView);
    }

    /** The shown TextView with this text. */
    public static TextView withText(View root, String text) {
        return (TextView) find(root, v -> v.isShown() && v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** The first view, breadth first, that matches. */
    public static View find(View root, Predicate<View> p) {
        ArrayDeque<View> q = new ArrayDeque<>();
        q.add(root);
        while (!q.isEmpty()) {
            View v = q.poll();
            if (p.test(v)) return v;
            if (v instanceof ViewGroup)
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) q.add(((ViewGroup) v).getChildAt(i));
        }
        return null;
    }
}
