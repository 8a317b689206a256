package com.star.thanos.ui.widget;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.star.thanos.utils.MultiJumpUtils;

/**
 * Link inside message text: opened by the app's own router (web page in the app, or an app page) instead of a browser.
 */
public class CustomUrlSpan extends ClickableSpan {

    private final String url;

    public CustomUrlSpan(Context context, String url) {
        this.url = url;
    }

    @Override
    public void onClick(@NonNull View widget) {
        MultiJumpUtils.jump(url);
    }
}
