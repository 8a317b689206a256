/*
 * Sends the user from goods to Taobao. GotoShop shows a loading dialog for about a second while it
 * fetches a purchase link, then opens that link through Baichuan. A two-step request chain first
 * fetches a shop info URL and then loads TaoShopBean data from it, reporting the outcome to a
 * CommonCallBack. OpenShopByBaichuang opens a shop page through the Alibaba trade SDK. Each
 * instance is bound to one Activity, and DestroyView releases the dialog timer, the dialog and the
 * Activity reference.
 */
package com.star.thanos.utils.tao;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcShopPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.star.thanos.R;
import com.star.thanos.data.bean.CommonBean;
import com.star.thanos.data.bean.TaoShopBean;
import com.star.thanos.interfaces.CommonCallBack;
import com.star.thanos.network.ApiManager;
import com.star.thanos.ui.widget.ToShopDialog;
import com.star.thanos.utils.AnalyticsUtils;
import com.star.thanos.utils.AppToastUtils;
import com.star.thanos.utils.JumpUtils;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class ShopUtils {

    private Activity mActivity;

    /**
     * Holds the dialog auto-close timers so DestroyView can cancel them. RxJava disposes any timer
     * added after that at once.
     */
    private CompositeDisposable disposable;

    //店铺对话框
    private ToShopDialog mToShopDialog;

    private String shopUrl;

    public ShopUtils(Activity activity) {
        this.mActivity = activity;
        this.disposable = new CompositeDisposable();
    }
    
    //去购买
    public void GotoShop(String goodsId) {
        if (!TextUtils.isEmpty(goodsId)) {
            // Each purchase builds a new dialog with type "0" before the link request starts.
            initBuyDialog(String.valueOf(0));
            ShowBuyDialog();
            ApiManager.getInstance().requestShopLink(goodsId, new SimpleCallBack<CommonBean>() {
                @Override
                public void onError(ApiException e) {
                    LogUtils.d( e.getMessage());
                    AppToastUtils.showLong("跳转失败，请再次尝试！");
                    if (mToShopDialog != null) {
                        mToShopDialog.dismiss();
                    }
                }

                @Override
                public void onSuccess(CommonBean o) {
                    // A null bean or an empty url ends the flow quietly, with no toast. Only the
                    // timer then closes the dialog.
                    if (o != null && !TextUtils.isEmpty(o.url)) {
                        //用百川打开
                        JumpUtils.OpenUrlByBaiChuan(o.url);
                    }
                }
            });
        }
    }

    private void initBuyDialog(String mWeexType) {
        if (mActivity != null) {
            // Each call replaces the field, so the timer and onError always dismiss the latest
            // dialog.
            mToShopDialog = null;
            mToShopDialog = new ToShopDialog(mActivity, R.style.NoticeDialog, mWeexType);
        }
    }

    private void ShowBuyDialog() {
        try {
            // The dialog is shown, and its one-second close timer started, only if it is not
            // already showing.
            if (mToShopDialog != null && !mToShopDialog.isShowing()) {
                mToShopDialog.OnShowDialog();
                //定时关闭对话框
                disposable.add(Observable
                        .timer(1000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            if (mToShopDialog != null) {
                                mToShopDialog.dismiss();
                            }
                        }));
            }
        } catch (Exception ex) {
            // If showing the dialog fails, the reference is dropped so later dismiss calls skip
            // it.
            mToShopDialog = null;
        }
    }

    //根据规格id请求店铺信息
    public void requestShopByGoodsId(String attrId, CommonCallBack commonCallBack) {
        // The id is sent as attrId with an empty goods_id.
        requestGoodsShopInfoUrl(attrId, "", commonCallBack);
    }

    //根据商品id请求店铺信息
    public void requestShopByBrandId(String goods_id, CommonCallBack commonCallBack) {
        // The id is sent as goods_id with an empty attrId.
        requestGoodsShopInfoUrl("", goods_id, commonCallBack);
    }

    //请求所需请求店铺链接
    public void requestGoodsShopInfoUrl(String attrId, String goods_id, CommonCallBack commonCallBack) {
        ApiManager.getInstance().requestGoodsShopInfoUrl(attrId, goods_id, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                if(commonCallBack!=null){
                    commonCallBack.OperFailed(e.getMessage());
                }
                LogUtils.d("requestGoodsShopInfoUrl error:" + e.getMessage());
            }

            @Override
            public void onSuccess(String o) {
                // An empty URL string stops the chain, and in that case commonCallBack is never
                // called.
                if (!TextUtils.isEmpty(o)) {
                    requestGoodsShopData(o, commonCallBack);
                }
            }
        });
    }

    //获取店铺数据
    private void requestGoodsShopData(String url, CommonCallBack commonCallBack) {
        ApiManager.getInstance().requestGoodsShopData(url, new SimpleCallBack<TaoShopBean>() {
            @Override
            public void onError(ApiException e) {
                // Errors here are logged and reported to the callback, as in the first step.
                if(commonCallBack!=null){
                    commonCallBack.OperFailed(e.getMessage());
                }
                LogUtils.d("requestGoodsShopData error:" + e.getMessage());
            }

            @Override
            public void onSuccess(TaoShopBean o) {
                if(commonCallBack!=null){
                    // The bean is passed on as received, even if it is null.
                    commonCallBack.OperSuccess(o);
                }
            }
        });
    }

    //百川打开淘宝店铺
    public void OpenShopByBaichuang(String shopUrl) {
        if (!TextUtils.isEmpty(shopUrl)) {
            AlibcShowParams showParams = new AlibcShowParams();
            // 设置页面打开方式
            // H5:AlibcOpenType.H5,Native:AlibcOpenType.Native,auto:AliTradeOpenType.Auto
            showParams.setOpenType(OpenType.Auto);
            // 指定webview 客户端:taobao,native
            showParams.setClientType("taobao");
            // 指定返回app的scheme
            showParams.setBackUrl("jsyx://");
            WebViewClient webViewClient = new WebViewClient();
            WebChromeClient webChromeClient = new WebChromeClient();
            // The taoke parameters are all empty strings.
            AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
            HashMap<String, String> trackParams = new HashMap<>();
            //店铺url
            AlibcShopPage page = new AlibcShopPage(shopUrl);
            // 唤起店铺页面，并处理返回结果回调
            AlibcTrade.openByBizCode(mActivity, page, null, webViewClient, webChromeClient, "shop", showParams, alibcTaokeParams, trackParams, new AlibcTradeCallback() {
                @Override
                public void onTradeSuccess(AlibcTradeResult tradeResult) {
                }

                @Override
                public void onFailure(int code, String msg) {
                    // Only failure code -1 shows the SDK's message. Other codes are ignored.
                    if (code == -1) {
                        AppToastUtils.showShort(msg);
                    }
                }
            });

            // The click is recorded as soon as opening is requested, before the trade SDK reports
            // success or failure. It is logged against the current top Activity, not mActivity.
            AnalyticsUtils.clickToShop(ActivityUtils.getTopActivity());
        }
    }

    //销毁View
    public void DestroyView() {
        if (disposable != null) {
            // Cancels any pending auto-close timer so it cannot touch the dialog after teardown.
            disposable.dispose();
        }
        if (mToShopDialog != null) {
            if (mToShopDialog.isShowing()) {
                mToShopDialog.dismiss();
            }
            mToShopDialog = null;
        }

        if (mActivity != null) {
            mActivity = null;
        }

        // This static call shuts down the Baichuan trade SDK itself, not just this instance's use
        // of it.
        AlibcTradeSDK.destory();
    }
}
