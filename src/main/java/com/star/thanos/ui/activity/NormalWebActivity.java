/*
 * Shows one web page inside the activity's WebView under a title bar that has refresh and close
 * actions. initView reads the title, URL and an optional type and alternate URL from the intent,
 * then either loads the URL directly or hands the WebView to AlibcTrade.openByUrl with the
 * alternate URL. Back steps through WebView history before leaving the activity.
 */
package com.star.thanos.ui.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.star.thanos.R;
import com.star.thanos.utils.AppToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.HashMap;

public class NormalWebActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;

    private String mTitle = "";
    private String mUrl = "";
    /**
     * A value above 0 together with a non-empty webTypeUrl selects the trade SDK path; 0 means a
     * plain load of mUrl.
     */
    private int webType = 0;
    private String webTypeUrl = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal_webview;
    }

    @Override
    protected void initView() {
        mStatusBarLightMode = 0;
        // Intent values must be read first, because both the title bar and the page choice below
        // depend on them.
        getIntentValue();
        initWebTitleBar(mTitle);
        handPageView();
    }

    private void initWebTitleBar(String title) {

        // A null or empty title falls back to the fixed default title.
        initTitleBar(TextUtils.isEmpty(title) ? "详情" : title);
        TitleBar.ActionList actionList = new TitleBar.ActionList();
        TitleBar.ImageAction imageAction = new TitleBar.ImageAction(R.mipmap.refresh3x) {
            @Override
            public void performAction(View view) {
                // The null check covers a press that arrives after the view binding has been
                // cleared.
                if (webView != null) {
                    webView.reload();
                }
            }
        };


        TitleBar.TextAction textAction = new TitleBar.TextAction("关闭") {
            @Override
            public void performAction(View view) {
                ActivityUtils.finishActivity(NormalWebActivity.this);
            }
        };
        actionList.add(imageAction);
        actionList.add(textAction);

        // The actions are attached only when the base class has created a title bar; the centre
        // title is drawn in fake bold.
        if (mTitleBar != null) {
            mTitleBar.getCenterText().getPaint().setFakeBoldText(true);
            mTitleBar.addActions(actionList);

        }

    }

    /**
     * Each value is read in its own try, so a failure on one does not skip the others; without
     * extras, getExtras() fails and the title takes its fallback.
     */
    private void getIntentValue() {
        try {
            mTitle = getIntent().getExtras().getString("WEB_TITLE_KEY");
        } catch (Exception ex) {
            mTitle = "详情";
        }

        try {
            mUrl = getIntent().getExtras().getString("WEB_URL_KEY");
        } catch (Exception ex) {
            AppToastUtils.showLong("参数缺失");
            ActivityUtils.finishActivity(this);
        }

        try {
            // getIntExtra defaults to 0, so an intent without this extra takes the plain load
            // path.
            webType = getIntent().getIntExtra("to_bc_web_type", 0);
            webTypeUrl = getIntent().getStringExtra("to_bc_web");
        } catch (Exception ex) {

        }

    }


    private void handPageView() {
        // Example: webType 2 with a non-empty webTypeUrl leaves the WebView unloaded and lets the
        // SDK open webTypeUrl into it; webType 0 loads mUrl.
        if (webType > 0 && !TextUtils.isEmpty(webTypeUrl)) {
            handleAgentWebView(false);
            OpenByBaichuang(webTypeUrl);
        } else {
            handleAgentWebView(true);
        }

    }

    private void OpenByBaichuang(String url) {
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        // Auto open type with the taobao client type lets the SDK choose how to open the page; the
        // back URL is handed to it for the return trip.
        alibcShowParams.setOpenType(OpenType.Auto);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl("jsyx://");

        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
        HashMap<String, String> exParams = new HashMap<>();

        LogUtils.d("-----授权11" + url);
        // The activity's own WebView and pass-through clients are given to the SDK so a page it
        // opens in-app renders on this screen.
        AlibcTrade.openByUrl(this,
                "",
                url,
                webView,
                new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                    }
                },
                new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                    }
                },
                alibcShowParams,
                alibcTaokeParams,
                exParams,
                new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                        LogUtils.d("AlibcTradeCallback alibcTradeResult:" + alibcTradeResult.toString());
                    }

                    @Override
                    public void onFailure(int error, String msg) {
                        LogUtils.d("AlibcTradeCallback onFailure:" + msg);
                        // Only error code -1 shows its message to the user; other failures are
                        // only logged.
                        if (error == -1) {
                            AppToastUtils.showShort(msg);
                        }
                    }
                });
    }

    /**
     * With needShow false nothing is loaded, leaving the WebView free for the trade SDK to fill.
     */
    private void handleAgentWebView(boolean needShow) {

        if (needShow) {
            webView.loadUrl(mUrl);
        }
    }


    @Override
    public void onBackPressed() {
        // Walks back through the WebView's history first, and falls back to the normal back action
        // once there is no earlier page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
