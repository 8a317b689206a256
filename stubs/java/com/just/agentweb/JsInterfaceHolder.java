// Stand-in for AgentWeb's JsInterfaceHolder: exposes Java objects to the page's JavaScript.
package com.just.agentweb;

import android.webkit.WebView;

public class JsInterfaceHolder {
    private final WebView mWebView;

    JsInterfaceHolder(WebView webView) {
        mWebView = webView;
    }

    public JsInterfaceHolder addJavaObject(String name, Object object) {
        mWebView.addJavascriptInterface(object, name);
        return this;
    }
}
