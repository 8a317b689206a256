/*
 * Binds each PubGoodsBean to one goods row: a rounded main image, a title led by a shop-type icon,
 * two commission views, a collect toggle, a coupon label with a struck-through original price, a
 * two-style current price and a monthly sales count. The two TextAppearanceSpan fields are built
 * once in the constructor and reused for every row's price. Each branch sets both the shown and
 * the hidden state of its views, because a recycled holder keeps whatever the previous item left
 * on it.
 */
package com.star.thanos.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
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
import com.star.thanos.dao.CollectDao;
import com.star.thanos.data.bean.PubGoodsBean;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.widget.view.PredictMoneyView;
import com.star.thanos.ui.widget.view.UpgradeMoneyView;
import com.star.thanos.utils.GoodsUtils;
import com.star.thanos.utils.ImageLoadUtils;
import com.star.thanos.utils.ZeroUtil;

import java.util.List;

public class AllCouponGoodsAdapter extends BaseQuickAdapter<PubGoodsBean, BaseViewHolder> {

    /**
     * Style for the currency sign, which is the first character of the current price;
     * mTextAppearanceSpan2 styles the digits after it.
     */
    private TextAppearanceSpan mTextAppearanceSpan1;
    private TextAppearanceSpan mTextAppearanceSpan2;

    public AllCouponGoodsAdapter(Context context, int layoutResId, @Nullable List<PubGoodsBean> data) {
        super(layoutResId, data);
        mTextAppearanceSpan1 = new TextAppearanceSpan(context, R.style.home_item_time_buy_new_price_s);
        mTextAppearanceSpan2 = new TextAppearanceSpan(context, R.style.home_item_time_buy_new_price_m);
    }

    @Override
    protected void convert(BaseViewHolder helper, PubGoodsBean item) {
        // With no main picture the drawable is cleared, so a recycled row does not keep the
        // earlier item's image.
        if (!TextUtils.isEmpty(item.mainPic)) {
            ImageLoadUtils.loadRoundImage(AppApplication.getApplication(),
                    item.mainPic,
                    4,
                    (ImageView) helper.getView(R.id.img_goods));
        } else {
            helper.setImageDrawable(R.id.img_goods, null);
        }
        TextView tv_goods_title = helper.getView(R.id.tv_goods_title);
        // The type icon is 16dp square, converted to pixels for the drawable bounds.
        int size = SizeUtils.dp2px(16);
        // The six characters of "[icon]" are the placeholder the image span covers; the span end
        // of 6 must change if this text changes.
        SpannableString spannableString = new SpannableString("[icon]" + item.title);
        // The icon resource is chosen from the item's shop type by GoodsUtils.
        Drawable drawable = mContext.getResources().getDrawable(GoodsUtils.getIconForGoodsType(item.shopType));
        if (drawable != null) {
            drawable.setBounds(0, 0, size, size);
        }
        // -100：图标与文字垂直居中
        QMUIAlignMiddleImageSpan span = new QMUIAlignMiddleImageSpan(drawable, -100, 2);
        // The span covers indices 0 to 6 exactly, so the placeholder is drawn as the icon and the
        // title text follows it.
        spannableString.setSpan(span, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_goods_title.setText(spannableString);
        PredictMoneyView tv_goods_zuan = helper.getView(R.id.tv_goods_zuan);
        tv_goods_zuan.setTextContent(item.commissionAmount);
        UpgradeMoneyView tv_zj_zuan_money = helper.getView(R.id.tv_zj_zuan_money);
        tv_zj_zuan_money.setTextContent(item.commissionAmount);
        ImageView imageView = helper.getView(R.id.btn_collect);
        // A null cache entry for the goods id means not collected, so the button is unselected;
        // any entry selects it.
        if (CollectDao.getInstance().getFromCache(item.goodsId) == null) {
            imageView.setSelected(false);
        } else {
            imageView.setSelected(true);
        }
        // Registered through the holder, so taps reach the adapter's child-click listener along
        // with the row position.
        helper.addOnClickListener(R.id.btn_collect);

        //价格
        TextView tv_coupon_money = helper.getView(R.id.tv_coupon_money); //券
        TextView tv_goods_old_price = helper.getView(R.id.tv_goods_old_price); //原价
        // An empty coupon and a coupon of exactly "0" both hide the coupon and old-price views.
        // INVISIBLE keeps their space, so the row layout does not shift. The match is on the exact
        // string, so "0.0" still shows.
        if (TextUtils.isEmpty(item.couponPrice)) {
            tv_coupon_money.setVisibility(View.INVISIBLE);
            tv_goods_old_price.setVisibility(View.INVISIBLE);
        } else {
            if (TextUtils.equals(item.couponPrice, "0")) { //优惠券为0的不显示
                tv_coupon_money.setVisibility(View.INVISIBLE);
                tv_goods_old_price.setVisibility(View.INVISIBLE);
            } else {
                tv_coupon_money.setText(item.couponPrice + "元券");
                tv_coupon_money.setVisibility(View.VISIBLE);

                // The strike-through flag is ORed into the paint's existing flags, so other paint
                // flags stay as they were.
                tv_goods_old_price.getPaint().setFlags(tv_goods_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // An original price of one character or less shows the bare sign; for example "9"
                // is displayed as "￥" alone.
                if (TextUtils.isEmpty(item.originalPrice) || item.originalPrice.length() <= 1) {
                    tv_goods_old_price.setText("￥");
                } else {
                    tv_goods_old_price.setText("￥" + item.originalPrice);
                }

                tv_goods_old_price.setVisibility(View.VISIBLE);
            }
        }

        TextView tv_goods_new_price = helper.getView(R.id.tv_goods_new_price);
        // The text always starts with "￥", so it is never empty; its length is 1 only when
        // actualPrice is the empty string.
        final String finalContent = "￥" + item.actualPrice;
        if (TextUtils.isEmpty(finalContent) || finalContent.length() <= 1) {
            tv_goods_new_price.setText("￥");
        } else {
            SpannableString finalSpannableString = new SpannableString(finalContent);
            // For "￥12.5", index 0 takes the small style and indices 1 to 5 take the medium style.
            finalSpannableString.setSpan(mTextAppearanceSpan1, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            finalSpannableString.setSpan(mTextAppearanceSpan2, 1, finalSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_goods_new_price.setText(finalSpannableString, TextView.BufferType.SPANNABLE);
        }

        TextView tv_count = helper.getView(R.id.tv_count);
        // Zero or negative sales remove the view with GONE; otherwise ZeroUtil.toW formats the
        // count in front of "人购买".
        if (item.monthSales <= 0) {
            tv_count.setVisibility(View.GONE);
        } else {
            tv_count.setVisibility(View.VISIBLE);
            tv_count.setText(ZeroUtil.toW(item.monthSales) + "人购买");
        }
    }
}
