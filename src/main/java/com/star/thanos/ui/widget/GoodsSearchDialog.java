/*
 * Builds a popup for one goods item (image, name with a shop-type icon, price after coupon,
 * coupon, two commission views) with a buy button and a look button. The constructor lets the base
 * class set mActivity, then initDialog inflates the layout, fills it from the PubGoodsBean, wires
 * the click handlers and finally creates mCommonDialog through CommonDialog.Builder. Buying first
 * passes the login and authorization checks and then hands the bean to GoToPurchaseUtils. Look
 * either buys directly when the id is "-1" or opens the detail page. When mCommonDialog is
 * dismissed, the clipboard text is overwritten with an empty string and the listener's isDismiss
 * is called.
 */
package com.star.thanos.ui.widget;

import android.animation.LayoutTransition;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SizeUtils;
import com.qmuiteam.qmui.span.QMUIAlignMiddleImageSpan;
import com.star.thanos.R;
import com.star.thanos.data.bean.PubGoodsBean;
import com.star.thanos.interfaces.ISearchClickListener;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.ui.widget.dialog.BaseCommonDialog;
import com.star.thanos.ui.widget.dialog.CommonDialog;
import com.star.thanos.ui.widget.view.PredictMoneyView;
import com.star.thanos.ui.widget.view.UpgradeMoneyView;
import com.star.thanos.utils.AnalyticsUtils;
import com.star.thanos.utils.ClipboardUtils;
import com.star.thanos.utils.GoToPurchaseUtils;
import com.star.thanos.utils.GoodsUtils;
import com.star.thanos.utils.ImageLoadUtils;
import com.star.thanos.utils.JumpUtils;
import com.star.thanos.utils.MoneyUtil;
import com.star.thanos.utils.StringAppendUitls;

public class GoodsSearchDialog extends BaseCommonDialog {
    /**
     * Root container given a LayoutTransition, so visibility changes of its children are animated
     * instead of jumping.
     */
    private LinearLayout mRootLayout;

    public GoodsSearchDialog(FragmentActivity activity, PubGoodsBean goodsBean, ISearchClickListener clickListener) {
        super(activity);
        initDialog(goodsBean,clickListener);
    }

