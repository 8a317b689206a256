/*
 * Shows a non-cancelable advert dialog holding one image and a close button, built on the shared
 * BaseCommonDialog wrapper. The constructor inflates the layout, sizes the image to fit the
 * screen, wires both clicks and stores the built CommonDialog in mCommonDialog, so the inherited
 * show and dismiss work on it. Both clicks dismiss first and then report to OnImgListener: the
 * close button passes an empty string and the image passes its target url.
 */
package com.star.thanos.ui.widget.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.star.thanos.R;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.utils.ImageLoadUtils;

public class AdDialog extends BaseCommonDialog {

    public AdDialog(FragmentActivity activity, String imgUrl, String url, OnImgListener imgListener) {
        super(activity);
        init(imgUrl, url, imgListener);
    }

    /**
     * 初始化view
     */
    private void init(String imgUrl, String url, OnImgListener onImgListener) {
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.item_dialog_advert, null);
        // 图片
        ImageView ivImg = contentView.findViewById(R.id.iv_img);
        // 关闭
        View ivImgClose = contentView.findViewById(R.id.iv_img_close);
        ivImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onImgListener != null) {
                    onImgListener.clickImg("");
                }
            }
        });

        // 设置图片大小
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivImg.getLayoutParams();
        // The 290 by 380 dp design size only sets the aspect ratio kept while scaling. For
        // example, on a 1080 by 1920 screen the first pass gives width 864 and height about 1132,
        // which is under 0.8 of 1920, so the loop stops at once.
        float baseWidth = SizeUtils.dp2px(290);
        float baseHeight = SizeUtils.dp2px(380);
        float baseRatio = baseWidth / baseHeight;
        float ratio = 0.8F;
        // Each failed pass lowers the share of screen width by 0.1 and tries again, as long as the
        // ratio stays above 0.5.
        do {
            baseWidth = (int) (ScreenUtils.getScreenWidth() * ratio);
            baseHeight = (int) (baseWidth / baseRatio);
            boolean isFit = baseHeight <= ScreenUtils.getScreenHeight() * ratio;

            if (isFit) {
                break;
            }
            ratio -= 0.1f;
        } while (ratio > 0.5F);
        // When no ratio above 0.5 fits, the image keeps the size its layout file gives it.
        if (ratio > 0.5F) {
            layoutParams.width = (int) baseWidth;
            layoutParams.height = (int) baseHeight;
        }
        // 点击图片回调
        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onImgListener != null) {
                    onImgListener.clickImg(url);
                }
            }
        });
        // 加载图片
        ImageLoadUtils.loadImageNoCrop(AppApplication.getApplication(),imgUrl, ivImg);
        // 初始化dialog
        mCommonDialog = new CommonDialog.Builder(mActivity)
                .setContentView(contentView)
                .addAnimation(R.style.dialog_animation)
                .setCancelable(false)
                .create();
    }

    public interface OnImgListener {
        void clickImg(String url);
    }


}
