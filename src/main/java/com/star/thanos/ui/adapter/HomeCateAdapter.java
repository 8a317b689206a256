/*
 * Binds goods into a grid with two row types: 603 uses item_home_cate_one, and 604 uses
 * item_home_cate_other with square pictures and alternating side margins. When isShowTopRank is
 * set, the first three data rows, counted after any headers, show a rank badge. Each row shows a
 * shop-type icon and the title, or dtitle when the title is empty. It also shows a daily-sales
 * number, a two-style price, the coupon and old price, and commission values. Commission text is
 * smaller in type 604.
 */
package com.star.thanos.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.thanos.R;
import com.star.thanos.data.bean.PubGoodsBean;
import com.star.thanos.ui.widget.MultiScrollNumberMax;
import com.star.thanos.ui.widget.view.PredictMoneyView;
import com.star.thanos.ui.widget.view.UpgradeMoneyView;
import com.star.thanos.utils.GlideApp;
import com.star.thanos.utils.GlideUtil;
import com.star.thanos.utils.GoodsUtils;

import java.util.List;

public class HomeCateAdapter extends BaseMultiItemQuickAdapter<PubGoodsBean, BaseViewHolder> {

    /**
     * Both spans are made once and reused by every bind. Each new SpannableString attaches these
     * same span objects to its sign and digits.
     */
    private TextAppearanceSpan mTextAppearanceSpan1;
    private TextAppearanceSpan mTextAppearanceSpan2;
    /**
     * Side of the square picture in type 604 rows: half of the screen width minus 6dp. For
     * example, 1080px at 3x gives (1080 − 18) / 2 = 531px.
     */
    private int imgWith = 0;
    /**
     * Gap between cells. Each cell gets half of it on one side, so two neighbours add up to one
     * full gap, and the whole gap at the bottom.
     */
    private int spaceMar = 0;
    private boolean isShowTopRank;

