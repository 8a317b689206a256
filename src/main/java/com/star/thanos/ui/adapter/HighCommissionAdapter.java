/*
 * Binds high-commission goods to a layout chosen by the caller. Each row shows a white background,
 * a rounded picture, the title and description, and a price with separate styles for sign and
 * digits. It also shows the coupon and original price, a sales count and commission values.
 * Whether a coupon exists decides if the coupon tag, the old-price unit and the struck-through old
 * price are shown.
 */
package com.star.thanos.ui.adapter;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.thanos.R;
import com.star.thanos.data.bean.PubGoodsBean;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.widget.view.PredictMoneyView;
import com.star.thanos.ui.widget.view.UpgradeMoneyView;
import com.star.thanos.utils.ImageLoadUtils;
import com.star.thanos.utils.ZeroUtil;

import java.util.List;

public class HighCommissionAdapter extends BaseQuickAdapter<PubGoodsBean, BaseViewHolder> {

    public HighCommissionAdapter(@LayoutRes int layoutResId, @Nullable List<PubGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PubGoodsBean item) {
        // Set to white on every bind, so a recycled row never keeps another background color.
        helper.getView(R.id.root_layout).setBackgroundColor(ContextCompat.getColor(AppApplication.getApplication(), R.color.white));

        ImageView iv = helper.getView(R.id.iv_goods_pic);

        if (!TextUtils.isEmpty(item.mainPic)) {
            // 4 is passed to the loader as the corner rounding. An empty mainPic clears the image,
            // so a recycled view shows no old picture.
            ImageLoadUtils.loadRoundImage(AppApplication.getApplication(), item.mainPic, 4, iv);
        } else {
            iv.setImageDrawable(null);
        }

        //商品名称
        helper.setText(R.id.tv_goods_title, item.title);

        helper.setText(R.id.tv_goods_content, item.desc);

        //现价格
        String mNewPriceText = item.actualPrice;
        // An empty actualPrice shows "￥0". Otherwise the sign is prefixed to the text unchanged,
        // so "9.9" gives "￥9.9".
        String mNewPriceText2 = TextUtils.isEmpty(mNewPriceText) ? "￥0" : "￥" + mNewPriceText;

        SpannableString sp = new SpannableString(mNewPriceText2);
        TextAppearanceSpan tas = new TextAppearanceSpan(mContext, R.style.home_type_0);
        // Range 0..1 styles only the currency sign and 1..length styles the digits. The string
        // always has at least two characters, so both ranges are valid.
        sp.setSpan(tas, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextAppearanceSpan tas2 = new TextAppearanceSpan(mContext, R.style.home_type_1);
        sp.setSpan(tas2, 1, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) helper.getView(R.id.tv_goods_new_price)).setText(sp, TextView.BufferType.SPANNABLE);


        TextView tv_goods_old_price = helper.getView(R.id.tv_goods_old_price);

        String couponPrice = TextUtils.isEmpty(item.couponPrice) ? "" : item.couponPrice.trim();
        TextView tv_quan_money = helper.getView(R.id.tv_quan_money);
        TextView tv_pindan_num = helper.getView(R.id.tv_pindan_num);
        // Only empty text and the exact spellings "0", "0.0" and "0.00", after trimming, count as
        // no coupon.
        if (TextUtils.isEmpty(couponPrice) || couponPrice.equals("0") || couponPrice.equals("0.0") || couponPrice.equals("0.00")) {
            //暂无优惠券
            tv_quan_money.setVisibility(View.GONE);
            helper.setVisible(R.id.tv_old_unit, false);
            // INVISIBLE, unlike GONE, keeps the old price's space in the layout.
            tv_goods_old_price.setVisibility(View.INVISIBLE);
        } else {
            tv_quan_money.setVisibility(View.VISIBLE);
            tv_quan_money.setText(item.couponPrice + "元券");
            helper.setVisible(R.id.tv_old_unit, true);

            // The strike-through flag is ORed into the paint's existing flags, so the other flags
            // stay set.
            tv_goods_old_price.getPaint().setFlags(tv_goods_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tv_goods_old_price.setText(item.originalPrice + "");
            tv_goods_old_price.setVisibility(View.VISIBLE);

        }

        // A non-positive count hides the line; a positive one is formatted by ZeroUtil.toW before
        // " 人购买" is added.
        if (item.monthSales <= 0) {
            tv_pindan_num.setVisibility(View.GONE);
        } else {
            tv_pindan_num.setVisibility(View.VISIBLE);
            tv_pindan_num.setText(ZeroUtil.toW(item.monthSales) + " 人购买");
        }
        ((PredictMoneyView) helper.getView(R.id.tv_goods_zuan)).setTextContent(item.commissionAmount);
        ((UpgradeMoneyView) helper.getView(R.id.tv_zj_zuan_money)).setTextContent(item.commissionAmount);
    }
}
