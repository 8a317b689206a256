/*
 * Binds goods in a themed list into cards with a rounded image, an icon-prefixed title, a
 * description and a two-style price. Cards also show an optional struck-through original price, a
 * sales count, a progress bar for coupons claimed, and two commission views. The original price
 * appears only when a non-zero coupon exists. The progress bar shows the claimed share of coupons,
 * kept between 10 and 100 percent.
 */
package com.star.thanos.ui.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.span.QMUIAlignMiddleImageSpan;
import com.star.thanos.R;
import com.star.thanos.data.bean.PubGoodsBean;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.widget.view.PredictMoneyView;
import com.star.thanos.ui.widget.view.UpgradeMoneyView;
import com.star.thanos.utils.ArithUtils;
import com.star.thanos.utils.GoodsUtils;
import com.star.thanos.utils.ImageLoadUtils;
import com.star.thanos.utils.ZeroUtil;
import com.xuexiang.xui.widget.progress.HorizontalProgressView;

import java.util.List;

public class ThemeInfoAdapter extends BaseQuickAdapter<PubGoodsBean, BaseViewHolder> {

    public ThemeInfoAdapter(int layoutResId, @Nullable List<PubGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PubGoodsBean bean) {
        // 图片地址
        ImageView goodsPic = helper.getView(R.id.iv_goods_pic);
        if (!TextUtils.isEmpty(bean.mainPic)) {
            ImageLoadUtils.loadRoundImage(AppApplication.getApplication(), bean.mainPic, 4, goodsPic);
        } else {
            // Clears a recycled card's image when this goods item has no picture.
            goodsPic.setImageDrawable(null);
        }
        TextView tvGoodsTitle = helper.getView(R.id.tv_goods_title);

        int iconWidth = SizeUtils.dp2px(16);
        // "[icon]" fills indices 0 to 6 and is drawn as the 16dp shop-type icon by the span set
        // just below.
        SpannableString ss = new SpannableString("[icon]" + bean.title);
        Drawable pic = mContext.getResources().getDrawable(GoodsUtils.getIconForGoodsType(bean.shopType));
        if (pic != null) {
            pic.setBounds(0, 0, iconWidth, iconWidth);
        }
        ss.setSpan(new QMUIAlignMiddleImageSpan(pic, -100, 2),
                0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvGoodsTitle.setText(ss);
        helper.setText(R.id.tv_goods_content, bean.desc); // 内容描述
        // 当前价格
        String actualPrice = bean.actualPrice;
        // An empty price still becomes "￥0", so both spans below have text to cover.
        if (TextUtils.isEmpty(actualPrice)) {
            actualPrice = "￥0";
        } else {
            actualPrice = "￥" + actualPrice;
        }

        SpannableString spannableString = new SpannableString(actualPrice);
        // The currency sign at index 0 gets home_type_0 and the rest gets home_type_1; in "￥19.9",
        // "￥" and "19.9" are styled separately.
        spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.home_type_0), 0, 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.home_type_1), 1,
                spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView tvGoodsNewPrice = helper.getView(R.id.tv_goods_new_price);
        tvGoodsNewPrice.setText(spannableString, TextView.BufferType.SPANNABLE);

        // 原来价格
        TextView tvGoodsOldPrice = helper.getView(R.id.tv_goods_old_price);
        String couponPrice = "";
        if (!TextUtils.isEmpty(bean.couponPrice)) {
            couponPrice = bean.couponPrice.trim();
        }
        // After trimming, "0", "0.0" and "0.00" count as no coupon; INVISIBLE keeps the space so
        // the card layout does not shift.
        if (TextUtils.isEmpty(couponPrice) || couponPrice.equals("0") || couponPrice.equals("0.0") ||
                couponPrice.equals("0.00")) {
            tvGoodsOldPrice.setVisibility(View.INVISIBLE);
        } else {
            tvGoodsOldPrice.getPaint().setFlags(tvGoodsOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvGoodsOldPrice.setText(bean.originalPrice + "");
            tvGoodsOldPrice.setVisibility(View.VISIBLE);
        }

        // monthSales becomes text; zero stays "0", and any other value is parsed back to an int
        // for ZeroUtil.toW.
        String salesNumber = String.valueOf(bean.monthSales);
        if (TextUtils.isEmpty(salesNumber) || TextUtils.equals(salesNumber, "0")) {
            salesNumber = "0";
        } else {
            salesNumber = ZeroUtil.toW(Integer.parseInt(salesNumber));
        }
        helper.setText(R.id.tv_detail_sales, "已售" + salesNumber + "单");
        HorizontalProgressView progressView = helper.getView(R.id.hpv_progress);
        try {
            // Claimed coupons over total coupons, times 100, then clamped: 150 claimed of 200
            // gives 75, 5 of 100 gives 5 and is raised to 10, and results above 100 are capped at
            // 100.
            double percentNum = ArithUtils.multiply(ArithUtils.divide(Float.parseFloat(bean.couponReceiveNum),
                    Float.parseFloat(bean.couponTotalNum), 2), 100);
            percentNum = (percentNum <= 10) ? 10 : percentNum;
            progressView.setEndProgress((float) ((percentNum >= 100) ? 100 : percentNum));
        } catch (IllegalAccessException | NumberFormatException | NullPointerException e) {
            // Missing or non-numeric coupon counts fall back to the 10 percent minimum.
            progressView.setEndProgress(10);
        }
        // The bar animates on every bind, including when a recycled card is rebound.
        progressView.startProgressAnimation();

        PredictMoneyView predictMoneyView = (PredictMoneyView) helper.getView(R.id.tv_goods_zuan);
        predictMoneyView.setTextContent(bean.commissionAmount);

        UpgradeMoneyView upgradeMoneyView = (UpgradeMoneyView) helper.getView(R.id.tv_zj_zuan_money);
        upgradeMoneyView.setTextContent(bean.commissionAmount);
    }
}
