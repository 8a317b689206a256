// Stand-in for AgentWeb (com.just.agentweb): builds a plain android.webkit.WebView inside the given parent,
// installs the clients, shows an error layout when the main page fails, and loads the url on go().
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class AgentWeb {

    public enum SecurityType {
        STRICT_CHECK
    }

    private final FrameLayout mContainer;
    private final WebView mWebView;
    private final WebCreator mWebCreator;
    private final JsInterfaceHolder mJsInterfaceHolder;
    private View mErrorView;

    private AgentWeb(AgentBuilder builder) {
        Activity activity = builder.mActivity;
        mContainer = new FrameLayout(activity);
        mWebView = new WebView(activity);
        mContainer.addView(mWebView, new FrameLayout.LayoutParams(-1, -1));
        builder.mParent.addView(mContainer, builder.mLayoutParams);
        WebSettings settings = mWebView.getSettings();
        enableJavaScript(settings);
        settings.setDomStorageEnabled(true);
        android.webkit.WebViewClient client = builder.mWebViewClient != null ? builder.mWebViewClient : new WebViewClient();
        // The library's builder takes only its own WebViewClient type; this one accepts any
        // platform client, but a plain android.webkit client silently loses the open-other-page,
        // unknown-url and error-view settings.
        if (client instanceof WebViewClient) {
            WebViewClient agentClient = (WebViewClient) client;
            agentClient.mOpenOtherPageWays = builder.mOpenOtherPageWays;
            agentClient.mInterceptUnknownUrl = builder.mInterceptUnknownUrl;
            if (builder.mErrorLayout != 0) {
                agentClient.mOnMainFrameError = () -> showErrorView(builder.mErrorLayout, builder.mErrorClickId);
            }
        }
        mWebView.setWebViewClient(client);
        mWebView.setWebChromeClient(builder.mWebChromeClient != null ? builder.mWebChromeClient : new WebChromeClient());
        mWebCreator = new WebCreator(mWebView);
        mJsInterfaceHolder = new JsInterfaceHolder(mWebView);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private static void enableJavaScript(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
    }

    /** Covers the WebView with the error layout; a click on it (or on its clickId view) hides it and reloads. */
    private void showErrorView(int layoutRes, int clickId) {
        if (mErrorView == null) {
            mErrorView = LayoutInflater.from(mContainer.getContext()).inflate(layoutRes, mContainer, false);
            mContainer.addView(mErrorView);
            View clickView = clickId != -1 ? mErrorView.findViewById(clickId) : null;
            (clickView != null ? clickView : mErrorView).setOnClickListener(v -> {
                mErrorView.setVisibility(View.GONE);
                mWebView.reload();
            });
        }
        mErrorView.setVisibility(View.VISIBLE);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebCreator getWebCreator() {
        return mWebCreator;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return mJsInterfaceHolder;
    }

    public WebLifeCycle getWebLifeCycle() {
        // Builds a new WebLifeCycle on each call, where the library hands back the one instance
        // its AgentWeb keeps.
        return new WebLifeCycle(this);
    }

    public void clearWebCache() {
        mWebView.clearCache(true);
    }

    public void destroy() {
        mWebView.stopLoading();
        mContainer.removeView(mWebView);
        mWebView.destroy();
    }

    public static class AgentBuilder {
        private final Activity mActivity;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mLayoutParams;
        private android.webkit.WebViewClient mWebViewClient;
        private android.webkit.WebChromeClient mWebChromeClient;
        private int mErrorLayout;
        private int mErrorClickId = -1;
        private DefaultWebClient.OpenOtherPageWays mOpenOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;
        private boolean mInterceptUnknownUrl;

        AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            mParent = parent;
            mLayoutParams = layoutParams;
            return this;
        }

        /** The stand-in shows no progress indicator. */
        public AgentBuilder closeIndicator() {
            return this;
        }

        public AgentBuilder setWebChromeClient(android.webkit.WebChromeClient client) {
            mWebChromeClient = client;
            return this;
        }

        public AgentBuilder setWebViewClient(android.webkit.WebViewClient client) {
            mWebViewClient = client;
            return this;
        }

        /** Layout shown over the page when the main frame fails; clickId -1 makes the whole layout the retry button. */
        public AgentBuilder setMainFrameErrorView(int layoutRes, int clickId) {
            mErrorLayout = layoutRes;
            mErrorClickId = clickId;
            return this;
        }

        /** JavaScript interfaces are limited to @JavascriptInterface methods by the platform either way. */
        public AgentBuilder setSecurityType(SecurityType type) {
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            mOpenOtherPageWays = ways;
            return this;
        }

        /** Links no installed app can open are not loaded. */
        public AgentBuilder interceptUnkownUrl() {
            mInterceptUnknownUrl = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb mAgentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            mAgentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            // Does nothing here because all WebView setup already ran in the AgentWeb constructor,
            // whereas the library defers that setup to ready(), which go() triggers when needed.
            return this;
        }

        public AgentWeb go(String url) {
            if (!TextUtils.isEmpty(url)) {
                mAgentWeb.mWebView.loadUrl(url);
            }
            return mAgentWeb;
        }

        public AgentWeb get() {
            return mAgentWeb;
        }
    }
}
