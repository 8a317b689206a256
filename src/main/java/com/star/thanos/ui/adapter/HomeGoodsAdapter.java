/*
 * Binds product beans into two-column grid cards under item type 605. Each card shows a square
 * image, a title with a shop-type icon in front, a two-style price, an optional coupon label and
 * two commission views. Card width and height are computed once, when the adapter is built, from
 * the screen width. convert then applies them to each recycled view, writing a layout value only
 * when it differs. The parity of the adapter position decides which side of a card gets the wider
 * outer padding.
 */
package com.star.thanos.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.span.QMUIAlignMiddleImageSpan;
import com.star.thanos.R;
import com.star.thanos.data.bean.PubGoodsBean;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.widget.view.PredictMoneyView;
import com.star.thanos.ui.widget.view.UpgradeMoneyView;
import com.star.thanos.utils.GoodsUtils;
import com.star.thanos.utils.ImageLoadUtils;

import java.util.List;

public class HomeGoodsAdapter extends BaseMultiItemQuickAdapter<PubGoodsBean, BaseViewHolder> {

    private TextAppearanceSpan mTextAppearanceSpan1;
    private TextAppearanceSpan mTextAppearanceSpan2;
    private int spaceMar = SizeUtils.dp2px(10.5f);
    private int leftRightSpaceMar = SizeUtils.dp2px(12);
    /**
     * Two cards share the screen width minus one middle gap and two outer margins; for example, a
     * 1080 px screen at density 3 gives (1080 - 32 - 72) / 2 = 488.
     */
    private int itemWidth = (ScreenUtils.getScreenWidth() - spaceMar - 2 * leftRightSpaceMar) / 2;
    /**
     * Keeps the 253:163 card ratio, multiplying before dividing so integer division loses less;
     * for example, 488 * 759 / 489 = 757.
     */
    private int itemHeight = itemWidth * SizeUtils.dp2px(253f) / SizeUtils.dp2px(163f);
    public HomeGoodsAdapter(Context ctx, List<PubGoodsBean> data) {
        super(data);
        mTextAppearanceSpan1 = new TextAppearanceSpan(ctx, R.style.home_item_new_price_9);
        mTextAppearanceSpan2 = new TextAppearanceSpan(ctx, R.style.home_item_new_price_10);
        // The root carries spaceMar / 2 padding above and below, so the ratio height is enlarged
        // by half the gap on top.
        itemHeight += spaceMar / 2;
        // Only layout type 605 is registered, so a bean must report that item type to be drawn
        // with this card layout.
        addItemType(605, R.layout.item_home_bottom2);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PubGoodsBean item) {
        View root = helper.getView(R.id.root_layout);
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) root.getLayoutParams();
        // Recycled views usually already hold the right height, so the assignment is skipped for
        // them.
        if (layoutParams.height != itemHeight) {
            layoutParams.height = itemHeight;
        }
        // left column gets the outer margin on the left, right column on the right
        if ((helper.getAdapterPosition() - 1) % 2 == 0) {
            // Only one side is checked, which is enough: a view recycled from the other column has
            // the small padding on this side and gets repadded.
            if (root.getPaddingLeft() != leftRightSpaceMar) {
                root.setPadding(leftRightSpaceMar, spaceMar / 2, spaceMar / 2, spaceMar / 2);
            }
        } else {
            if (root.getPaddingRight() != leftRightSpaceMar) {
                root.setPadding(spaceMar / 2, spaceMar / 2, leftRightSpaceMar, spaceMar / 2);
            }
        }
        ImageView goodsImg = helper.getView(R.id.img_goods);
        ViewGroup.LayoutParams layoutParamsImg = goodsImg.getLayoutParams();
        // The image is a square of the full card width.
        if (layoutParamsImg.width != itemWidth) {
            layoutParamsImg.width = itemWidth;
            layoutParamsImg.height = itemWidth;
        }
        ImageLoadUtils.loadRoundLeftRightImage(AppApplication.getApplication(), item.mainPic, 4, goodsImg);

        // The tested literal is empty, so this always picks dtitle.
        String title = !TextUtils.isEmpty("") ? item.title : item.dtitle;
        TextView mTvGoodsTitle = helper.getView(R.id.tv_goods_title);
        int goodsTypes = SizeUtils.dp2px(16);
        // The placeholder text only reserves characters; the span below draws the shop icon over
        // them.
        String gdNameStart = "[icon]";
        SpannableString gdNameSpan = new SpannableString(gdNameStart + title);
        Drawable tianmao = mContext.getResources().getDrawable(GoodsUtils.getIconForGoodsType(item.shopType));
        if (tianmao != null) {
            // The icon is sized to 16 dp square so it sits in line with the title text.
            tianmao.setBounds(0, 0, goodsTypes, goodsTypes);
        }
        QMUIAlignMiddleImageSpan span = new QMUIAlignMiddleImageSpan(tianmao, -100, 2);
        gdNameSpan.setSpan(span, 0, gdNameStart.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvGoodsTitle.setText(gdNameSpan);
        //价格
        TextView dhOldPrice = helper.getView(R.id.tv_new_price);
        StringBuilder sb = new StringBuilder();
        sb.append("￥").append(item.actualPrice);
        CharSequence charPrice = sb;
        // The currency sign and the amount get separate appearance spans, so the text needs at
        // least one character after the sign.
        if ((!TextUtils.isEmpty(charPrice)) && charPrice.length() > 1) {
            SpannableString ss = new SpannableString(charPrice.toString());
            ss.setSpan(mTextAppearanceSpan1, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(mTextAppearanceSpan2, 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            dhOldPrice.setText(ss, TextView.BufferType.SPANNABLE);
        } else {
            dhOldPrice.setText("￥");
        }
        //优惠券
        TextView tvCouponMoney = helper.getView(R.id.tv_coupon_money);
        // The coupon label is hidden for an empty value or the exact string "0"; a value such as
        // "0.0" would still be shown.
        if (TextUtils.isEmpty(item.couponPrice) || item.couponPrice.equals("0")) {
            tvCouponMoney.setVisibility(View.GONE);
        } else {
            tvCouponMoney.setVisibility(View.VISIBLE);
            tvCouponMoney.setText(item.couponPrice + "元券");
        }
        PredictMoneyView tvGoodsZuan = helper.getView(R.id.tv_goods_zuan);
        tvGoodsZuan.setTextSize(9);
        // Both commission views receive the same commissionAmount.
        tvGoodsZuan.setTextContent(item.commissionAmount);
        //专家预估
        UpgradeMoneyView tvZjZuanMoney = helper.getView(R.id.tv_zj_zuan_money);
        tvZjZuanMoney.setTextSize(9);
        tvZjZuanMoney.setTextContent(item.commissionAmount);
    }
}
