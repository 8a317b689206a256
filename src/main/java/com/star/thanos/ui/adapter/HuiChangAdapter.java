/*
 * Binds theme sections, each with an optional banner and a horizontal nested list of goods cards.
 * The banner loads asynchronously as a bitmap. When it arrives, it is scaled to the screen width
 * minus 24 dp with its aspect ratio kept, and the list is pushed down so it overlaps the banner's
 * bottom by 20 dp. A tag holding the bound item stops a late bitmap from landing on a view that
 * has been recycled for another section. Each bind creates a new ItemAdapter that shares the outer
 * adapter's price spans and card width.
 */
package com.star.thanos.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.thanos.R;
import com.star.thanos.data.bean.PubGoodsBean;
import com.star.thanos.data.bean.ThemeGoodsBean;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.widget.RoundedCornersTransformation;
import com.star.thanos.ui.widget.view.PredictMoneyView;
import com.star.thanos.ui.widget.view.UpgradeMoneyView;
import com.star.thanos.utils.AnalyticsUtils;
import com.star.thanos.utils.GlideApp;
import com.star.thanos.utils.GoodsUtils;
import com.star.thanos.utils.ImageLoadUtils;
import com.star.thanos.utils.JumpUtils;
import com.star.thanos.utils.GoodsQRcodeUtilV4;

import java.util.List;

/**
 * 首页会场
 */
public class HuiChangAdapter extends BaseQuickAdapter<ThemeGoodsBean, BaseViewHolder> {

