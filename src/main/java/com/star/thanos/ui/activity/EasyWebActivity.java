/*
 * Web screen that reads a title, a URL and a numeric mode from the intent extras. Depending on the
 * mode, it either loads the URL in an embedded AgentWeb view or hands a link to AlibcTrade.
 * initView, called from BaseActivity.onCreate, shows the loading state, reads the extras, builds
 * the title bar with refresh and close actions, then dispatches in handPageView. Modes 2, 3 and 4
 * first fetch a URL through ApiManager and continue in the success callback, and modes 3 and 4
 * finish the activity shortly after opening the link. Once built, AgentWeb receives the activity's
 * pause, resume and destroy calls and handles back navigation through page history.
 */
package com.star.thanos.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.star.thanos.R;
import com.star.thanos.data.bean.CommonBean;
import com.star.thanos.network.ApiManager;
import com.star.thanos.utils.AndroidInterface;
import com.star.thanos.utils.AppToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.HashMap;

/**
 * 普通加载web界面
 */
public class EasyWebActivity extends BaseActivity {
    /**
     * mAgentWeb stays null until handleAgentWebView runs, which for modes 2–4 waits on a server
     * reply. That is why refresh, back and the lifecycle methods all check it.
     */
    private AgentWeb mAgentWeb;
    private AgentWeb.PreAgentWeb mPreAgentWeb;
    private String mTitle = "";
    private String mUrl = "";