    public HomeCateAdapter(Context context, List<PubGoodsBean> list, boolean isShowTopRank) {
        super(list);
        imgWith = (int) ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(6)) / 2f);
        spaceMar = SizeUtils.dp2px(6);

        mTextAppearanceSpan1 = new TextAppearanceSpan(context, R.style.home_item_new_price_0);
        mTextAppearanceSpan2 = new TextAppearanceSpan(context, R.style.home_item_new_price_1);
        this.isShowTopRank = isShowTopRank;
        // Only 603 and 604 are registered, so each item's type must be one of them for a layout to
        // be found.
        addItemType(603, R.layout.item_home_cate_one);
        addItemType(604, R.layout.item_home_cate_other);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PubGoodsBean item) {
        ImageView img = helper.getView(R.id.img_goods);

        if (helper.getItemViewType() == 604) {
            LinearLayout root_layout = helper.getView(R.id.root_layout);
            GridLayoutManager.LayoutParams linearParam = (GridLayoutManager.LayoutParams) root_layout.getLayoutParams();
            // With ranking shown and no header, even adapter positions get the half-margin on the
            // left and odd ones on the right. With a header, or when ranking is off, the parity is
            // swapped. For example, position 1 with one header gets a 3dp left margin at 3x
            // density.
            if (isShowTopRank) {
                if (getHeaderLayoutCount() == 0) {
                    if (helper.getAdapterPosition() % 2 == 0) {
                        linearParam.setMargins(spaceMar / 2, 0, 0, spaceMar);
                    } else {
                        linearParam.setMargins(0, 0, spaceMar / 2, spaceMar);
                    }
                } else {
                    if (helper.getAdapterPosition() % 2 == 1) {
                        linearParam.setMargins(spaceMar / 2, 0, 0, spaceMar);
                    } else {
                        linearParam.setMargins(0, 0, spaceMar / 2, spaceMar);
                    }
                }
            } else {
                if (helper.getAdapterPosition() % 2 == 1) {
                    linearParam.setMargins(spaceMar / 2, 0, 0, spaceMar);
                } else {
                    linearParam.setMargins(0, 0, spaceMar / 2, spaceMar);
                }
            }
            FrameLayout.LayoutParams flParams = (FrameLayout.LayoutParams) img.getLayoutParams();
            // Setting width and height to the same value keeps the picture square at imgWith.
            flParams.height = flParams.width = imgWith;
        }
        //图片
        GlideUtil.load(mContext, item.mainPic, img);

        ImageView img_goods_icon = helper.getView(R.id.img_goods_icon);
        int iconWidth = SizeUtils.dp2px(16);
        // The shop-type icon resource is loaded at 16dp by 16dp.
        GlideApp.with(mContext).load(GoodsUtils.getIconForGoodsType(item.shopType)).override(iconWidth, iconWidth).into(img_goods_icon);

        //标题
        if (!TextUtils.isEmpty(item.title)) {
            helper.setText(R.id.tv_goods_title, item.title);
        } else {
            helper.setText(R.id.tv_goods_title, item.dtitle);
        }

        ImageView iv_rank = helper.getView(R.id.iv_ranking_rank);
        if (isShowTopRank) {
            // Rank uses the data index, which is the adapter position minus the header count.
            // Indices 0, 1 and 2 make the badge visible, and 1 and 2 each load their own badge
            // image. Index 3 and later hide it.
            if (helper.getAdapterPosition() - getHeaderLayoutCount() == 0) {
                iv_rank.setVisibility(View.VISIBLE);
            } else if (helper.getAdapterPosition() - getHeaderLayoutCount() == 1) {
                iv_rank.setVisibility(View.VISIBLE);
                GlideApp.with(mContext).load(R.mipmap.home_list_rink_noun).into(iv_rank);
            } else if (helper.getAdapterPosition() - getHeaderLayoutCount() == 2) {
                iv_rank.setVisibility(View.VISIBLE);
                GlideApp.with(mContext).load(R.mipmap.home_list_rink_second).into(iv_rank);
            } else {
                iv_rank.setVisibility(View.GONE);
            }
        } else {
            iv_rank.setVisibility(View.GONE);
        }
        MultiScrollNumberMax mRTvNum = helper.getView(R.id.r_tv_num);
        // A zero or negative dailySales shows 0; otherwise the count is passed through.
        if (item.dailySales <= 0) {
            mRTvNum.setNumber(0);
        } else {
            mRTvNum.setNumber(item.dailySales);
        }

        //现价格
        TextView tv_new_price = helper.getView(R.id.tv_new_price);
        // An empty actualPrice shows as 0. Going through float reformats it, e.g. "19.90"
        // shows "19.9" and "20" shows "20.0".
        float actualPrice = TextUtils.isEmpty(item.actualPrice) ? 0 : Float.parseFloat(item.actualPrice);

        SpannableString sp = new SpannableString("￥" + actualPrice);
        // Range 0..1 styles the currency sign and the rest styles the digits. The text is at least
        // "￥0.0", so both ranges exist.
        sp.setSpan(mTextAppearanceSpan1, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(mTextAppearanceSpan2, 1, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_new_price.setText(sp, TextView.BufferType.SPANNABLE);

        TextView tv_old_price = helper.getView(R.id.tv_old_price);
        TextView tv_coupon_money = helper.getView(R.id.tv_coupon_money);

        // A coupon shows unless couponPrice is empty or exactly "0". For example, "5" shows "5元券"
        // with the struck-through old price and its unit.
        if (!TextUtils.isEmpty(item.couponPrice) && !item.couponPrice.equals("0")) {
            tv_coupon_money.setVisibility(View.VISIBLE);
            String s = "" + item.couponPrice;
            tv_coupon_money.setText(s + "元券");

            // The strike-through flag is ORed into the current paint flags, keeping the others.
            tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tv_old_price.setText(item.originalPrice + "");
            tv_old_price.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.tv_old_unit, true);
        } else {
            tv_coupon_money.setVisibility(View.GONE);
            tv_old_price.setVisibility(View.GONE);
            helper.setVisible(R.id.tv_old_unit, false);
        }


        PredictMoneyView tv_goods_zuan = helper.getView(R.id.tv_goods_zuan);
        tv_goods_zuan.setTextContent(item.commissionAmount);
        UpgradeMoneyView tv_zj_zuan_money = helper.getView(R.id.tv_zj_zuan_money);
        tv_zj_zuan_money.setTextContent(item.commissionAmount);
        // Type 604 sets both commission texts to size 9 in scaled pixels, the default unit of
        // setTextSize(float). Other types keep whatever size the view already has.
        if (helper.getItemViewType() == 604) {
            tv_goods_zuan.setTextSize(9);
            tv_zj_zuan_money.setTextSize(9);
        }
    }
}
