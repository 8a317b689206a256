/*
 * Binds recommended goods cards: a rounded image, a price whose currency sign and number carry
 * different text styles, a title led by a shop-type icon, and a coupon label shown only for a real
 * coupon value.
 */
package com.star.thanos.ui.adapter;

import android.content.Context;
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
import com.star.thanos.utils.GoodsUtils;
import com.star.thanos.utils.ImageLoadUtils;

import java.util.List;

/**
 * 推荐列表
 */
public class RecommonAdapter extends BaseQuickAdapter<PubGoodsBean, BaseViewHolder> {

    /**
     * These fields hide the base adapter's fields of the same names, so convert reads this class's
     * context, which is set in the constructor.
     */
    private List<PubGoodsBean> mData;
    private Context mContext;

    public RecommonAdapter(Context context, int layoutResId, @Nullable List<PubGoodsBean> data) {
        super(layoutResId, data);
        this.mData = data;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PubGoodsBean item) {

        // The image is loaded with rounded corners of radius 3 through the application context.
        ImageLoadUtils.loadRoundImage(AppApplication.getApplication(), item.mainPic, 3, (ImageView) helper.getView(R.id.iv_goods_img));

        //价格
        TextView tvRecommondPrice = helper.getView(R.id.tv_recommond_price);
        String shopPrice = item.actualPrice;
        // For actualPrice "19.9", the text is "￥19.9": the style recommond_type_0 covers index 0
        // to 1 (the sign) and recommond_type_1 covers index 1 to 5 (the number).
        SpannableString spanString = new SpannableString("￥" + shopPrice);
        TextAppearanceSpan span_1 = new TextAppearanceSpan(mContext, R.style.recommond_type_0);
        spanString.setSpan(span_1, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextAppearanceSpan span_2 = new TextAppearanceSpan(mContext, R.style.recommond_type_1);
        spanString.setSpan(span_2, 1, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRecommondPrice.setText(spanString, TextView.BufferType.SPANNABLE);
        // 标题
        TextView tvRecommondTitle = helper.getView(R.id.tv_recommond_title);

        //设置标题
        int iconSize = SizeUtils.dp2px(16);
        // The "[icon]" placeholder is replaced by the image span below, so the shop-type icon
        // shows before the title.
        SpannableString spanString2 = new SpannableString("[icon]" + item.title);
        // The icon is chosen from shopType and sized to 16dp square before it is wrapped in a
        // span.
        Drawable drawable = mContext.getResources().getDrawable(GoodsUtils.getIconForGoodsType(item.shopType));

        if (drawable != null) {
            drawable.setBounds(0, 0, iconSize, iconSize);
        }
        //居中部对齐
        QMUIAlignMiddleImageSpan imageSpan = new QMUIAlignMiddleImageSpan(drawable, -100, 2);
        // The span covers just the six placeholder characters at the start.
        spanString2.setSpan(imageSpan, 0, "[icon]".length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        tvRecommondTitle.setText(spanString2);


        TextView mTextPriceCoupon = helper.getView(R.id.tv_coupon_money);
        // The label is hidden first because rows are recycled; it is shown again only when this
        // item qualifies.
        mTextPriceCoupon.setVisibility(View.GONE);
        // The coupon shows only for a non-empty value other than "0". For example, "5" shows
        // "5元券".
        if (!TextUtils.isEmpty(item.couponPrice) && !TextUtils.equals(item.couponPrice, "0")) {
            mTextPriceCoupon.setVisibility(View.VISIBLE);
            mTextPriceCoupon.setText(item.couponPrice + "元券");
        }

    }
}
