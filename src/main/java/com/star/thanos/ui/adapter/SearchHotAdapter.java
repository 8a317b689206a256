/*
 * Binds searched goods cards: image, title with a shop-type icon, a two-style current price, and a
 * struck-through original price with a coupon label. Both commission views receive the same
 * commissionAmount. The two price text styles are built once in the constructor and applied to
 * every row's price text.
 */
package com.star.thanos.ui.adapter;

import android.content.Context;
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
import com.star.thanos.utils.GoodsUtils;
import com.star.thanos.utils.ImageLoadUtils;
import com.star.thanos.utils.StringAppendUitls;

import java.util.List;

public class SearchHotAdapter extends BaseQuickAdapter<PubGoodsBean, BaseViewHolder> {

    /**
     * Shared by all rows: the same span instances are set on each new price string in convert.
     */
    private TextAppearanceSpan mTextAppearanceSpan1;
    private TextAppearanceSpan mTextAppearanceSpan2;

    public SearchHotAdapter(Context context, int layoutResId, @Nullable List<PubGoodsBean> data) {
        super(layoutResId, data);
        mTextAppearanceSpan1 = new TextAppearanceSpan(context, R.style.home_item_new_price_0);
        mTextAppearanceSpan2 = new TextAppearanceSpan(context, R.style.home_item_new_price_1);
    }

    @Override
    protected void convert(BaseViewHolder helper, PubGoodsBean item) {
        //加载商城图片
        ImageView tvGoodsImg = helper.getView(R.id.iv_goods);
        // An empty mainPic clears the image instead of loading one.
        if (!TextUtils.isEmpty(item.mainPic)) {
            ImageLoadUtils.loadRoundImage(AppApplication.getApplication(), item.mainPic, 5, tvGoodsImg);
        } else {
            tvGoodsImg.setImageDrawable(null);
        }

        String title = "";

        // Falls back to dtitle when title is empty. The title starts from "" and concatenates the
        // chosen field.
        if (!TextUtils.isEmpty(item.title)) {
            title = title + item.title;
        } else {
            title = title + item.dtitle;
        }

        TextView textTitle = helper.getView(R.id.tv_goods_title);

        int iconSize = SizeUtils.dp2px(16);
        SpannableString spanString = new SpannableString("[icon]" + title);
        // The icon is picked from shopType and sized to 16dp square. The span then covers the
        // "[icon]" placeholder at the start of the title.
        Drawable drawable = mContext.getResources().getDrawable(GoodsUtils.getIconForGoodsType(item.shopType));
        if (drawable != null) {
            drawable.setBounds(0, 0, iconSize, iconSize);
        }
        //居中部对齐
        QMUIAlignMiddleImageSpan imageSpan = new QMUIAlignMiddleImageSpan(drawable, -100, 2);
        spanString.setSpan(imageSpan, 0, "[icon]".length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textTitle.setText(spanString);

        TextView newPriceView = helper.getView(R.id.tv_new_price);
        StringBuilder newPrice = new StringBuilder();
        newPrice.append("￥").append(item.actualPrice);
        // A length above 1 means something follows the "￥". For example, actualPrice "9.9" gives
        // "￥9.9", with style 0 on index 0 to 1 and style 1 on index 1 to 4. An empty price leaves
        // just "￥", which is shown unstyled.
        if (!TextUtils.isEmpty(newPrice) && newPrice.length() > 1) {
            SpannableString spanString2 = new SpannableString(newPrice);
            spanString2.setSpan(mTextAppearanceSpan1, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString2.setSpan(mTextAppearanceSpan2, 1, spanString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            newPriceView.setText(spanString2, TextView.BufferType.SPANNABLE);
        } else {
            newPriceView.setText("￥");
        }

        TextView oldPriceView = helper.getView(R.id.tv_old_price);

        TextView tvCoupon = helper.getView(R.id.tv_coupon);

        // The original price and coupon show only when couponPrice is non-empty and not "0".
        if (!TextUtils.isEmpty(item.couponPrice) && !TextUtils.equals(item.couponPrice, "0")) {
            StringBuilder oldPrice = new StringBuilder();
            oldPrice.append("￥").append(item.originalPrice);
            //添加删除线
            oldPriceView.getPaint().setFlags(oldPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // As with the new price, a bare "￥" is shown when originalPrice adds nothing.
            if (!TextUtils.isEmpty(oldPrice) && oldPrice.length() > 1) {
                oldPriceView.setText(oldPrice);
            } else {
                oldPriceView.setText("￥");
            }

            oldPriceView.setVisibility(View.VISIBLE);
            // The coupon text is built by StringAppendUitls.GetGoodsCouponString from the coupon
            // value.
            tvCoupon.setText(StringAppendUitls.GetGoodsCouponString(item.couponPrice));
            tvCoupon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the space of both views, so the row layout keeps
            // its size when there is no coupon.
            tvCoupon.setVisibility(View.INVISIBLE);
            oldPriceView.setVisibility(View.INVISIBLE);
        }

        PredictMoneyView txRebateMoney = helper.getView(R.id.tv_goods_zuan);
        // Both money views receive commissionAmount, each through its own setTextContent.
        txRebateMoney.setTextContent(item.commissionAmount);

        UpgradeMoneyView txInviterRebateMoney = helper.getView(R.id.tv_zj_zuan_money);
        txInviterRebateMoney.setTextContent(item.commissionAmount);
    }
}
