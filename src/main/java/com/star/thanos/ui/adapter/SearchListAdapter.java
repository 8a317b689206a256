/*
 * Binds search-result goods into list rows through a multi-type adapter whose only registered
 * type, 602, uses item_search_list. Each row gets the product image, a title led by a shop-type
 * icon, coupon and sales badges that hide when empty, the current price, the struck-through
 * original price, the shop name, and two commission views fed the same amount. The collect
 * button's selected state comes from the CollectDao cache keyed by goodsId. Its taps are
 * registered as child clicks so the screen hosting the adapter can react.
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
import com.star.thanos.dao.CollectDao;
import com.star.thanos.data.bean.PubGoodsBean;
import com.star.thanos.ui.widget.view.PredictMoneyView;
import com.star.thanos.ui.widget.view.UpgradeMoneyView;
import com.star.thanos.utils.GlideUtil;
import com.star.thanos.utils.GoodsUtils;
import com.star.thanos.utils.ZeroUtil;

import java.util.List;

/**
 * 搜索结果适配器
 */
public class SearchListAdapter extends BaseMultiItemQuickAdapter<PubGoodsBean, BaseViewHolder> {

    public SearchListAdapter(List<PubGoodsBean> data) {
        super(data);
        // Rows use item_search_list when a bean reports item type 602, the only type registered
        // here.
        addItemType(602, R.layout.item_search_list);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, PubGoodsBean bean) {
        if (!TextUtils.isEmpty(bean.mainPic)) {
            GlideUtil.load(mContext, bean.mainPic, (ImageView) helper.getView(R.id.iv_goods_pic));
        } else {
            // Rows are recycled, so clearing the image keeps a goods item without a picture from
            // showing the previous item's image.
            helper.setImageDrawable(R.id.iv_goods_pic, null);
        }
        TextView tvGoodsTitle = (TextView) helper.getView(R.id.tv_goods_title);
        int iconWidth = SizeUtils.dp2px(16);

        // The six-character "[icon]" placeholder fills indices 0 to 6, which the image span below
        // draws as the 16dp shop-type icon ahead of the title.
        SpannableString ss = new SpannableString("[icon]" + bean.title);
        Drawable pic = mContext.getResources().getDrawable(GoodsUtils.getIconForGoodsType(bean.
                shopType));
        if (pic != null) {
            pic.setBounds(0, 0, iconWidth, iconWidth);
        }
        ss.setSpan(new QMUIAlignMiddleImageSpan(pic, -100, 2),
                0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvGoodsTitle.setText(ss);

        TextView tvQuanMoney = (TextView) helper.getView(R.id.tv_quan_money);
        // An empty coupon or exactly "0" hides the badge; for example "5" is shown as "5元券".
        if (TextUtils.isEmpty(bean.couponPrice) || TextUtils.equals(bean.couponPrice, "0")) {
            tvQuanMoney.setText("");
            tvQuanMoney.setVisibility(View.GONE);
        } else {
            tvQuanMoney.setText(bean.couponPrice + "元券");
            tvQuanMoney.setVisibility(View.VISIBLE);
        }

        TextView numberView = (TextView) helper.getView(R.id.tv_pindan_num);
        // Zero or negative monthly sales hide the count; positive values are formatted by
        // ZeroUtil.toW before " 人购买" is appended.
        if (bean.monthSales <= 0) {
            numberView.setText("");
            numberView.setVisibility(View.GONE);
        } else {
            numberView.setText(ZeroUtil.toW(bean.monthSales) + " 人购买");
            numberView.setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.tv_goods_new_price, "￥" + bean.actualPrice);
        helper.setText(R.id.tv_shop_title, bean.shopName);
        TextView originalPrice = (TextView) helper.getView(R.id.tv_goods_old_price);
        originalPrice.setText("￥" + bean.originalPrice);
        // setFlags adds strike-through to the existing paint flags.
        originalPrice.getPaint().setFlags(originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        ImageView collectionIv = helper.getView(R.id.btn_collect);
        // No cache entry for this goodsId means the item is not collected, so the button shows its
        // unselected state.
        if (CollectDao.getInstance().getFromCache(bean.goodsId) == null) { // 未收藏
            collectionIv.setSelected(false);
        } else { // 已收藏
            collectionIv.setSelected(true);
        }
        PredictMoneyView predictMoneyView = (PredictMoneyView) helper.getView(R.id.tv_goods_zuan);
        predictMoneyView.setTextContent(bean.commissionAmount);

        UpgradeMoneyView upgradeMoneyView = (UpgradeMoneyView) helper.getView(R.id.tv_zj_zuan_money);
        upgradeMoneyView.setTextContent(bean.commissionAmount);

        // Registers btn_collect so its taps reach the adapter's item-child click listener instead
        // of being handled here.
        helper.addOnClickListener(R.id.btn_collect);
    }
}
