/*
 * Starts app screens by packing arguments into a Bundle and launching an activity through
 * ActivityUtils, mostly on top of the current top activity. Goods navigation forks: a bean whose
 * id is "-1" skips the detail screen and, after checkWithLogin and checkTaoAuthention(true) pass,
 * goes straight to purchase through GoToPurchaseUtils. goGoodsDetailById builds such a bean from
 * loose ids, and an empty id sends it down that purchase path. OpenUrlByBaiChuan hands a URL to
 * the Alibaba Baichuan trade SDK instead of an in-app screen. The bundle keys here must match what
 * each target activity reads.
 */
package com.star.thanos.utils;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.star.thanos.data.bean.ImgInfo;
import com.star.thanos.data.bean.PubGoodsBean;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.activity.EasyWebActivity;
import com.star.thanos.ui.activity.goods.AllCouponGoodsActivity;
import com.star.thanos.ui.activity.goods.GoodsDetailActivity;
import com.star.thanos.ui.activity.goods.ThemeGoodsActivity;
import com.star.thanos.ui.activity.home.BigImgActivity;
import com.star.thanos.ui.activity.me.OrderDataActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class JumpUtils {

    public static void jumpToWeb(String url) {
        jumpToWeb("", url);
    }

    /**
     * An empty url returns without launching anything; an empty title leaves WEB_TITLE_KEY out of
     * the bundle entirely rather than storing an empty string.
     */
    public static void jumpToWeb(String title,String url) {
        if(TextUtils.isEmpty(url))  {
            return ;
        }
        Bundle bundle = new Bundle();
        if(!TextUtils.isEmpty(title)) {
            bundle.putString("WEB_TITLE_KEY", title);
        }
        bundle.putString("WEB_URL_KEY", url);
        ActivityUtils.startActivity(bundle, EasyWebActivity.class);
    }

    public static void goGoodsDetail(PubGoodsBean goodsDetail) {
        // goodsDetail and its id must be non-null. The "-1" branch always returns here, so when
        // the login or authorization check fails this method opens nothing at all.
        if(goodsDetail.id.equalsIgnoreCase("-1")){
            boolean isLogin =  AppApplication.getApplication().getAppDataManager().checkWithLogin();
            if(isLogin){
                boolean authention =  AppApplication.getApplication().getAppDataManager().checkTaoAuthention(true);
                if(authention){
                    // The purchase helper is bound to whichever activity is on top at this moment.
                    GoToPurchaseUtils utls = new GoToPurchaseUtils(ActivityUtils.getTopActivity());
                    utls.GoToBuyGoods(goodsDetail);
                }
            }
            return;
        }
        Bundle bundle = new Bundle();
        // The whole bean travels as a Serializable under goods_to_detail, so PubGoodsBean must
        // stay Serializable for this to work.
        bundle.putSerializable("goods_to_detail", goodsDetail);
        ActivityUtils.startActivity(bundle, ActivityUtils.getTopActivity(), GoodsDetailActivity.class);
    }


    public static void goGoodsDetailById(  String id, String goodsId, String shopType) {
        // An empty goodsId or "-1" opens nothing. Example: id "", goodsId "123", shopType null
        // builds a bean with id "-1" and shopType "0", which goGoodsDetail routes to purchase
        // instead of the detail screen.
        if (!TextUtils.isEmpty(goodsId) && !goodsId.equalsIgnoreCase("-1")) {
            PubGoodsBean bean = new PubGoodsBean();
            bean.id = TextUtils.isEmpty(id)?"-1":id;
            bean.goodsId = goodsId;
            bean.shopType = TextUtils.isEmpty(shopType)?"0":shopType;

            goGoodsDetail(bean);
        }
    }

    public static void goThemeInfoGoods(String title,String themeId) {
        Bundle bundle = new Bundle();
        bundle.putString("themeId", themeId);
        bundle.putString("title", title);
        ActivityUtils.startActivity(bundle, ActivityUtils.getTopActivity(), ThemeGoodsActivity.class);
    }

    public static void goShopCouponGoods(String title,String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("title", title);
        ActivityUtils.startActivity(bundle, ActivityUtils.getTopActivity(), AllCouponGoodsActivity.class);
    }

    public static void openBigImgview(String keyType, ArrayList<ImgInfo> imgList, int postion) {
        Bundle bundle = new Bundle();
        bundle.putString("key_type", keyType);
        // putParcelableArrayList requires the list elements to be Parcelable, so ImgInfo must
        // implement it.
        bundle.putParcelableArrayList("big_img_list", imgList);
        bundle.putInt("position", postion);
        ActivityUtils.startActivity(bundle, ActivityUtils.getTopActivity(), BigImgActivity.class);
    }

    public static void goOrderData(String orderChange, String orderScope) {
        Bundle bundle = new Bundle();
        bundle.putString("ORDER_CHANGE", orderChange);
        bundle.putString("ORDER_SCOPE", orderScope);
        ActivityUtils.startActivity(bundle, ActivityUtils.getTopActivity(), OrderDataActivity.class);
    }

    public static  void  OpenUrlByBaiChuan(String  url){
        if(TextUtils.isEmpty(url))  return;

        AlibcShowParams alibcShowParams = new AlibcShowParams();
        alibcShowParams.setOpenType(OpenType.Auto);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl("jsyx://");

        // The taoke params are all empty strings and exParams stays empty, so no extra tracking
        // values are passed to the SDK.
        AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");

        HashMap<String, String> exParams = new HashMap<>();

        // The SDK runs on the current top activity with fresh default WebViewClient and
        // WebChromeClient instances, so no page events are intercepted here.
        AlibcTrade.openByUrl(ActivityUtils.getTopActivity(), "", url, null,
                new WebViewClient(), new WebChromeClient(), alibcShowParams, taokeParams, exParams, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {

                        // A successful trade is only logged; the user gets no feedback from this
                        // method.
                        LogUtils.d("AlibcTradeCallback alibcTradeResult:"+alibcTradeResult.toString());

                    }

                    @Override
                    public void onFailure(int i, String s) {
                        LogUtils.d("AlibcTradeCallback onFailure:"+s);

                        // Only failure code -1 shows its message as a toast; every other code is
                        // just logged.
                        if(i == -1) {
                            AppToastUtils.showShort(s);
                        }
                    }

                });
    }

}
