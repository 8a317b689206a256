/*
 * Binds "guess you like" goods into cards. Each card has a square image half the screen wide minus
 * 34 dp, a title with a shop-type icon in front, the current price, a struck-through original
 * price, monthly sales, an optional coupon and two commission views. Layout sizes are computed
 * once in the constructor and applied on every bind.
 */
package com.star.thanos.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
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
import com.star.thanos.utils.ZeroUtil;

import java.util.List;

//猜你喜欢
public class LoveAdapter extends BaseQuickAdapter<PubGoodsBean, BaseViewHolder> {

    /**
     * Keeps a reference to the list passed into the constructor.
     */
    private List<PubGoodsBean> mData;
    private float screenWith = 0;
    private int imgWith = 0;

    /**
     * This field hides the base adapter's mContext, so convert resolves resources through the
     * context given to the constructor.
     */
    private Context mContext;

    public LoveAdapter(Context context,int layoutResId, @Nullable List<PubGoodsBean> data) {
        super(layoutResId, data);
        screenWith = ScreenUtils.getScreenWidth();
        // For example, a 1080 px screen at density 3 gives (1080 - 102) / 2 = 489.
        imgWith = (int) ((screenWith- SizeUtils.dp2px(34))/2);
        mData = data;
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PubGoodsBean item) {
        ImageView imgView = helper.getView(R.id.iv_detail_love_img);
        FrameLayout.LayoutParams params= (FrameLayout.LayoutParams)imgView.getLayoutParams();
        params.height = imgWith;
        params.width = imgWith;
        // The size is written on every bind, not only when it differs.
        imgView.setLayoutParams(params);
        // An empty picture URL clears the image instead of loading one.
        if(!TextUtils.isEmpty(item.mainPic)){
            ImageLoadUtils.loadRoundLeftRightImage(AppApplication.getApplication(), item.mainPic,4, (ImageView) helper.getView(R.id.iv_detail_love_img));
        }else{
            helper.setImageDrawable(R.id.iv_detail_love_img, null);
        }
        // An empty title falls back to dtitle.
        String title = TextUtils.isEmpty(item.title) ? item.dtitle : item.title;
        TextView mTvGoodsTitle = helper.getView(R.id.tv_detail_title);
        int goodsTypes = SizeUtils.dp2px(16);
        // The placeholder characters are covered by the icon span, so the icon shows before the
        // title.
        String gdNameStart = "[icon]";
        SpannableString gdNameSpan = new SpannableString(gdNameStart + title);
        Drawable tianmao = mContext.getResources().getDrawable(GoodsUtils.getIconForGoodsType(item.shopType));
        if (tianmao != null) {
            // The icon is sized to 16 dp square to match the title line.
            tianmao.setBounds(0, 0, goodsTypes, goodsTypes);
        }
        QMUIAlignMiddleImageSpan span = new QMUIAlignMiddleImageSpan(tianmao, -100, 2);
        gdNameSpan.setSpan(span, 0, gdNameStart.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvGoodsTitle.setText(gdNameSpan);

        //现价
        helper.setText(R.id.tv_detail_love_newprice,item.actualPrice + "");

        //原价
        TextView oldP = helper.getView(R.id.tv_detail_love_oldprice);
        String originalPrice = item.originalPrice;
        SpannableString spannableString = new SpannableString("￥" + originalPrice);
        StrikethroughSpan span2 = new StrikethroughSpan();//中间横线
        // The strike-through span covers the whole string, sign included.
        spannableString.setSpan(span2, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        oldP.setText(spannableString);
        //销量
        String monthSales = String.valueOf(item.monthSales);
        // A count that reads as "0" shows directly; any other value is parsed back to int and
        // formatted by ZeroUtil.toW.
        helper.setText(R.id.tv_detail_sales,"已售" + (TextUtils.isEmpty(monthSales)||TextUtils.equals(monthSales,"0") ? "0" : ZeroUtil.toW(Integer.parseInt(monthSales))));

        //优惠卷
        TextView mTvCouponMoney = helper.getView(R.id.tv_coupon_money);
        // The label is hidden first so a recycled view does not keep an earlier coupon; it is
        // shown again only for a non-empty value other than "0".
        mTvCouponMoney.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.couponPrice) && !TextUtils.equals(item.couponPrice, "0")) {
            mTvCouponMoney.setVisibility(View.VISIBLE);
            mTvCouponMoney.setText(item.couponPrice + "元券");
        }
        //应赚
        PredictMoneyView mTvGoodsZuan = helper.getView(R.id.tv_goods_zuan);
        // Both commission views receive the same commissionAmount.
        mTvGoodsZuan.setTextContent(item.commissionAmount, true);

        //专家应赚
        UpgradeMoneyView mTvZjZuanMoney = helper.getView(R.id.tv_zj_zuan_money);
        mTvZjZuanMoney.setTextContent(item.commissionAmount, true);
    }


}
