/*
 * Builds a red, rounded, horizontal strip entirely in code: a weighted vertical column holding the
 * amount and validity lines, with a claim button on the right. setCouponData fills the strip or
 * hides it, and day() trims both timestamps for the validity line. setCouponListener supplies the
 * callback that the button forwards its clicks to.
 */
package com.star.thanos.ui.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.star.thanos.data.bean.PubGoodsBean;

/**
 * Coupon strip of the goods detail: the coupon amount and its validity, and a button that calls
 * OnCouonBuyListener.ToBuy(). With no coupon ("", "0" or "0.0") the strip is hidden.
 */
public class CouponView extends LinearLayout {

    /**
     * Implemented by the host screen; its only method is invoked for each tap on the button.
     */
    public interface OnCouonBuyListener {
        void ToBuy();
    }

    private final TextView tvCouponMoney;
    private final TextView tvCouponTime;
    /**
     * Stays null until setCouponListener runs; it can be replaced or cleared at any time, because
     * the click handler reads the field on each tap.
     */
    private OnCouonBuyListener couponListener;

    public CouponView(Context context) {
        this(context, null);
    }

    public CouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = SizeUtils.dp2px(12);
        setPadding(pad, SizeUtils.dp2px(8), pad, SizeUtils.dp2px(8));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#FF3D3D"));
        bg.setCornerRadius(SizeUtils.dp2px(6));
        setBackground(bg);

        LinearLayout info = new LinearLayout(context);
        info.setOrientation(VERTICAL);
        tvCouponMoney = text(context, 18);
        tvCouponTime = text(context, 11);
        info.addView(tvCouponMoney);
        info.addView(tvCouponTime);
        // Width 0 with weight 1 gives the info column all the space left after the button, so the
        // button keeps its wrap-content width at the right edge.
        addView(info, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        TextView btnBuy = text(context, 14);
        btnBuy.setText("立即领券");
        btnBuy.setOnClickListener(v -> {
            // A tap made before a listener is set does nothing.
            if (couponListener != null) {
                couponListener.ToBuy();
            }
        });
        addView(btnBuy);
    }

    private static TextView text(Context context, int sizeSp) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(sizeSp);
        return tv;
    }

    public void setCouponListener(OnCouonBuyListener listener) {
        this.couponListener = listener;
    }

    public void setCouponData(String coupon, PubGoodsBean goods) {
        // Only these exact strings count as no coupon, and null is caught by isEmpty; a value such
        // as "0.00" is still shown, as ￥0.00.
        if (TextUtils.isEmpty(coupon) || TextUtils.equals(coupon, "0") || TextUtils.equals(coupon, "0.0")) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        tvCouponMoney.setText("￥" + coupon + " 优惠券");
        // The validity line needs only the end time; a missing start time passes through day() as
        // "", leaving the left side of the range blank.
        if (goods != null && !TextUtils.isEmpty(goods.couponEndTime)) {
            tvCouponTime.setText("使用期限：" + day(goods.couponStartTime) + " - " + day(goods.couponEndTime));
        } else {
            // Cleared rather than left alone, so a strip that is filled again without dates drops
            // the previous goods' validity text.
            tvCouponTime.setText("");
        }
    }

    /**
     * Date part of "yyyy-MM-dd HH:mm:ss"; other values are shown as they are.
     */
    private static String day(String time) {
        if (time == null) {
            return "";
        }
        int space = time.indexOf(' ');
        // For a "yyyy-MM-dd HH:mm:ss" value the space is at index 10, so the first 10 characters
        // are returned; a value with no space, or one starting with a space, is returned whole.
        return space > 0 ? time.substring(0, space) : time;
    }
}
