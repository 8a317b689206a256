/*
 * Shows a message dialog as wide as the screen that the back key and outside taps cannot dismiss;
 * onCreate inflates item_dialog_toast and finds the text view that setContentToast writes to.
 */
package com.star.thanos.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;

import com.star.thanos.R;

/**
 * *****************************************************************
 * 提示信息
 * *****************************************************************
 */
public class ToastDialog extends Dialog {

    Context context;
    private TextView tv_dialog_content;

    public ToastDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * tv_dialog_content is assigned only in onCreate, so this works only after the dialog has been
     * shown once. Appending "" turns a null content into the text "null".
     */
    public void setContentToast(String content) {
        tv_dialog_content.setText(content + "");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_dialog_toast);
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = getWindow().getAttributes(); // 获取对话框当前的参数值
        // Sets the width in pixels from the default display, so the dialog spans the full screen
        // width.
        lp.width = d.getWidth(); // 宽度为屏幕宽度
        getWindow().setAttributes(lp);
        tv_dialog_content = findViewById(R.id.tv_dialog_content);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
