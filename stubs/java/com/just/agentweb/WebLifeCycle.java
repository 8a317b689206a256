// Stand-in for AgentWeb's WebLifeCycle: pauses, resumes and destroys the WebView along with its screen.
package com.just.agentweb;

import android.webkit.WebView;

public class WebLifeCycle {
    private final AgentWeb mAgentWeb;

    WebLifeCycle(AgentWeb agentWeb) {
        mAgentWeb = agentWeb;
    }

    public void onPause() {
        WebView webView = mAgentWeb.getWebCreator().getWebView();
        webView.onPause();
        webView.pauseTimers();
    }

    public void onResume() {
        WebView webView = mAgentWeb.getWebCreator().getWebView();
        webView.onResume();
        webView.resumeTimers();
    }

    /** Timers are process-wide, so they are resumed for other WebViews before this one goes. */
    public void onDestroy() {
        mAgentWeb.getWebCreator().getWebView().resumeTimers();
        mAgentWeb.destroy();
    }
}