    /**
     * goodsBean must be non-null, because mainPic, title and the other fields are read directly
     * before the later null checks. mCommonDialog exists only after this method reaches its end.
     */
    public void initDialog(PubGoodsBean goodsBean,final ISearchClickListener clickListener) {
        // Two span objects share the small style because setSpan on an object that is already
        // attached moves it rather than adding a second range. Reusing tsSpan for the suffix would
        // strip it from the ￥ sign.
        TextAppearanceSpan tsSpan = new TextAppearanceSpan(mActivity, R.style.time_buy_item_new_price_s);
        TextAppearanceSpan tmSpan = new TextAppearanceSpan(mActivity, R.style.time_buy_item_new_price_m);
        TextAppearanceSpan tssSpan = new TextAppearanceSpan(mActivity, R.style.time_buy_item_new_price_s);

        final LinearLayout view = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.dialog_tkl_serach, null);
        view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsSearchDialog.this.dismiss();
            }
        });

        mRootLayout = view.findViewById(R.id.root_layout);
        LayoutTransition mTransition = new LayoutTransition();
        mRootLayout.setLayoutTransition(mTransition);
        TextView goodsName = view.findViewById(R.id.tv_goods_name);//商品名
        final TextView newpriceView = view.findViewById(R.id.tv_new_price);//券后价
        final TextView tv_exit_coupon = view.findViewById(R.id.tv_coupon);//优惠券
        final PredictMoneyView tv_goods_zuan = view.findViewById(R.id.tv_goods_zuan);
        final UpgradeMoneyView tv_zj_zuan_money = view.findViewById(R.id.tv_zj_zuan_money);

        TextView tv_buy = view.findViewById(R.id.btn_gou);//购买按钮
        ImageView imgGoods = view.findViewById(R.id.img_goods);
        ImageLoadUtils.loadRoundImageCenterCrop(AppApplication.getApplication(),
                goodsBean.mainPic, 4, imgGoods);
        if (!TextUtils.isEmpty(goodsBean.actualPrice)) {
            String newprice = goodsBean.actualPrice;

            // With actualPrice "19.9" the text is "￥19.9券后". Range 0..1 (￥) gets the small style,
            // 1..5 (19.9) the medium style, and 5..7 (券后) the small style again.
            SpannableString buffer = new SpannableString("￥" + newprice + "券后");
            buffer.setSpan(tsSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//需要小
            buffer.setSpan(tmSpan, 1, newprice.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//需要大
            buffer.setSpan(tssSpan, newprice.length() + 1, buffer.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            newpriceView.setText(buffer, TextView.BufferType.SPANNABLE);
            newpriceView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the price row's space, so the layout does not shift
            // when there is no price.
            newpriceView.setVisibility(View.INVISIBLE);
        }
        // 16dp in pixels, used as both the width and the height of the shop-type icon.
        int right = SizeUtils.dp2px(16);
        // The six characters of "[icon]" are only a placeholder: the image span set below covers
        // exactly that range and draws the drawable in their place.
        SpannableString spannableString = new SpannableString("[icon]" + goodsBean.title);//商品名
        Drawable drawable = mActivity.getResources().getDrawable(GoodsUtils.getIconForGoodsType(goodsBean.shopType));
        if (drawable != null) {
            drawable.setBounds(0, 0, right, right);
        }
        QMUIAlignMiddleImageSpan imageSpan = new QMUIAlignMiddleImageSpan(drawable,
                -100,
                2f);
        spannableString.setSpan(imageSpan, 0, "[icon]".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        goodsName.setText(spannableString);
        // Both branches fix the view to one line of height. Only setSingleLine differs, so an id
        // of "-1" allows wrapping while other ids force single-line layout.
        if (!TextUtils.isEmpty(goodsBean.id) && goodsBean.id.equalsIgnoreCase("-1")) {
            goodsName.setSingleLine(false);
            goodsName.setLines(1);
        } else {
            goodsName.setSingleLine(true);
            goodsName.setLines(1);
        }
        // The coupon is shown only for a non-empty value that is not the exact string "0". A value
        // such as "0.0" still passes and is displayed.
        if (!TextUtils.isEmpty(goodsBean.couponPrice) && !TextUtils.equals(goodsBean.couponPrice, "0")) {
            tv_exit_coupon.setText(StringAppendUitls.GetGoodsCouponString(goodsBean.couponPrice));
        } else {
            tv_exit_coupon.setVisibility(View.INVISIBLE);
        }
        // Both money views receive the same raw commissionAmount and format it themselves.
        tv_goods_zuan.setTextContent(goodsBean.commissionAmount);
        tv_zj_zuan_money.setTextContent(goodsBean.commissionAmount);

        StringBuilder sb = new StringBuilder();
        // With a commission, the label becomes 购买省￥ followed by the MoneyUtil.getYuGuZhuan result.
        // Without one, it falls back to the plain buy label.
        if (!TextUtils.isEmpty(goodsBean.commissionAmount)) {
            sb.append("购买省");
            sb.append("￥");
            sb.append(MoneyUtil.getYuGuZhuan(goodsBean.commissionAmount));
        } else {
            sb.append("立即购买");
        }

        tv_buy.setText(sb.toString());


        // The dialog is dismissed only when both checks pass and the purchase is started. The
        // listener still receives "buy" even when a check fails, and the dialog then stays open.
        tv_buy.setOnClickListener((v) -> {
            if (AppApplication.getApplication().getAppDataManager().checkWithLogin() &&
                    AppApplication.getApplication().getAppDataManager().checkTaoAuthention(true)) {
                if (goodsBean != null) {
                    GoToPurchaseUtils goToPurchaseUtils = new GoToPurchaseUtils(mActivity);
                    goToPurchaseUtils.GoToBuyGoods(goodsBean);
                    dismiss();
                }
            }
            if (clickListener != null) {
                clickListener.onClick("buy");
            }
        });
        // Unlike buy, look always dismisses and always reports "look", whether or not the checks
        // pass in the "-1" branch.
        view.findViewById(R.id.btn_look).setOnClickListener((v) -> {
            if (goodsBean != null) {
                if ("-1".equalsIgnoreCase(goodsBean.id)) {
                    //直接跳转
                    if (AppApplication.getApplication().getAppDataManager().checkWithLogin() &&
                            AppApplication.getApplication().getAppDataManager().checkTaoAuthention(true)) {
                        GoToPurchaseUtils goToPurchaseUtils = new GoToPurchaseUtils(mActivity);
                        goToPurchaseUtils.GoToBuyGoods(goodsBean);
                    }
                } else {
                    JumpUtils.goGoodsDetail(goodsBean);
                    AnalyticsUtils.clickToGoodsDetailPage(mActivity, "GoodsSearchDialog");
                }
            }
            if (clickListener != null) {
                clickListener.onClick("look");
            }
            dismiss();
        });
        // The base class keeps this dialog in mCommonDialog, so the dismiss listener below must be
        // attached after create().
        mCommonDialog = new CommonDialog.Builder(mActivity)
                .setContentView(view)
                .addAnimation(R.style.dialog_animation)
                .create();


        mCommonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The clipboard is overwritten on every dismissal, whichever button or path closed
                // the dialog.
                ClipboardUtils.copyText("");
                if (clickListener != null) {
                    clickListener.isDismiss();
                }
            }
        });
    }
}
