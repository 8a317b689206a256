/*
 * Shows a centered, full-width dialog with a QR code that encodes offlineUrl, plus buttons to save
 * the code to the pictures folder or to close. onCreate sets up the window and builds the bitmap
 * into bp, which the save handler later writes out. showDialog only opens the dialog while the
 * hosting activity is still alive.
 */
package com.star.thanos.ui.widget.dialog;

import android.Manifest;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.star.thanos.R;
import com.star.thanos.utils.AppToastUtils;
import com.star.thanos.utils.GoodsQRcodeUtilV4;
import com.star.thanos.utils.QRcodeUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

public class OffLineQrDailog extends AlertDialog {
    private ImageView qrImageView;
    private String offlineUrl;
    private FragmentActivity mActivity;
    private Bitmap bp;

    public OffLineQrDailog(FragmentActivity activity, String offlineUrl) {
        super(activity, R.style.NoticeDialog);
        this.mActivity = activity;
        this.offlineUrl = offlineUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.dialog_offline_qr);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialog_style);
        // Decor padding is removed so that the MATCH_PARENT width set below really spans the
        // screen from edge to edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(attributes);
        qrImageView = findViewById(R.id.iv_qr_offline);
        // An empty url skips QR creation, so the image view keeps its layout default and bp stays
        // null.
        if (!TextUtils.isEmpty(offlineUrl)) {
            bp = QRcodeUtil.createQRImage(offlineUrl, 500, 500);
            if (bp != null) {
                qrImageView.setImageBitmap(bp);
            }
        }

        findViewById(R.id.tv_save_qr).setOnClickListener(view -> {
            String permissions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            RxPermissions rxPermissions = new RxPermissions(mActivity);
            // Saving needs both external storage permissions; if they are refused, a toast is
            // shown and nothing is written.
            rxPermissions.request(permissions)
                    .subscribe(granted -> {
                        if (!granted) {
                            AppToastUtils.showShort("需要存储权限才能保存图片");
                            return;
                        }
                        String mSavePath = PathUtils.getExternalPicturesPath();
                        long currentTime = System.currentTimeMillis();
                        // The file name is the current time in milliseconds, so a time of 1234
                        // gives 1234.jpg, and separate saves only collide within the same
                        // millisecond.
                        String filePath = mSavePath + File.separator + (currentTime + ".jpg");
                        File mediaFile = GoodsQRcodeUtilV4.saveShareBitmap(filePath, bp);
                        if (mediaFile != null) {
                            // The scan request makes the new file visible to media apps, and the
                            // success toast appears only when a file came back.
                            FileUtils.notifySystemToScan(mediaFile);
                            AppToastUtils.showShort("图片已保存");
                        }
                    });
        });

        TextView tvCancle = findViewById(R.id.tv_qr_cancle);
        tvCancle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvCancle.setOnClickListener(v -> dismiss());
    }

    public void showDialog() {
        if (mActivity != null && !mActivity.isFinishing()) {
            this.show();
        }
    }

}
