/*
 * Drives the buy flow for a goods item: it shows a short confirmation dialog, then opens the
 * item's purchase link through the trade SDK. toStartBuy creates a fresh dialog for the item's
 * shop type, fetches the short link from the server unless one is passed in, stores it in
 * mShortUrl and calls ShowBuyDialog. ShowBuyDialog shows the dialog and after one second dismisses
 * it and hands the stored link to toJudePinTai, which calls TbToBuy. The pending timer is held in
 * a CompositeDisposable, and DestroyView cancels it and releases the dialog and activity.
 */
package com.star.thanos.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.blankj.utilcode.util.LogUtils;
import com.star.thanos.R;
import com.star.thanos.data.bean.PubGoodsBean;
import com.star.thanos.data.bean.ShortUrl;
import com.star.thanos.network.ApiManager;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.widget.ToBuyDialog;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * 跳转购买工具类
 */
public class GoToPurchaseUtils {
    /**
     * Used to build the dialog; once DestroyView clears it, initBuyDialog no longer replaces the
     * dialog.
     */
    private Activity mActivity;


    /**
     * Replaced on every toStartBuy call; ShowBuyDialog acts only while it is non-null and not
     * already showing.
     */
    ToBuyDialog mToBuyDialog;
    /**
     * Shared between the request callback and the timer: the timer reads it when it fires, not
     * when it was scheduled.
     */
    ShortUrl mShortUrl;
    /**
     * Holds the one-second timers; once DestroyView disposes it, any timer added later is disposed
     * at once, so this instance cannot start a purchase again.
     */
    private CompositeDisposable disposable;


    public GoToPurchaseUtils(Activity mActivity) {
        this.mActivity = mActivity;
        disposable = new CompositeDisposable();
    }


    /***
     * 执行跳转购买
     *
     */
    public void GoToBuyGoods(PubGoodsBean mData) {
        toStartBuy(mData);
    }


    /***
     * 开始复制购买
     *
     */
    public void toStartBuy(PubGoodsBean mData) {
        // No preset link and an empty amount, so the link is always fetched from the server.
        toStartBuy(mData, null, "");
    }

    /***
     * 开始复制购买
     *
     */
    public void toStartBuy(PubGoodsBean mData, ShortUrl mShortUrl, String money) {
        if (mData == null)
            return;

        // The dialog is built before the link is known, so both paths below can show it.
        initBuyDialog(String.valueOf(mData.shopType));
        if (mShortUrl == null) {
            // The callback may run after the screen is gone; once DestroyView has cleared the
            // dialog, ShowBuyDialog then finds no dialog and does nothing.
            ApiManager.getInstance().requestShortInfo(mData.goodsId, new SimpleCallBack<ShortUrl>() {
                @Override
                public void onError(ApiException e) {
                    LogUtils.d(e.getMessage());
                    AppToastUtils.showLong("跳转失败，请再次尝试！");
                }

                @Override
                public void onSuccess(ShortUrl url) {
                    GoToPurchaseUtils.this.mShortUrl = url;
                    ShowBuyDialog(mData, money);
                }
            });

        } else {
            this.mShortUrl = mShortUrl;
            ShowBuyDialog(mData, money);
        }
    }


    /**
     * 初始化购买Dialog
     *
     * @param buyType
     */
    private void initBuyDialog(String buyType) {
        if (mActivity != null) {
            mToBuyDialog = null;
            mToBuyDialog = new ToBuyDialog(mActivity, R.style.NoticeDialog, buyType);
        }
    }


