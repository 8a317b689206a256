/*
 * Binds BrandIndexBean rows in two view types. Type 1 is a separator row whose line view is
 * hidden. Type 0 is a brand card with a name, a logo and up to three goods tiles. checkImg fills
 * each tile or hides it, sizing the image as a square from the screen width and styling the price
 * with the two shared spans. A tile tap opens goods detail and logs an analytics event; tiles
 * without goods get null listeners, so recycled rows drop stale click handlers.
 */
package com.star.thanos.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.thanos.R;
import com.star.thanos.data.bean.BrandIndexBean;
import com.star.thanos.data.bean.PubGoodsBean;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.widget.view.PredictMoneyView;
import com.star.thanos.ui.widget.view.UpgradeMoneyView;
import com.star.thanos.utils.AnalyticsUtils;
import com.star.thanos.utils.ImageLoadUtils;
import com.star.thanos.utils.JumpUtils;

import java.util.List;

public class BrandBottomListAdapter extends BaseMultiItemQuickAdapter<BrandIndexBean, BaseViewHolder> {
    private TextAppearanceSpan mTextAppearanceSpan1;
    private TextAppearanceSpan mTextAppearanceSpan2;
    /**
     * Side in pixels of each square goods image: the screen width minus 50dp, split three ways.
     * For example, a 1080px screen at density 3 gives (1080 - 150) / 3 = 310.
     */
    private int imgHeight;

    public BrandBottomListAdapter(Context context, List<BrandIndexBean> data) {
        super(data);
        imgHeight = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(50)) / 3;
        // These type ids must match the values convert switches on; any type other than 1 is bound
        // as a brand card.
        addItemType(1, R.layout.view_line);
        addItemType(0, R.layout.item_brand_bottom_shop);

