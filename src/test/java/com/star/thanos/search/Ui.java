package com.star.thanos.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


/** Whether a text is shown under a view. */
final class Ui {
    static boolean shows(View v, String text) {
        if (!v.isShown()) return false;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
