// Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan): pages open in the WebView handed in,
// else through an ACTION_VIEW intent; no Taobao trade takes place.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public class AlibcTrade {
    /**
     * identity, showParams, taokeParams and exParams go unused in this stub; only the URL, the
     * views and the callback reach open.
     */
    public static int openByUrl(Activity activity, String identity, String url, WebView webView,
                                WebViewClient webViewClient, WebChromeClient webChromeClient, AlibcShowParams showParams,
                                AlibcTaokeParams taokeParams, Map<String, String> exParams, AlibcTradeCallback callback) {
        return open(activity, url, webView, webViewClient, webChromeClient, callback);
    }

    public static int openByBizCode(Activity activity, AlibcBasePage page, WebView webView, WebViewClient webViewClient,
                                    WebChromeClient webChromeClient, String bizCode, AlibcShowParams showParams,
                                    AlibcTaokeParams taokeParams, Map<String, String> exParams, AlibcTradeCallback callback) {
        return open(activity, page.url, webView, webViewClient, webChromeClient, callback);
    }

    private static int open(Activity activity, String url, WebView webView, WebViewClient webViewClient,
                            WebChromeClient webChromeClient, AlibcTradeCallback callback) {
        if (webView != null) {
            if (webViewClient != null) webView.setWebViewClient(webViewClient);
            if (webChromeClient != null) webView.setWebChromeClient(webChromeClient);
            webView.loadUrl(url);
        } else {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                if (callback != null) callback.onFailure(-1, "无法打开页面");
                return -1;
            }
        }
        // Reports onTradeSuccess as soon as the page is handed to the WebView or the intent, while
        // the real SDK calls it for a completed trade action.
        if (callback != null) callback.onTradeSuccess(new AlibcTradeResult(url));
        return 0;
    }
}
