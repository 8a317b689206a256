package com.star.thanos.ui.widget;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.star.thanos.utils.JumpUtils;

/**
 * Link inside message text that opens its url in the app's web page instead of a browser.
 */
public class CustomUrlSpan extends ClickableSpan {

    private final String url;

    public CustomUrlSpan(Context context, String url) {
        this.url = url;
    }

    @Override
    public void onClick(@NonNull View widget) {
        JumpUtils.jumpToWeb(url);
    }
}