    //0 : none 1:淘宝单品链接  2：进入加油界面  3：淘宝推广链接  4:进入购物界面
    private int webType = 0;
    /**
     * Read from the to_bc_web extra. It is the link opened directly in mode 1 and the input sent
     * for conversion in modes 3 and 4.
     */
    private String webTypeUrl = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_easy_webview;
    }

    @Override
    protected void initView() {
        // 设置状态栏主题
        mStatusBarLightMode = 0;

        if (mStatusView != null) {
            mStatusView.showLoading();
        }

        //获取传递参数
        getIntentValue();
        //设置标题
        initWebTitleBar(mTitle);
        //加载url、或跳转链接
        handPageView();
    }

    /**
     * 初始化标题栏
     *
     * @param title 标题
     */
    private void initWebTitleBar(String title) {
        // The default title is used both when the extra is missing and when it is empty.
        if (TextUtils.isEmpty(title)) {
            title = "详情";
        }
        initTitleBar(title);

        TitleBar.TextAction textAction = new TitleBar.TextAction("关闭") {
            @Override
            public void performAction(View view) {
                ActivityUtils.finishActivity(EasyWebActivity.this);
            }
        };

        TitleBar.ImageAction imageAction = new TitleBar.ImageAction(R.mipmap.refresh3x) {
            @Override
            public void performAction(View view) {
                // Tapping refresh before the web view exists, for example while a request is
                // pending, does nothing.
                if (mAgentWeb != null) {
                    mAgentWeb.getWebCreator().getWebView().reload();
                }
            }
        };

        TitleBar.ActionList actionList = new TitleBar.ActionList();
        actionList.add(imageAction);
        actionList.add(textAction);

        if (mTitleBar != null) {
            mTitleBar.getCenterText().getPaint().setFakeBoldText(true);
            mTitleBar.addActions(actionList);
        }
    }

    /**
     * 获取传递参数
     */
    private void getIntentValue() {
        // Each extra is read in its own try block. getExtras() is null when the intent carries no
        // extras, and the resulting exception falls back to a default. A key absent from non-null
        // extras yields null instead, which initWebTitleBar also maps to the default title.
        try {
            mTitle = getIntent().getExtras().getString("WEB_TITLE_KEY");
        } catch (Exception e) {
            mTitle = "详情";
        }

        try {
            mUrl = getIntent().getExtras().getString("WEB_URL_KEY");
        } catch (Exception e) {
            AppToastUtils.showLong("参数缺失");
            ActivityUtils.finishActivity(this);
        }

        try{
            // webType defaults to 0 when the key is absent. Any value outside 1–4 reaches the
            // final else and loads mUrl directly.
            webType = getIntent().getExtras().getInt("to_bc_web_type",0);
            webTypeUrl = getIntent().getExtras().getString("to_bc_web");
        }catch (Exception e) {

        }
    }

    /**
     * 处理页面展示
     */
    private void handPageView() {
        // Mode 1 with an empty webTypeUrl falls through to the else branch and loads mUrl.
        // Otherwise the web view is built without navigating (go is false), because AlibcTrade is
        // given that WebView to show the link.
        if (webType ==1 && !TextUtils.isEmpty(webTypeUrl)){
            handleAgentWebView(false);
            OpenByBaichuang(webTypeUrl);
        }else if (webType == 2){
            requestBuyOil();
        }else if (webType == 3){
            requestPromotionLink();
        }else if (webType == 4){
            requestShopLink();
        }else {
            handleAgentWebView(true);
        }
    }

    @SuppressLint("JavascriptInterface")
    private void handleAgentWebView(boolean go) {
        // Posted with runOnUiThread because this method is also reached from the network success
        // callbacks.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Attaches a full-size web view (-1 for both width and height, i.e. MATCH_PARENT)
                // to ll_container. It has no progress indicator, a custom error page and strict
                // security checks, and links are not handed off to other apps.
                mPreAgentWeb = AgentWeb.with(EasyWebActivity.this)
                        .setAgentWebParent((ViewGroup) EasyWebActivity.this.findViewById(R.id.ll_container), new LinearLayout.LayoutParams(-1, -1))
                        .closeIndicator()
                        .setWebChromeClient(mWebChromeClient)
                        .setWebViewClient(mWebViewClient)
                        .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                        .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                        .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)//禁止打开其他应用
                        .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                        .createAgentWeb()
                        .ready();

                mAgentWeb = mPreAgentWeb.get();

                if (go){
                    mPreAgentWeb.go(mUrl);
                }

                // Page scripts reach an AndroidInterface built from this AgentWeb and activity
                // under the name jsandroid.
                mAgentWeb.getJsInterfaceHolder()
                        .addJavaObject("jsandroid", new AndroidInterface(mAgentWeb, EasyWebActivity.this));

                // This is the only place that ends the loading state set in initView. If a request
                // fails or returns no url, the loading view stays.
                if (mStatusView != null) {
                    mStatusView.showContent();
                }
            }
        });
    }

    /**
     * Opens url through AlibcTrade with automatic open type and a back URL, rendering into
     * mAgentWeb's WebView with this activity's two clients. Each caller builds the web view first
     * with handleAgentWebView(false).
     */
    private void OpenByBaichuang(String url){
        AlibcShowParams showParams = new AlibcShowParams();
        showParams.setOpenType(OpenType.Auto);
        showParams.setClientType("taobao");
        showParams.setBackUrl("jsyx://");

        AlibcTaokeParams taoKeParams = new AlibcTaokeParams("","","");

        HashMap<String, String> exParams = new HashMap<String, String>();

        LogUtils.d("跳转URL：" + url);
        AlibcTrade.openByUrl(
                this,
                "",
                url,
                mAgentWeb.getWebCreator().getWebView(),
                mWebViewClient,
                mWebChromeClient,
                showParams,
                taoKeParams,
                exParams,
                new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                        LogUtils.d("AlibcTradeCallback alibcTradeResult:" + alibcTradeResult.toString());

                    }
                    @Override
                    public void onFailure(int i, String s) {
                        LogUtils.d("AlibcTradeCallback onFailure:" + s);
                        // Only failure code -1 shows its message to the user. Other codes are only
                        // logged.
                        if (i == -1) {
                            AppToastUtils.showShort(s);
                        }
                    }
                });
    }

    /**
     * WebViewClient
     */
    private com.just.agentweb.WebViewClient mWebViewClient = new com.just.agentweb.WebViewClient() {
        // This client is shared by the embedded view and AlibcTrade.openByUrl, so handling added
        // here applies to pages opened either way.
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }
    };

    /**
     * WebChromeClient
     */
    private com.just.agentweb.WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };


    /**
     * Below API 14, a list counts as scrolled when its first visible position is above 0 or its
     * first child sits above the top padding. For example, a child top of 4 with padding 10
     * returns true. Other views count as scrolled when canScrollVertically(-1) holds or scrollY >
     * 0. From API 14 on, only canScrollVertically(-1) is checked.
     */
    public boolean canChildScrollUp(View target) {
        if (Build.VERSION.SDK_INT < 14) {
            if (target instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) target;
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView
                        .getChildAt(0).getTop() < absListView.getPaddingTop());
            } else {
                return ViewCompat.canScrollVertically(target, -1)
                        || target.getScrollY() > 0;
            }
        } else {
            return ViewCompat.canScrollVertically(target, -1);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the web view's history. Only when no earlier page remains does
        // it clear the web cache and fall through to BaseActivity's swipe-back aware handling.
        if (mAgentWeb != null && mAgentWeb.getWebCreator() != null) {
            WebView webView = mAgentWeb.getWebCreator().getWebView();
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                if (mAgentWeb != null) {
                    mAgentWeb.clearWebCache();
                }

                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        // AgentWeb is told to pause before the activity's own onPause. onResume below notifies it
        // before super.onResume.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    //获取购买加油链接
    private void requestBuyOil(){
        // In mode 2 the server supplies the page. On success its url replaces mUrl and loads like
        // a normal page, while a null bean or empty url leaves the screen unchanged.
        ApiManager.getInstance().requestFleetinUrl(new SimpleCallBack<CommonBean>() {
            @Override
            public void onError(ApiException e) {
                AppToastUtils.showShort("操作失败，请重试");
            }

            @Override
            public void onSuccess(CommonBean commonBean) {
                if (commonBean == null || TextUtils.isEmpty(commonBean.url)) return;

                mUrl = commonBean.url;
                handleAgentWebView(true);
            }
        });
    }

    //转换推广链接
    private void requestPromotionLink(){
        // With no link to convert, the method returns at once and the loading view stays up.
        if (TextUtils.isEmpty(webTypeUrl)) return;

        ApiManager.getInstance().requestPromotionLink(webTypeUrl, new SimpleCallBack<CommonBean>() {
            @Override
            public void onError(ApiException e) {
                AppToastUtils.showShort("操作失败，请重试");
            }

            @Override
            public void onSuccess(CommonBean commonBean) {
                if (commonBean == null || TextUtils.isEmpty(commonBean.url)) return;

                handleAgentWebView(false);
                OpenByBaichuang(commonBean.url);

                // The activity finishes 100 ms after openByUrl is called, which removes this
                // screen from the back stack.
                new Handler().postDelayed(()->finish(),100);

            }
        });
    }

    //转化商品链接
    private void requestShopLink(){
        if(TextUtils.isEmpty(webTypeUrl)) return;

        ApiManager.getInstance().requestShopLink(webTypeUrl, new SimpleCallBack<CommonBean>() {
            @Override
            public void onError(ApiException e) {
                AppToastUtils.showShort("操作失败，请重试");
            }

            @Override
            public void onSuccess(CommonBean commonBean) {
                if (commonBean == null || TextUtils.isEmpty(commonBean.url)) return;

                handleAgentWebView(false);
                OpenByBaichuang(commonBean.url);

                // Same flow as requestPromotionLink, but the link is converted through the
                // shop-link request.
                new Handler().postDelayed(()->finish(),100);

            }
        });
    }
}
