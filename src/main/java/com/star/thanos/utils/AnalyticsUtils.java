/*
 * Static wrappers over Umeng MobclickAgent, each of which fixes one event id and passes its
 * arguments to onEvent. onEvent picks the plain overload or the attribute-map overload depending
 * on whether the label is null. A caller therefore gets an event without attributes either by
 * using a method with no label parameter or by passing null. The class holds no state, and the
 * context goes straight to the SDK.
 */
package com.star.thanos.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 友盟统计事件：事件id 为方法名的下划线形式，附加说明放在 "label" 中
 */
public class AnalyticsUtils {

    /**
     * The three activity events (banner, dialog, item) all take a label to tell apart which
     * activity was clicked.
     */
    public static void clickActivityBanner(Context context, String label) {
        onEvent(context, "click_activity_banner", label);
    }

    public static void clickActivityDialog(Context context, String label) {
        onEvent(context, "click_activity_dialog", label);
    }

    public static void clickActivityItem(Context context, String label) {
        onEvent(context, "click_activity_item", label);
    }

    /**
     * Brand and goods-detail click events carry no label, so they are counted without attributes.
     */
    public static void clickBrandDetailPage(Context context) {
        onEvent(context, "click_brand_detail_page", null);
    }

    public static void clickGoodsDetailBuy(Context context) {
        onEvent(context, "click_goods_detail_buy", null);
    }

    public static void clickGoodsDetailShare(Context context) {
        onEvent(context, "click_goods_detail_share", null);
    }

    /**
     * The home and mine banner events take a label, like the activity banner event above.
     */
    public static void clickHomeBanner(Context context, String label) {
        onEvent(context, "click_home_banner", label);
    }

    public static void clickHowUpgrade(Context context) {
        onEvent(context, "click_how_upgrade", null);
    }

    public static void clickInviteFriend(Context context, String label) {
        onEvent(context, "click_invite_friend", label);
    }

    public static void clickMineBanner(Context context, String label) {
        onEvent(context, "click_mine_banner", label);
    }

    public static void clickTextSearchDialog(Context context) {
        onEvent(context, "click_text_search_dialog", null);
    }

    /**
     * Opening a goods detail page from a list carries a label, while visitGoodsDetailPage further
     * down does not.
     */
    public static void clickToGoodsDetailPage(Context context, String label) {
        onEvent(context, "click_to_goods_detail_page", label);
    }

    public static void clickToShop(Context context) {
        onEvent(context, "click_to_shop", null);
    }

    public static void clickWithdraw(Context context) {
        onEvent(context, "click_withdraw", null);
    }

    /**
     * Withdraw events: only the failure event takes a label, so success counts carry no
     * attributes.
     */
    public static void clickWithdrawFail(Context context, String label) {
        onEvent(context, "click_withdraw_fail", label);
    }

    public static void clickWithdrawSuccess(Context context) {
        onEvent(context, "click_withdraw_success", null);
    }

    /**
     * Share results follow the same pattern: the failure event has a label and the success event
     * has none.
     */
    public static void goodsDetailShareFail(Context context, String label) {
        onEvent(context, "goods_detail_share_fail", label);
    }

    public static void goodsDetailShareSuccess(Context context) {
        onEvent(context, "goods_detail_share_success", null);
    }

    /**
     * In the search events, too, only the failure event takes a label.
     */
    public static void searchGoodsFail(Context context, String label) {
        onEvent(context, "search_goods_fail", label);
    }

    public static void searchGoodsSuccess(Context context) {
        onEvent(context, "search_goods_success", null);
    }

    /**
     * Both SMS events take a label, the success event included.
     */
    public static void smsSendFail(Context context, String label) {
        onEvent(context, "sms_send_fail", label);
    }

    public static void smsSendSuccess(Context context, String label) {
        onEvent(context, "sms_send_success", label);
    }