    /**
     * These span instances are shared by every inner ItemAdapter: the first covers the currency
     * sign and the second covers the amount.
     */
    private TextAppearanceSpan mTextAppearanceSpan1;
    private TextAppearanceSpan mTextAppearanceSpan2;
    /**
     * Rounds only the banner's top corners, with a 6 dp radius.
     */
    private RequestOptions options;
    /**
     * Three cards fit across; for example, a 1080 px screen at density 3 gives (1080 - 144) / 3 =
     * 312.
     */
    private int itemWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(48)) / 3;
    public HuiChangAdapter(Context ctx, @Nullable List<ThemeGoodsBean> data) {
        super(R.layout.item_hui_chang, data);
        mTextAppearanceSpan1 = new TextAppearanceSpan(ctx, R.style.home_item_new_price_7);
        mTextAppearanceSpan2 = new TextAppearanceSpan(ctx, R.style.home_item_new_price_8);
        options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(SizeUtils.dp2px(6), 0, RoundedCornersTransformation.CornerType.TOP));
    }

    @Override
    protected void convert(BaseViewHolder helper, ThemeGoodsBean item) {
        RecyclerView mRecyclerView = helper.getView(R.id.hui_chang_item_recyclerView);
        ImageView imageHeader = helper.getView(R.id.img_bg);
        // Stores the item being bound, so the load callback can tell whether the view still shows
        // this item.
        imageHeader.setTag(R.id.img_bg, item);
        if (!TextUtils.isEmpty(item.banner)) {
            imageHeader.setVisibility(View.VISIBLE);
            GlideApp.with(mContext)
                    .asBitmap()
                    .load(item.banner)
                    .apply(options)
                    .into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull final Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The comparison is by identity; if the view has been rebound to
                            // another section, the bitmap is dropped.
                            if (imageHeader.getTag(R.id.img_bg) != item) {
                                return;
                            }
                            int width = ScreenUtils.getScreenWidth();
                            int w = width - SizeUtils.dp2px(24);
                            // The height follows the bitmap's aspect ratio; for example, a 750x300
                            // bitmap with w = 1008 gives 300 * 1008 / 750 = 403.
                            int h = resource.getHeight() * w / resource.getWidth();
                            // The click listener is attached only after the bitmap arrives, and
                            // navigation needs a successful login check.
                            imageHeader.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(AppApplication.getApplication().getAppDataManager().checkWithLogin()) {
                                        JumpUtils.goThemeInfoGoods(item.topicName,item.topicId);
                                    }
                                }
                            });
                            FrameLayout.LayoutParams headLayoutParams = (FrameLayout.LayoutParams) imageHeader.getLayoutParams();
                            headLayoutParams.height = h;
                            // The bitmap is passed to zoomImg with the computed w and h before it
                            // is shown.
                            imageHeader.setImageBitmap(GoodsQRcodeUtilV4.zoomImg(resource, w, h));
                            FrameLayout.LayoutParams rcLayoutParams = (FrameLayout.LayoutParams) mRecyclerView.getLayoutParams();
                            // The list starts 20 dp above the banner's bottom edge; for example,
                            // 403 - 60 = 343.
                            rcLayoutParams.topMargin = h - SizeUtils.dp2px(20);
                        }

            });
        } else {
            FrameLayout.LayoutParams headLayoutParams = (FrameLayout.LayoutParams) imageHeader.getLayoutParams();
            // Without a banner the header takes no height and is removed from layout.
            headLayoutParams.height = 0;
            imageHeader.setVisibility(View.GONE);
        }
        // A new inner adapter is built on every bind, so the nested list always reflects this
        // item's goodsItems.
        ItemAdapter adapter = new ItemAdapter(item, helper.getAdapterPosition());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.mContext, LinearLayoutManager.HORIZONTAL, false));
        // Disabling nested scrolling keeps the horizontal list from taking part in the outer
        // list's nested scrolling.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Adapter for one section's horizontal goods list. Each card opens the goods detail page and
     * shows a square image, a titled icon, a two-style price, commissions and, when there is a
     * coupon, an old price.
     */
    private class ItemAdapter extends BaseQuickAdapter<PubGoodsBean, BaseViewHolder> {

        private int pos;
        private String url;

        private String title;

        ItemAdapter(ThemeGoodsBean item, int pos) {
            // The section's goodsItems list becomes this adapter's data.
            super(R.layout.item_hui_chang_item, item.goodsItems);
            url = item.url;
            title = item.topicName;
            this.pos = pos;
        }

        @Override
        protected void convert(BaseViewHolder helper, PubGoodsBean item) {
            // A click opens the goods detail page and records an analytics event tagged
            // "HomeThemeGoods".
            helper.getView(R.id.root_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JumpUtils.goGoodsDetail(item);
                    AnalyticsUtils.clickToGoodsDetailPage(mContext, "HomeThemeGoods");
                }
            });
            LinearLayout layoutView = helper.getView(R.id.img_layout);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutView.getLayoutParams();
            // The image box is a square of itemWidth, written only when the recycled view differs.
            if (layoutParams.width != itemWidth) {
                layoutParams.width = itemWidth;
                layoutParams.height = itemWidth;
            }
            //商品图片
            ImageLoadUtils.loadRoundImage(AppApplication.getApplication(), item.mainPic, 3, (ImageView) helper.getView(R.id.img_thumb));

            //商品名称
            Drawable drawable = ResourcesCompat.getDrawable(this.mContext.getResources(), GoodsUtils.getIconForGoodsType(item.shopType), null);
            TextView goodsTitle = helper.getView(R.id.tv_goods_title);
            if (drawable != null){
                // The icon bounds are 40 raw pixels, not dp, so the icon's size on screen depends
                // on density.
                drawable.setBounds(0, 0, 40, 40);
                goodsTitle.setCompoundDrawables(drawable,null,null,null);
            }
            // An empty title falls back to dtitle.
            String title = TextUtils.isEmpty(item.title) ? item.dtitle : item.title;
            goodsTitle.setText(title);

            //现价格
            CharSequence newPrice = new StringBuilder("￥").append(item.actualPrice);
            TextView newP = helper.getView(R.id.tv_new_price);
            // Two spans need text after the sign; otherwise the price is cleared.
            if ((!TextUtils.isEmpty(newPrice)) && newPrice.length() > 1) {
                SpannableString ss = new SpannableString(newPrice.toString());
                ss.setSpan(mTextAppearanceSpan1, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(mTextAppearanceSpan2, 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                newP.setText(ss, TextView.BufferType.SPANNABLE);
            } else {
                newP.setText("");
            }
            //应赚
            PredictMoneyView mTvGoodsZuan = helper.getView(R.id.tv_goods_zuan);
            mTvGoodsZuan.setTextSize(9);
            mTvGoodsZuan.setTextContent(item.commissionAmount, true);

            //专家应赚
            UpgradeMoneyView mTvZjZuanMoney = helper.getView(R.id.tv_zj_zuan_money);
            mTvZjZuanMoney.setTextSize(9);
            mTvZjZuanMoney.setTextContent(item.commissionAmount, true);
            //优惠券
            TextView mTvCouponMoney = helper.getView(R.id.tv_coupon_money);
            TextView oldP = helper.getView(R.id.tv_goods_old_price);

            if (TextUtils.isEmpty(item.couponPrice) || TextUtils.equals(item.couponPrice, "0")) {
                // INVISIBLE rather than GONE keeps the space, so cards with and without a coupon
                // stay aligned.
                mTvCouponMoney.setVisibility(View.INVISIBLE);
                oldP.setVisibility(View.INVISIBLE);
            } else {
                mTvCouponMoney.setVisibility(View.VISIBLE);
                mTvCouponMoney.setText(item.couponPrice + "元券");
                oldP.setVisibility(View.VISIBLE);
                // setFlags adds strike-through to the existing paint flags.
                oldP.getPaint().setFlags(oldP.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                //原价格
                if (TextUtils.isEmpty(item.originalPrice) || item.originalPrice.length() <= 1) {
                    oldP.setText("");
                } else {
                    oldP.setText("￥" + item.originalPrice);
                }
            }

        }
    }


}
