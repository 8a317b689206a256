/*
 * Shows a full-width, non-cancelable progress dialog with two GIF animations, and only lets the
 * user jump to WeChat once the second one has started. The first GIF plays once in onCreate. When
 * it finishes and isFirstStart is set, startGif2 replaces the progress bar with the second GIF and
 * sets isStartGif2, which the open button checks. When isFirstStart is false, startGif2 must be
 * called from outside for the open button to work. A dismiss listener sets isDismiss, so a late
 * startGif2 does nothing.
 */
package com.star.thanos.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.star.thanos.R;
import com.star.thanos.interfaces.IClickShareCallBack;
import com.star.thanos.utils.AppToastUtils;
import com.star.thanos.utils.ShareUtil2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;

public class SaveShareWechatDialog extends Dialog {

    private boolean isFirstStart = false;
    /**
     * dialog是否dismiss
     */
    private boolean isDismiss;
    private boolean isStartGif2 = false;
    private boolean isFormCollection = false;
    private Context mContext;
    private ImageView iv_save_pic;
    private ProgressBar mProgressBar;
    ArrayList<File> files;
    private IClickShareCallBack mIClickShareCallBack;

    /**
     * Through the chained constructors, isFirstStart defaults to true and isFormCollection to
     * false.
     */
    public SaveShareWechatDialog(Context context, int theme, ArrayList<File> files, IClickShareCallBack callBack) {
        this(context, theme, files, true, callBack);
    }


    /**
     * @see #SaveShareWechatDialog(Context, int, ArrayList, boolean, boolean, IClickShareCallBack)
     */
    public SaveShareWechatDialog(Context context, int theme, ArrayList<File> files, boolean isFirstStart, IClickShareCallBack callBack) {
        this(context, theme, files, isFirstStart, false, callBack);
    }


    public SaveShareWechatDialog(Context context, int theme, ArrayList<File> files, boolean isFirstStart, boolean isFormCollection, IClickShareCallBack mIClickShareCallBack) {
        super(context, theme);
        this.isFirstStart = isFirstStart;
        this.mContext = context;
        this.files = files;
        this.mIClickShareCallBack = mIClickShareCallBack;
        // A null list becomes an empty one so that setFiles can always append to it.
        if (this.files == null) {
            this.files = new ArrayList<>();
        }
        this.isFormCollection = isFormCollection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.item_dialog_saveshare);
        //设置宽度为屏宽
        final Window win = this.getWindow();

        final WindowManager windowManager = win.getWindowManager();
        final Display display = windowManager.getDefaultDisplay();
        final WindowManager.LayoutParams lp = win.getAttributes();
        // The window width is set to the display width in pixels; the height is left as the layout
        // defines it.
        lp.width = display.getWidth();
        win.setAttributes(lp);
        this.getWindow().setWindowAnimations(R.style.dialog_animation);

        ImageView ivCopyWenan = this.findViewById(R.id.iv_copy_wenan);
        iv_save_pic = this.findViewById(R.id.iv_save_pic);
        mProgressBar = this.findViewById(R.id.progressBar);

        try {
            GifDrawable gifDrawable1 = new GifDrawable(mContext.getResources(), R.drawable.gougif);
            ivCopyWenan.setImageDrawable(gifDrawable1);
            // With a single loop, the completion callback fires after one play and, on a first
            // start, chains into the second animation.
            gifDrawable1.setLoopCount(1);
            gifDrawable1.start();
            gifDrawable1.addAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationCompleted(int i) {
                    if (isFirstStart)
                        startGif2();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }

        // When isFormCollection is set, the copy tip layout is hidden.
        if (isFormCollection) {
            findViewById(R.id.layout_copy_tip).setVisibility(View.GONE);
        }
        Button btnOpenWechat = this.findViewById(R.id.btn_open_wechat);
        btnOpenWechat.setOnClickListener(view -> {
            // Before the second GIF has started, a tap only shows a toast saying the image is
            // still being saved.
            if (isStartGif2) {
                new ShareUtil2(mContext).openWeChat();
                this.dismiss();
            } else {
                AppToastUtils.showShort("正在保存图片中...");
            }
        });
        Button btnCancel = this.findViewById(R.id.btn_cancle);
        btnCancel.setOnClickListener(view -> {
            // The callback is called without a null check before the dialog closes, so it must be
            // supplied.
            mIClickShareCallBack.dismiss();
            this.dismiss();
        });
        this.setOnDismissListener(dialog -> {
            isDismiss = true;
        });
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void startGif2() {
        // Returns early if the dialog was dismissed or onCreate has not yet found the views, so a
        // call made before the dialog is created has no effect.
        if (isDismiss || iv_save_pic == null)//处在dismiss的时候就返回
            return;
        try {
            GifDrawable gifDrawable2 = new GifDrawable(mContext.getResources(), R.drawable.gougif);
            gifDrawable2.setLoopCount(1);
            iv_save_pic.setImageDrawable(gifDrawable2);
            mProgressBar.setVisibility(View.GONE);
            iv_save_pic.setVisibility(View.VISIBLE);
            gifDrawable2.start();
            isStartGif2 = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setFiles(ArrayList<File> files) {
        // Appends to the existing list rather than replacing it.
        this.files.addAll(files);
    }

}
