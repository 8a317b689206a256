/*
 * Binds collected goods rows of view type 601. Each row shows a selection mark that follows
 * item.selected, the picture and a title led by a shop-type icon. It also shows the coupon amount,
 * a sales count hidden when zero, the new price, a struck-through old price and commission values.
 * Taps on the selection mark reach the adapter's item-child click listener.
 */
package com.star.thanos.ui.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.span.QMUIAlignMiddleImageSpan;
import com.star.thanos.R;
import com.star.thanos.data.bean.PubGoodsBean;
import com.star.thanos.ui.widget.view.PredictMoneyView;
import com.star.thanos.ui.widget.view.UpgradeMoneyView;
import com.star.thanos.utils.GlideUtil;
import com.star.thanos.utils.GoodsUtils;
import com.star.thanos.utils.ZeroUtil;

import java.util.List;

public class CollectionAdapter extends BaseMultiItemQuickAdapter<PubGoodsBean, BaseViewHolder> {

    /**
     * Only type 601 is registered, so every item's type must be 601 for a row layout to be found.
     */
    public CollectionAdapter(List<PubGoodsBean> list) {
        super(list);
        addItemType(601,R.layout.item_collection);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PubGoodsBean item) {
        ImageView img = helper.getView(R.id.iv_select);
        if(item.selected){
            img.setImageResource(R.mipmap.h2_icon_collection_selected);
        }else{
            img.setImageResource(R.mipmap.h2_icon_collection_noselected);
        }
        //商品图片
        if (!TextUtils.isEmpty(item.mainPic))
            GlideUtil.load(mContext,item.mainPic,helper.getView(R.id.iv_goods_pic));
        else
            helper.setImageDrawable(R.id.iv_goods_pic, null);

        TextView tv_goods_title = helper.getView(R.id.tv_goods_title);
        int iconWidth = SizeUtils.dp2px(16);
        // The "[icon]" placeholder fills the first six characters, and the image span below covers
        // exactly that range, so the title text starts right after the icon.
        String tips = "[icon]";
        SpannableString sp = new SpannableString(tips + item.title);
        // Bounds are set to 16dp square because an image span draws its drawable at the drawable's
        // bounds.
        Drawable d = mContext.getResources().getDrawable(GoodsUtils.getIconForGoodsType(item.shopType));
        if (d != null)
            d.setBounds(0, 0, iconWidth, iconWidth);

        sp.setSpan(new QMUIAlignMiddleImageSpan(d, QMUIAlignMiddleImageSpan.ALIGN_MIDDLE, 2),
                0, tips.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_goods_title.setText(sp);

        helper.setText(R.id.tv_quan_money, item.couponPrice + "元券");

        //团购
        TextView tv_pindan_num= helper.getView(R.id.tv_pindan_num);
        // Zero or negative monthSales hides the line and clears its text. A positive count is
        // formatted by ZeroUtil.toW before " 人购买" is added.
        if (item.monthSales<=0){
            tv_pindan_num.setText("");
            tv_pindan_num.setVisibility(View.GONE);
        }else {
            tv_pindan_num.setText(ZeroUtil.toW(item.monthSales) + " 人购买");
            tv_pindan_num.setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.tv_goods_new_price, "￥" + item.actualPrice);
        TextView tv_goods_old_price = helper.getView(R.id.tv_goods_old_price);
        tv_goods_old_price.setText("￥" + item.originalPrice);
        // setFlags adds strike-through to the existing paint flags.
        tv_goods_old_price.getPaint().setFlags(tv_goods_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        ((PredictMoneyView) helper.getView(R.id.tv_goods_zuan)).setTextContent(item.commissionAmount);
        ((UpgradeMoneyView) helper.getView(R.id.tv_zj_zuan_money)).setTextContent(item.commissionAmount);

        // Registered on each bind, so a tap on the selection icon is reported with this row's
        // position to the item-child click listener.
        helper.addOnClickListener(R.id.iv_select);
    }
}
