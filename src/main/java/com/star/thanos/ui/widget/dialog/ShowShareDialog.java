/*
 * Bottom sheet dialog offering two share targets and a cancel row. The caller builds it with a
 * listener, then calls onShowDialog with the share type, goods id, list position and short URL.
 * These are stored in fields and passed back unchanged to whichever listener method matches the
 * tapped row, after the dialog is dismissed.
 */
package com.star.thanos.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.star.thanos.R;

public class ShowShareDialog extends Dialog {
    // 微信分享弹框
    Context context;
    LinearLayout ll_share_to_wechat;  //微信好友
    LinearLayout ll_share_to_circle;//微信朋友圈
    TextView tv_dialog_cancle;
    String shortUrl;//分享的短链接
    private OnToShareListener mOnToShareListener;
    private int mShareType;//分享类型
    private int mPosition;//点击的哪一条进行的分享
    private String mShareGoodsID;//分享的商品id

    /**
     * The caller supplies the theme, and the listener is kept for the click handlers that onCreate
     * builds.
     */
    public ShowShareDialog(Context context, int themeResId, OnToShareListener onToShareListener) {
        super(context, themeResId);
        this.context = context;
        mOnToShareListener = onToShareListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_dialog_share_wechat);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialog_style);
        // Zeroing the decor padding together with MATCH_PARENT width lets the sheet span the full
        // screen width at the bottom.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        tv_dialog_cancle = findViewById(R.id.tv_dialog_cancle);
        tv_dialog_cancle.setOnClickListener(v -> {
            //弹框取消
            dismiss();
        });
        ll_share_to_wechat = findViewById(R.id.ll_share_to_wechat);
        ll_share_to_wechat.setOnClickListener(v -> {
            //分享弹框分享到微信好友
            dismiss();
            // The fields are read at click time, so this reports whatever the last four-argument
            // onShowDialog call stored.
            mOnToShareListener.ToShareWechat(mShareType,mShareGoodsID,mPosition,shortUrl);
        });
        ll_share_to_circle = findViewById(R.id.ll_share_to_circle);
        ll_share_to_circle.setOnClickListener(v -> {
            //分享弹框分享到微信朋友圈
            dismiss();
            mOnToShareListener.ToShareCircle(mShareType,mShareGoodsID,mPosition,shortUrl);
        });

    }
    /**
     *   @param shareType  分享类型
     *   @param goodsID         商品id
     *   @param position        点击哪一条的位置
     *   @param shortUrl        分享的短链接
     *
     */
    public void onShowDialog(int shareType,String goodsID,int position,String shortUrl){
        // The fields are set before showing so the click handlers see this call's values.
        this.mShareType = shareType;
        this.mPosition = position;
        this.mShareGoodsID = goodsID;
        this.shortUrl = shortUrl;
       onShowDialog();
    }

    /**
     * Shows without changing the stored share data; if nothing was stored yet, the listener
     * receives 0 and null. Tapping outside or pressing back dismisses it with no callback.
     */
    public void onShowDialog(){
        show();
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }
    /**
     * 点击回调
     */
    public interface OnToShareListener {
        void ToShareWechat(int shareType,String goodsID,int position,String shortUrl);//分享到微信好友
        void ToShareCircle(int shareType,String goodsID,int position,String shortUrl);//分享到微信朋友圈
    }
}