    /***
     * 显示购买提示框
     *
     * @param mData
     */
    private void ShowBuyDialog(PubGoodsBean mData, String money) {
        try {
            // A second call while the dialog is up is ignored, so repeated taps do not queue extra
            // purchases.
            if (mToBuyDialog != null && !mToBuyDialog.isShowing()) {
                mToBuyDialog.OnShowDialog(money, false);
                // The timer fires on a background scheduler; observeOn moves the dismiss and the
                // SDK call onto the main thread.
                disposable.add(Observable.timer(1000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            if (mToBuyDialog != null)
                                mToBuyDialog.dismiss();
                            if (mShortUrl == null) {
                                AppToastUtils.showLong("跳转失败，请再次尝试！");
                            } else {
                                //跳转到指定页面
                                toJudePinTai(mActivity, mData, mShortUrl);
                            }
                        }));
            }
        } catch (Exception e) {
            // If showing fails, the dialog is dropped and no timer is scheduled, so nothing opens.
            mToBuyDialog = null;
        }
    }


    /***
     * 跳转到平台页面
     */
    public void toJudePinTai(Activity activity, PubGoodsBean mData, ShortUrl mShortUrl) {
        if (mShortUrl == null) {
            return;
        }
        // Only shop types "1" and "0" are handled here; the coupon link is used when present,
        // otherwise the plain item link.
        if (TextUtils.equals(mData.shopType, "1") || TextUtils.equals(mData.shopType, "0")) {
            //淘宝
            String url = TextUtils.isEmpty(mShortUrl.couponClickUrl) ? mShortUrl.itemUrl : mShortUrl.couponClickUrl;
            TbToBuy(activity, url);
        } else {
            AppToastUtils.showShort("商品类型错误！");
        }
    }


    /***
     * 淘宝购买
     * @param activity
     * @param url 商品连接
     */
    public static void TbToBuy(final Activity activity, String url) {

        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }

        try {
            // The SDK is used only after the application flags a successful init; otherwise this
            // call only retries the init and opens nothing, so the user has to try again.
            if (AppApplication.getApplication().alibcTradeSDKSuccess) {
                AlibcShowParams alibcShowParams = new AlibcShowParams();
                alibcShowParams.setOpenType(OpenType.Auto);
                alibcShowParams.setClientType("taobao");             //设置唤端类型         taobao|tmall  不设置默认走taobao
                alibcShowParams.setBackUrl("jsyx://");   //设置返回按钮跳转页面
                //    参数说明：adzoneId  String 必填  阿里妈妈推广位id             subPid String 选填  阿里妈妈子帐号推广位id                   unionId String 选填  渠道中心推广位id
                AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");

                HashMap<String, String> exParams = new HashMap<>();

                WebViewClient webViewClient = new WebViewClient();
                WebChromeClient webChromeClient = new WebChromeClient();
                // The two plain web clients add no custom page handling; results come back only
                // through the callback below.
                AlibcTrade.openByUrl(activity, "", url, null, webViewClient, webChromeClient, alibcShowParams,
                        alibcTaokeParams, exParams, new AlibcTradeCallback() {
                            @Override
                            public void onTradeSuccess(AlibcTradeResult result) {
                                LogUtils.d("openByUrl onTradeSuccess");
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                // Only failure code -1 is shown to the user, and only while the
                                // activity is still on screen; other codes are ignored.
                                if (code == -1 && activity != null && !activity.isFinishing())
                                {
                                    AppToastUtils.showShort(msg);
                                }
                            }
                        });

            } else {
                AppApplication.getApplication().againInitBaiChuangSDK();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 使用淘口令部分购买
     *
     * @param content
     */
    public static void TaoBaotoBuyWithCode(final Activity activity, String content) {
        if (activity == null || TextUtils.isEmpty(content)) {
            return;
        }
        if (AppApplication.getApplication().alibcTradeSDKSuccess) {
            // The content is passed as a detail page and opened by the "detail" business code
            // instead of by URL.
            AlibcDetailPage alibcBasePage = new AlibcDetailPage(content);//单独淘口令跳转
            AlibcShowParams alibcShowParams = new AlibcShowParams();
            alibcShowParams.setOpenType(OpenType.Auto);
            alibcShowParams.setClientType("taobao");
            alibcShowParams.setBackUrl("jsyx://");   //设置返回按钮跳转页面
            // If the native client cannot open the page, the SDK is told to fall back to a web
            // page instead of failing.
            alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
            //    参数说明：adzoneId  String 必填  阿里妈妈推广位id             subPid String 选填  阿里妈妈子帐号推广位id                   unionId String 选填  渠道中心推广位id
            AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
            HashMap<String, String> exParams = new HashMap<>();

            WebViewClient webViewClient = new WebViewClient();
            WebChromeClient webChromeClient = new WebChromeClient();

            AlibcTrade.openByBizCode(activity, alibcBasePage, null, webViewClient, webChromeClient, "detail", alibcShowParams, alibcTaokeParams, exParams, new AlibcTradeCallback() {
                @Override
                public void onTradeSuccess(AlibcTradeResult result) {
                    LogUtils.d("openByBizCode onTradeSuccess");
                }

                @Override
                public void onFailure(int code, String msg) {
                    if (code == -1 && activity != null && !activity.isFinishing()) {
                        AppToastUtils.showShort(msg);
                    }
                }
            });
        } else {
            //SDK未初始化成功时重新初始化
            AppApplication.getApplication().againInitBaiChuangSDK();
        }
    }


    /**
     * 将http://和https://替换成taobao://
     */
    public static String checkUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return url.replace("https://", "taobao://")
                .replace("http://", "taobao://");
    }


    /**
     * Disposing first stops a pending timer from opening the SDK page after the dialog and
     * activity are released. The last step also calls the SDK's global destroy.
     */
    public void DestroyView() {
        if (disposable != null) {
            disposable.dispose();
        }
        if (mToBuyDialog != null) {
            if (mToBuyDialog.isShowing()) {
                mToBuyDialog.dismiss();
            }
            mToBuyDialog = null;
        }
        if (mActivity != null) {
            mActivity = null;
        }
        AlibcTradeSDK.destory();
    }
}
