package com.star.thanos.utils;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.just.agentweb.AgentWeb;

/**
 * JavaScript bridge of the app's web pages: open an app link, copy text.
 */
public class AndroidInterface {
    private final Activity mActivity;

    public AndroidInterface(AgentWeb agentWeb, Activity activity) {
        mActivity = activity;
    }

    @JavascriptInterface
    public void jump(String uri) {
        mActivity.runOnUiThread(() -> MultiJumpUtils.jump(uri));
    }

    @JavascriptInterface
    public void jump(String uri, String title) {
        mActivity.runOnUiThread(() -> MultiJumpUtils.jump(uri, title));
    }

    @JavascriptInterface
    public void copyText(String text) {
        mActivity.runOnUiThread(() -> {
            ClipboardUtils.copyText(text);
            AppToastUtils.showShort("复制成功");
        });
    }
}
