/*
 * Centered prompt asking the user to grant authorization, in one of two forms chosen by isForce
 * when the dialog is created. The forced form shows a single confirm button. The other form shows
 * a confirm button, a continue button and a warning text. Confirm calls goToAuthentication,
 * continue calls goToCancle, and each callback runs before the dialog is dismissed; the cancel
 * button only dismisses.
 */
package com.star.thanos.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.star.thanos.R;

public class TaoAuthenticationDialog extends Dialog {

    private Context context;
    private Boolean isForce;            //是否强制用户授权

    private OnAuthenticationListener mOnAuthenticationListener;

    /**
     * isForce is read only in onCreate, so the button layout is fixed for each instance.
     */
    public TaoAuthenticationDialog(Context context, boolean isForce, OnAuthenticationListener l) {
        super(context, R.style.NoticeDialog);
        this.context = context;
        this.isForce = isForce;
        this.mOnAuthenticationListener = l;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tao_authentication);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.dialog_style);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Both confirm buttons share this listener: btn_ensure_1 in forced mode and btn_ensure_2
        // otherwise. If the listener is null, a click only dismisses.
        View.OnClickListener ensureListene = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnAuthenticationListener != null) {
                    mOnAuthenticationListener.goToAuthentication();
                }
                dismiss();
            }
        };


        TextView tv_content = findViewById(R.id.tv_content);

        // Forced mode hides the two-button row and keeps btn_ensure_1, so the only way to leave
        // without authorizing is the cancel button.
        if (isForce) {
            findViewById(R.id.layout_tow_btn).setVisibility(View.GONE);
            findViewById(R.id.btn_ensure_1).setOnClickListener( ensureListene);
            tv_content.setText("淘宝授权后下单或分享\n产品可获得收益哦~");
        } else {
            findViewById(R.id.layout_tow_btn).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_ensure_1).setVisibility(View.GONE);
            findViewById(R.id.btn_ensure_2).setOnClickListener(ensureListene);

            findViewById(R.id.btn_continue).setOnClickListener(view -> {
                if (mOnAuthenticationListener != null) {
                    mOnAuthenticationListener.goToCancle();
                }
                dismiss();
            });

            tv_content.setText("未授权该笔订单将无法获得收益\n是否继续分享或下单？");
        }
        // Outside taps are ignored, but the back key still cancels; neither cancel path calls the
        // listener.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

    /**
     * Shows only when a context was supplied; with a null context the call does nothing.
     */
    public void showDialog() {
        if (context != null) {
            show();
        }
    }

    /**
     * 授权回调
     */
    public interface OnAuthenticationListener {
        void goToAuthentication();//去授权

        void goToCancle();//不授权继续
    }
}
