/*
 * Turns a link string into an Intent for one of the app's screens and starts it from the top
 * activity, or from the application context when there is none. The scheme and host choose the
 * target screen, and query parameters become intent extras. The optional title argument is used as
 * the web title and stands in for a missing theme title. Empty input and unmatched links return
 * without starting anything.
 */
package com.star.thanos.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.star.thanos.ui.activity.EasyWebActivity;
import com.star.thanos.ui.activity.activity.HighCommissionActivity;
import com.star.thanos.ui.activity.goods.GoodsDetailActivity;
import com.star.thanos.ui.activity.goods.ThemeGoodsActivity;

/**
 * 统一跳转（banner、菜单、消息、推送、弹窗）：
 * http(s)://...                        网页（EasyWebActivity）
 * thanos://goods?id=商品id              商品详情
 * thanos://theme?id=会场id&title=标题    会场商品
 * thanos://high?type=highcommission|nineprice|remoteaddress  高佣/9.9包邮/偏远地区包邮
 * thanos://web?type=2|3|4&id=推广场景id或店铺id  加油 / 转推广链接 / 转店铺链接
 * 其他链接不处理
 */
public class MultiJumpUtils {

    public static void jump(String uri) {
        jump(uri, null);
    }

    public static void jump(String uri, String title) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        Activity top = ActivityUtils.getTopActivity();
        Context context = top != null ? top : Utils.getApp();
        // Trimmed before parsing so that surrounding whitespace does not hide the scheme; the web
        // branch passes the trimmed string too.
        Uri link = Uri.parse(uri.trim());
        String scheme = link.getScheme();
        Intent intent;
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            intent = new Intent(context, EasyWebActivity.class)
                    .putExtra("WEB_URL_KEY", uri.trim())
                    .putExtra("WEB_TITLE_KEY", title);
        } else if ("thanos".equalsIgnoreCase(scheme) && "goods".equals(link.getHost())) {
            // A missing id query parameter is passed on as a null extra.
            intent = new Intent(context, GoodsDetailActivity.class)
                    .putExtra("goodsdetailId", link.getQueryParameter("id"));
        } else if ("thanos".equalsIgnoreCase(scheme) && "theme".equals(link.getHost())) {
            // A title in the link takes priority over the argument; when both are empty the screen
            // gets "会场详情".
            String themeTitle = TextUtils.isEmpty(link.getQueryParameter("title")) ? title : link.getQueryParameter("title");
            intent = new Intent(context, ThemeGoodsActivity.class)
                    .putExtra("themeId", link.getQueryParameter("id"))
                    .putExtra("title", TextUtils.isEmpty(themeTitle) ? "会场详情" : themeTitle);
        } else if ("thanos".equalsIgnoreCase(scheme) && "high".equals(link.getHost())) {
            intent = new Intent(context, HighCommissionActivity.class)
                    .putExtra("type", link.getQueryParameter("type"));
        } else if ("thanos".equalsIgnoreCase(scheme) && "web".equals(link.getHost())
                && String.valueOf(link.getQueryParameter("type")).matches("[234]")) {
            // Reached only when type is exactly "2", "3" or "4"; String.valueOf turns a missing
            // type into "null", which fails the match, so parseInt cannot throw here.
            intent = new Intent(context, EasyWebActivity.class)
                    .putExtra("to_bc_web_type", Integer.parseInt(link.getQueryParameter("type")))
                    .putExtra("to_bc_web", link.getQueryParameter("id"))
                    .putExtra("WEB_TITLE_KEY", title);
        } else {
            // Unmatched links, such as other schemes or other hosts, are only logged.
            LogUtils.d("MultiJumpUtils unknown link:" + uri);
            return;
        }
        if (top == null) {
            // With no activity on top the application context starts the screen, and a
            // non-activity context needs FLAG_ACTIVITY_NEW_TASK to do so.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
