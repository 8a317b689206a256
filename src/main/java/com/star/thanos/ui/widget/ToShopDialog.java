/*
 * Shows a centered, full-width shop prompt dialog that the back key and outside taps cannot
 * dismiss, with a GIF chosen by the buy type string. The constructor stores the type, onCreate
 * inflates item_dialog_to_shop and loads the image, and OnShowDialog only calls show(), which runs
 * onCreate on first use.
 */
package com.star.thanos.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.star.thanos.R;
import com.star.thanos.utils.GlideUtil;

/**
 * *****************************************************************
 * 去店铺提示框
 * *****************************************************************
 */
public class ToShopDialog extends Dialog {

    Context context;
    private OnReceiveListener mOnReceiveListener;

    ImageView iv_dialog_tobuy;
    TextView tv_zuan;
    private String buyType;


    public interface OnReceiveListener {
        void ToReceive();
    }

    /**
     * Stores the values only; views are created later in onCreate.
     */
    public ToShopDialog(Context context, int theme, String buyType) {
        super(context, theme);
        this.context = context;
        this.buyType = buyType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_dialog_to_shop);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);//在中间显示
        window.setWindowAnimations(R.style.dialog_style);
        //去掉外层layout和dialog的padding
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        tv_zuan = findViewById(R.id.tv_zuan);
        iv_dialog_tobuy = findViewById(R.id.iv_dialog_tobuy);

        // "0" or "1" loads tbtz, "2" pddtz, "3" jdtz; other or null values leave the image empty.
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


    @Override
    public void onDetachedFromWindow() {
    }

    /**
     * Unlike the buy dialog, there is no text to fill, so showing is the whole job.
     */
    public void OnShowDialog() {
        show();

    }

}
