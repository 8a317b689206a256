// Stand-in for AgentWeb's WebViewClient: a framework WebViewClient that applies the AgentWeb's
// other-app policy to non-web links and reports main-frame load errors to it.
package com.just.agentweb;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {
    DefaultWebClient.OpenOtherPageWays mOpenOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;
    boolean mInterceptUnknownUrl;
    Runnable mOnMainFrameError;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return DefaultWebClient.handleOtherScheme(view, request.getUrl().toString(), mOpenOtherPageWays, mInterceptUnknownUrl);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (request.isForMainFrame() && mOnMainFrameError != null) {
            mOnMainFrameError.run();
        }
    }
}
