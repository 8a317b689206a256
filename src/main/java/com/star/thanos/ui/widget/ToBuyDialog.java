/*
 * Shows a centered, full-width dialog that the back key and outside taps cannot dismiss, with a
 * GIF chosen by the buy type and an optional earnings line. The constructor only stores the
 * context and type. onCreate runs the first time show() is called: it inflates the layout, finds
 * the views and loads the GIF. OnShowDialog therefore calls show() before touching tv_zuan, then
 * fills that text either as given or wrapped in a styled sentence.
 */
package com.star.thanos.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.star.thanos.R;
import com.star.thanos.utils.GlideUtil;

/**
 * *****************************************************************
 * 去购买提示框
 * *****************************************************************
 */
public class ToBuyDialog extends Dialog {

    Context context;
    private OnReceiveListener mOnReceiveListener;

    ImageView iv_dialog_tobuy;
    TextView tv_zuan;
    /**
     * Compared as a string in onCreate: "0" or "1" loads tbtz, "2" loads pddtz and "3" loads jdtz;
     * any other value, including null, leaves the image unset.
     */
    private String buyType;


    public interface OnReceiveListener {
        void ToReceive();
    }

    /**
     * Stores the values only; no view exists until onCreate runs.
     */
    public ToBuyDialog(Context context, int theme, String buyType) {
        super(context, theme);
        this.context = context;
        this.buyType = buyType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_dialog_to_buy);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);//在中间显示
        window.setWindowAnimations(R.style.dialog_style);
        //去掉外层layout和dialog的padding
        window.getDecorView().setPadding(0, 0, 0, 0);
        // MATCH_PARENT width with the zero decor padding above lets the content span the full
        // screen width, while the height follows the layout.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        tv_zuan = findViewById(R.id.tv_zuan);
        iv_dialog_tobuy = findViewById(R.id.iv_dialog_tobuy);

        // TextUtils.equals accepts null, so a null type matches none of these checks instead of
        // throwing.
        if (TextUtils.equals(buyType, "1") || TextUtils.equals(buyType, "0")) {
            GlideUtil.loadAsGif(context, R.drawable.tbtz, iv_dialog_tobuy);
        }
        if (TextUtils.equals(buyType, "2")) {
            GlideUtil.loadAsGif(context, R.drawable.pddtz, iv_dialog_tobuy);
        }
        if (TextUtils.equals(buyType, "3")) {
            GlideUtil.loadAsGif(context, R.drawable.jdtz, iv_dialog_tobuy);
        }

        //点击边界不消失
        setCanceledOnTouchOutside(false);
        //按返回键不消失
        setCancelable(false);


    }


    /**
     * Empty override, so nothing is released or reset when the window detaches.
     */
    @Override
    public void onDetachedFromWindow() {
    }

    /**
     * show() must come first because tv_zuan is assigned in onCreate on the first show; if the
     * view is still missing, the method returns with the dialog shown but no text set. In both
     * branches a null or empty amount hides the text view.
     */
    public void OnShowDialog(String fanqian, boolean is_show_fanqian) {
        show();
        if (tv_zuan == null) return;
        if (is_show_fanqian) {
            if (TextUtils.isEmpty(fanqian)) {
                tv_zuan.setVisibility(View.GONE);
            } else {
                tv_zuan.setVisibility(View.VISIBLE);
                tv_zuan.setText(fanqian);
            }
        } else {
            if (TextUtils.isEmpty(fanqian)) {
                tv_zuan.setVisibility(View.GONE);
            } else {
                tv_zuan.setVisibility(View.VISIBLE);

                // For fanqian "3.5" the text is "付款后预估赚3.5元" with length 10: span 0–6 styles the
                // six-character prefix with buy_type_1, 6–9 styles "3.5" with buy_type_2, and 9–10
                // styles "元" with buy_type_1.
                SpannableString spannableString = new SpannableString("付款后预估赚" + fanqian + "元");
                //字色
                spannableString.setSpan(new TextAppearanceSpan(context, R.style.buy_type_1), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new TextAppearanceSpan(context, R.style.buy_type_2), 6, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new TextAppearanceSpan(context, R.style.buy_type_1), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_zuan.setText(spannableString, TextView.BufferType.SPANNABLE);
            }
        }

    }

}