    /**
     * In the splash ad group only splashAdError carries a label; click, show, skip, time-out and
     * time-over are counted bare.
     */
    public static void splashAdClick(Context context) {
        onEvent(context, "splash_ad_click", null);
    }

    public static void splashAdError(Context context, String label) {
        onEvent(context, "splash_ad_error", label);
    }

    public static void splashAdShow(Context context) {
        onEvent(context, "splash_ad_show", null);
    }

    public static void splashAdSkip(Context context) {
        onEvent(context, "splash_ad_skip", null);
    }

    public static void splashAdTimeOut(Context context) {
        onEvent(context, "splash_ad_time_out", null);
    }

    public static void splashAdTimeOver(Context context) {
        onEvent(context, "splash_ad_time_over", null);
    }

    /**
     * Taobao-code parse results are counted without labels on both outcomes.
     */
    public static void tbcodeParseFail(Context context) {
        onEvent(context, "tbcode_parse_fail", null);
    }

    public static void tbcodeParseSuccess(Context context) {
        onEvent(context, "tbcode_parse_success", null);
    }

    /**
     * Login and register events take a label for success and for failure alike.
     */
    public static void userLoginFail(Context context, String label) {
        onEvent(context, "user_login_fail", label);
    }

    public static void userLoginSuccess(Context context, String label) {
        onEvent(context, "user_login_success", label);
    }

    public static void userRegisterFail(Context context, String label) {
        onEvent(context, "user_register_fail", label);
    }

    public static void userRegisterSuccess(Context context, String label) {
        onEvent(context, "user_register_success", label);
    }

    public static void viewGoodsDetailInfo(Context context) {
        onEvent(context, "view_goods_detail_info", null);
    }

    public static void visitActivityDialog(Context context, String label) {
        onEvent(context, "visit_activity_dialog", label);
    }

    public static void visitBrandDetailPage(Context context) {
        onEvent(context, "visit_brand_detail_page", null);
    }

    /**
     * Page visits carry a label only for category, home category and theme pages; the other visit
     * events are bare.
     */
    public static void visitCategoryGoodsPage(Context context, String label) {
        onEvent(context, "visit_category_goods_page", label);
    }

    public static void visitGoodsDetailPage(Context context) {
        onEvent(context, "visit_goods_detail_page", null);
    }

    public static void visitHomeCategoryPage(Context context, String label) {
        onEvent(context, "visit_home_category_page", label);
    }

    public static void visitMessagePage(Context context) {
        onEvent(context, "visit_message_page", null);
    }

    public static void visitOrderPage(Context context) {
        onEvent(context, "visit_order_page", null);
    }

    public static void visitSearchPage(Context context) {
        onEvent(context, "visit_search_page", null);
    }

    public static void visitTeamPage(Context context) {
        onEvent(context, "visit_team_page", null);
    }

    public static void visitThemePage(Context context, String label) {
        onEvent(context, "visit_theme_page", label);
    }

    public static void visitTimeBuyPage(Context context) {
        onEvent(context, "visit_time_buy_page", null);
    }

    public static void visitWithdrawPage(Context context) {
        onEvent(context, "visit_withdraw_page", null);
    }

    /**
     * Both WeChat auth outcomes take a label.
     */
    public static void wechatAuthFail(Context context, String label) {
        onEvent(context, "wechat_auth_fail", label);
    }

    public static void wechatAuthSuccess(Context context, String label) {
        onEvent(context, "wechat_auth_success", label);
    }

    private static void onEvent(Context context, String eventId, String label) {
        // A null label selects the two-argument overload, so no attribute map is sent; any other
        // label goes into a one-entry map under "label".
        if (label == null) {
            MobclickAgent.onEvent(context, eventId);
        } else {
            // A new map is built on each call, so no event's attributes can carry over into
            // another.
            Map<String, String> map = new HashMap<>();
            map.put("label", label);
            MobclickAgent.onEvent(context, eventId, map);
        }
    }
}