        mTextAppearanceSpan1 = new TextAppearanceSpan(context, R.style.brand_item_new_price_s);
        mTextAppearanceSpan2 = new TextAppearanceSpan(context, R.style.brand_item_new_price_m);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BrandIndexBean brandIndexBean) {
        switch (helper.getItemViewType()) {
            case 1:
                View line = helper.getView(R.id.line);
                // The separator row only hides its line view.
                line.setVisibility(View.GONE);
                break;
            default:
                helper.setText(R.id.tv_shop_name, brandIndexBean.brandName);
                ImageView img_shop = helper.getView(R.id.img_shop);
                // The logo is loaded with corner radius 7 through the application context.
                ImageLoadUtils.loadRoundImage(AppApplication.getApplication(), brandIndexBean.brandLogo, 7, img_shop);

                ImageView img_goods_1 = helper.getView(R.id.img_goods_1);
                TextView tv_coupon_1 = helper.getView(R.id.tv_coupon_1);
                TextView tv_goods_price_1 = helper.getView(R.id.tv_goods_price_1);

                LinearLayout layout_zuan1 = helper.getView(R.id.layout_zuan1);
                PredictMoneyView tv_goods_zuan1 = helper.getView(R.id.tv_goods_zuan1);
                UpgradeMoneyView tv_zj_zuan_money1 = helper.getView(R.id.tv_zj_zuan_money1);

                LinearLayout layout_goods_1 = helper.getView(R.id.layout_goods_1);

                ImageView img_goods_2 = helper.getView(R.id.img_goods_2);
                TextView tv_coupon_2 = helper.getView(R.id.tv_coupon_2);
                TextView tv_goods_price_2 = helper.getView(R.id.tv_goods_price_2);

                LinearLayout layout_zuan2 = helper.getView(R.id.layout_zuan2);
                PredictMoneyView tv_goods_zuan2 = helper.getView(R.id.tv_goods_zuan2);
                UpgradeMoneyView tv_zj_zuan_money2 = helper.getView(R.id.tv_zj_zuan_money2);

                LinearLayout layout_goods_2 = helper.getView(R.id.layout_goods_2);

                ImageView img_goods_3 = helper.getView(R.id.img_goods_3);
                TextView tv_coupon_3 = helper.getView(R.id.tv_coupon_3);
                TextView tv_goods_price_3 = helper.getView(R.id.tv_goods_price_3);

                LinearLayout layout_zuan3 = helper.getView(R.id.layout_zuan3);
                PredictMoneyView tv_goods_zuan3 = helper.getView(R.id.tv_goods_zuan3);
                UpgradeMoneyView tv_zj_zuan_money3 = helper.getView(R.id.tv_zj_zuan_money3);

                LinearLayout layout_goods_3 = helper.getView(R.id.layout_goods_3);

                // A null or empty goods list hides all three tiles and removes their click
                // listeners.
                if (brandIndexBean.goods == null || brandIndexBean.goods.isEmpty()) {
                    checkImg(img_goods_1, tv_coupon_1, tv_goods_price_1, layout_zuan1, tv_goods_zuan1, tv_zj_zuan_money1, null);
                    checkImg(img_goods_2, tv_coupon_2, tv_goods_price_2, layout_zuan2, tv_goods_zuan2, tv_zj_zuan_money2, null);
                    checkImg(img_goods_3, tv_coupon_3, tv_goods_price_3, layout_zuan3, tv_goods_zuan3, tv_zj_zuan_money3, null);

                    layout_goods_1.setOnClickListener(null);
                    layout_goods_2.setOnClickListener(null);
                    layout_goods_3.setOnClickListener(null);
                } else {
                    //第一个商品
                    checkImg(img_goods_1, tv_coupon_1, tv_goods_price_1, layout_zuan1, tv_goods_zuan1, tv_zj_zuan_money1, brandIndexBean.goods.get(0));

                    // The listener captures this bean, so at tap time it reads goods.get(0) from
                    // the bean bound when the listener was set.
                    layout_goods_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JumpUtils.goGoodsDetail(brandIndexBean.goods.get(0));
                            AnalyticsUtils.clickToGoodsDetailPage(mContext, "BrandBottomList");
                        }
                    });
                    //第二个商品
                    if (brandIndexBean.goods.size() > 1) {
                        checkImg(img_goods_2, tv_coupon_2, tv_goods_price_2, layout_zuan2, tv_goods_zuan2, tv_zj_zuan_money2, brandIndexBean.goods.get(1));
                        layout_goods_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JumpUtils.goGoodsDetail(brandIndexBean.goods.get(1));
                                AnalyticsUtils.clickToGoodsDetailPage(mContext, "BrandBottomList");
                            }
                        });
                    } else {
                        layout_goods_2.setOnClickListener(null);
                        checkImg(img_goods_2, tv_coupon_2, tv_goods_price_2, layout_zuan2, tv_goods_zuan2, tv_zj_zuan_money2, null);
                    }

                    //第三个商品
                    if (brandIndexBean.goods.size() > 2) {
                        checkImg(img_goods_3, tv_coupon_3, tv_goods_price_3, layout_zuan3, tv_goods_zuan3, tv_zj_zuan_money3, brandIndexBean.goods.get(2));

                        layout_goods_3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JumpUtils.goGoodsDetail(brandIndexBean.goods.get(2));
                                AnalyticsUtils.clickToGoodsDetailPage(mContext, "BrandBottomList");
                            }
                        });
                    } else {
                        checkImg(img_goods_3, tv_coupon_3, tv_goods_price_3, layout_zuan3, tv_goods_zuan3, tv_zj_zuan_money3, null);
                        layout_goods_3.setOnClickListener(null);
                    }
                }
                break;
        }
    }

    /**
     * Fills one goods tile from a bean, or hides it when the bean is null or lacks a main picture
     * or an actual price. The hidden state makes the image and coupon INVISIBLE, keeping their
     * space, and makes the price and commission layout GONE.
     */
    private void checkImg(ImageView imageView, TextView tvCouponMoney, TextView tvGoodsNewPrice, LinearLayout layout, PredictMoneyView tv_goods_zuan, UpgradeMoneyView tv_zj_zuan_money, PubGoodsBean pubGoodsBean) {
        if (pubGoodsBean == null || TextUtils.isEmpty(pubGoodsBean.mainPic) || TextUtils.isEmpty(pubGoodsBean.actualPrice)) {
            tvGoodsNewPrice.setText("0");
            tvGoodsNewPrice.setVisibility(View.GONE);
            imageView.setVisibility(View.INVISIBLE);
            tvCouponMoney.setVisibility(View.INVISIBLE);
            layout.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            tvGoodsNewPrice.setVisibility(View.VISIBLE);
            tvCouponMoney.setVisibility(View.VISIBLE);
            layout.setVisibility(View.VISIBLE);

            // The cast assumes the image sits in a LinearLayout. The params are rewritten only
            // when the height differs from imgHeight, so a row already sized skips the
            // setLayoutParams call.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            if (layoutParams != null && layoutParams.height != imgHeight) {
                layoutParams.width = imgHeight;
                layoutParams.height = imgHeight;
                imageView.setLayoutParams(layoutParams);
            }

            // Center-cropped with corner radius 6 to fill the square.
            ImageLoadUtils.loadRoundImageCenterCrop(AppApplication.getApplication(),
                    pubGoodsBean.mainPic, 6, imageView);
            final StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("￥");
            stringBuilder.append(pubGoodsBean.actualPrice);
            // actualPrice is non-empty on this path, so the text is at least two characters and
            // the branch always runs; the sign takes the small style and the rest takes the medium
            // style.
            if (!TextUtils.isEmpty(stringBuilder) && stringBuilder.length() > 1) {
                SpannableString finalSpannableString = new SpannableString(stringBuilder);
                finalSpannableString.setSpan(mTextAppearanceSpan1, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                finalSpannableString.setSpan(mTextAppearanceSpan2, 1, finalSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvGoodsNewPrice.setText(finalSpannableString, TextView.BufferType.SPANNABLE);
            }
            // The label text is set even for an empty coupon or a "0" coupon, and the next line
            // then hides it in those two cases.
            tvCouponMoney.setText(pubGoodsBean.couponPrice + "元券");
            tvCouponMoney.setVisibility(TextUtils.isEmpty(pubGoodsBean.couponPrice) || TextUtils.equals(pubGoodsBean.couponPrice, "0") ? View.INVISIBLE : View.VISIBLE);
            // Both commission views here use the two-argument setTextContent and are then given
            // text size 8.
            tv_goods_zuan.setTextContent(pubGoodsBean.commissionAmount, true);
            tv_goods_zuan.setTextSize(8);
            tv_zj_zuan_money.setTextContent(pubGoodsBean.commissionAmount, true);
            tv_zj_zuan_money.setTextSize(8);
        }
    }

}
