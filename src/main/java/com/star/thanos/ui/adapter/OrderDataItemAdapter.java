/*
 * Binds one order row: buyer avatar and name, creation time, a coloured status badge, product
 * image, a title led by an inline shop-type icon, and the price, paid and estimated amounts. A
 * long press on the title copies it to the clipboard and stores it in preferences. Taps on the
 * order number go to the adapter's child-click listener. Only item type 606 is mapped to a layout.
 */
package com.star.thanos.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.span.QMUIAlignMiddleImageSpan;
import com.star.thanos.R;
import com.star.thanos.data.bean.OrderBean;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.widget.TitleMovementMethod;
import com.star.thanos.utils.AppToastUtils;
import com.star.thanos.utils.ClipboardUtils;
import com.star.thanos.utils.GoodsUtils;
import com.star.thanos.utils.ImageLoadUtils;

import java.util.List;

public class OrderDataItemAdapter extends BaseMultiItemQuickAdapter<OrderBean, BaseViewHolder> {

    public OrderDataItemAdapter(List<OrderBean> data) {
        super(data);
        addItemType(606, R.layout.item_order_data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderBean item) {
        // The avatar is loaded with circular cropping through the application context, not the
        // row's context.
        ImageLoadUtils.loadCircleAvatarImage(AppApplication.getApplication(), item.user_avatar, (ImageView) helper.getView(R.id.ivavatar));
        helper.setText(R.id.tv_nick, item.user_name);
        helper.setText(R.id.tv_create_time, item.tk_create_time);
        LinearLayout llState = helper.getView(R.id.ll_status);
        TextView txStatus = helper.getView(R.id.tv_state);
        // tk_status codes pick the badge text, colour and border drawable: "12" shows paid
        // (green), "14" received, "3" settled (blue), and "13" expired (grey).
        if (item.tk_status.equalsIgnoreCase("12")) {
            txStatus.setText("已付款");
            txStatus.setTextColor(ContextCompat.getColor(mContext, R.color.accent_material_light));
            llState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_order_boder_green));
        } else if (item.tk_status.equalsIgnoreCase("14")) {
            txStatus.setText("已收货");
            txStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_cc9));
            llState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_order_boder_grow));
        } else if (item.tk_status.equalsIgnoreCase("3")) {
            txStatus.setText("已结算");
            txStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_604));
            llState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_order_boder_blue));
        } else if (item.tk_status.equalsIgnoreCase("13")) {
            txStatus.setText("已失效");
            txStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gray_979797));
            llState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_order_boder_gray));
        } else {
            // An unknown code shows a placeholder with the neutral grey colour and border.
            txStatus.setText("--");
            txStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gray_979797));
            llState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_order_boder_gray));
        }
        // Prepends "http:" to item_img, so a value beginning with two slashes becomes a full http
        // address. The image is loaded with rounded corners of radius 6 and centre crop.
        ImageLoadUtils.loadRoundImageCenterCrop(AppApplication.getApplication(), "http:" + item.item_img, 6, (ImageView) helper.getView(R.id.ivmainpic));
        TextView textTitle = helper.getView(R.id.tv_goods_title);
        int iconSize = SizeUtils.dp2px(16);
        // "[icon]" is a placeholder whose six characters are covered by the image span below, so
        // the shop-type icon appears before the title.
        SpannableString spanString = new SpannableString("[icon]" + item.item_title);
        // The icon resource is chosen from order_type. The drawable is sized to 16dp square before
        // it is wrapped in a span.
        Drawable drawable = mContext.getResources().getDrawable(GoodsUtils.getIconForGoodsType(item.order_type));
        if (drawable != null) {
            drawable.setBounds(0, 0, iconSize, iconSize);
        }
        //居中部对齐
        QMUIAlignMiddleImageSpan imageSpan = new QMUIAlignMiddleImageSpan(drawable, -100, 2);
        // The span runs from 0 to the placeholder's length, so the title text itself keeps no
        // image.
        spanString.setSpan(imageSpan, 0, "[icon]".length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textTitle.setText(spanString);
        textTitle.setMovementMethod(new TitleMovementMethod());
        //复制标题
        textTitle.setOnLongClickListener(v -> {
            ClipboardUtils.copyText(item.item_title);
            SPUtils.getInstance().put("last_share_content", item.item_title);
            AppToastUtils.showShort("复制成功");
            return false;
        });
        // Each amount is shown with a leading "￥" and no formatting. For example, item_price
        // "12.5" shows "￥12.5".
        helper.setText(R.id.tv_goods_price, "￥" + item.item_price);
        helper.setText(R.id.tv_paid_price, "￥" + item.tk_paid_price);
        helper.setText(R.id.tv_take_money, "￥" + item.estimate_amount);
        // The platform subsidy line appears only when platform_amount is non-empty. Otherwise it
        // is set to "", so a recycled row does not keep an older value.
        if (!TextUtils.isEmpty(item.platform_amount)) {
            helper.setText(R.id.tv_platform_amount, "平台补贴￥" + item.platform_amount);
        } else {
            helper.setText(R.id.tv_platform_amount, "");
        }
        helper.setText(R.id.tv_order_number, "订单编号：" + item.trade_id);
        // Registers the order number view so taps on it reach the adapter's child-click listener.
        helper.addOnClickListener(R.id.tv_order_number);

    }
}
