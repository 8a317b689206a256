// Stand-in for AgentWeb's WebCreator: gives access to the WebView.
package com.just.agentweb;

import android.webkit.WebView;

public class WebCreator {
    private final WebView mWebView;

    WebCreator(WebView webView) {
        mWebView = webView;
    }

    public WebView getWebView() {
        return mWebView;
    }
}
