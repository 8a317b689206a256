/*
 * Binds PubGoodsBean rows of a brand goods list: a main image loaded through GlideUtil, the title
 * and description, a two-style current price, a coupon label with a struck-through original price,
 * a purchase count and two commission views. One coupon check drives the coupon label, the
 * old-price unit and the old price together. New price spans are created on every bind.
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

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.thanos.R;
import com.star.thanos.data.bean.PubGoodsBean;
import com.star.thanos.ui.widget.view.PredictMoneyView;
import com.star.thanos.ui.widget.view.UpgradeMoneyView;
import com.star.thanos.utils.GlideUtil;
import com.star.thanos.utils.ZeroUtil;

import java.util.List;

public class BrandInfoAdapter extends BaseQuickAdapter<PubGoodsBean, BaseViewHolder> {

    public BrandInfoAdapter(int layoutResId, @Nullable List<PubGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PubGoodsBean item) {
        ImageView iv_goods_pic = helper.getView(R.id.iv_goods_pic);
        // With no main picture the view is cleared, so a recycled holder shows no earlier image.
        if (!TextUtils.isEmpty(item.mainPic)) {
            // 商品主图
            GlideUtil.load(mContext, item.mainPic, iv_goods_pic);
        } else {
            iv_goods_pic.setImageDrawable(null);
        }

        // 商品标题
        helper.setText(R.id.tv_goods_title, item.title);
        // 商品内容
        helper.setText(R.id.tv_goods_content, item.desc);

        // An empty actual price is shown as "￥0", so the spans below always have a sign at index 0
        // and at least one digit after it.
        String mAppActualPrice = item.actualPrice;
        if (TextUtils.isEmpty(mAppActualPrice)) {

            mAppActualPrice = "￥0";
        } else {
            mAppActualPrice = "￥" + mAppActualPrice;
        }
        SpannableString spannableString = new SpannableString(mAppActualPrice);

        // 现价
        spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.home_type_0), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.home_type_1), 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView mCurrentPrice = helper.getView(R.id.tv_goods_new_price);
        mCurrentPrice.setText(spannableString, TextView.BufferType.SPANNABLE);

        // 原价
        TextView mOriginPrice = helper.getView(R.id.tv_goods_old_price);

        // 优惠券
        String mCoupon = item.couponPrice;
        if (TextUtils.isEmpty(mCoupon)) {
            mCoupon = "";
        } else {
            // The trimmed value is used only for the zero checks; the label below shows the
            // untrimmed couponPrice.
            mCoupon = mCoupon.trim();
        }
        TextView tv_quan_money = helper.getView(R.id.tv_quan_money);

        //拼单人数
        TextView group_num = helper.getView(R.id.tv_pindan_num);
        // "0", "0.0" and "0.00" count as no coupon, as does an empty value; for example, " 0 "
        // trims to "0" and is hidden. Other zero spellings such as "0.000" are shown.
        if (!TextUtils.isEmpty(mCoupon) && !mCoupon.equals("0") && !mCoupon.equals("0.0") && !mCoupon.equals("0.00")) {
            tv_quan_money.setVisibility(View.VISIBLE);
            tv_quan_money.setText(item.couponPrice + "元券");
            helper.setVisible(R.id.tv_old_unit, true);

            // The strike-through flag is ORed into the existing paint flags.
            mOriginPrice.getPaint().setFlags(mOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The old price is shown without a currency sign; the tv_old_unit view toggled above
            // sits next to it.
            mOriginPrice.setText("" + item.originalPrice);
            mOriginPrice.setVisibility(View.VISIBLE);
        } else {
            // The coupon label collapses with GONE, while the old price keeps its space with
            // INVISIBLE.
            tv_quan_money.setVisibility(View.GONE);
            helper.setVisible(R.id.tv_old_unit, false);
            mOriginPrice.setVisibility(View.INVISIBLE);
        }

        // Zero or negative sales hide the count; otherwise ZeroUtil.toW formats it in front of "
        // 人购买".
        if (item.monthSales <= 0) {
            group_num.setVisibility(View.GONE);
        } else {
            group_num.setVisibility(View.VISIBLE);
            group_num.setText(ZeroUtil.toW(item.monthSales) + " 人购买");
        }

        PredictMoneyView tv_goods_zuan = helper.getView(R.id.tv_goods_zuan);
        tv_goods_zuan.setTextContent(item.commissionAmount);

        UpgradeMoneyView tv_zj_zuan_money = helper.getView(R.id.tv_zj_zuan_money);
        tv_zj_zuan_money.setTextContent(item.commissionAmount);
    }

}
