/*
 * Builds share images by combining a poster with a QR code. Two synchronous methods scale a QR
 * bitmap to a square and draw it over a same-sized copy of a poster, one at a fixed spot and one
 * at a given spot and size. The invitation method works asynchronously. A worker thread loads the
 * background, the optional avatar and the QR code as drawables through Glide. The UI thread then
 * inflates a layout, renders it off-screen into a bitmap and saves it. The result is reported
 * through the caller's Handler: what 1 carries the saved File in obj, and what 0 signals failure.
 */
package com.star.thanos.utils.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.star.thanos.R;
import com.star.thanos.ui.AppApplication;
import com.star.thanos.utils.GlideApp;
import com.star.thanos.utils.GoodsQRcodeUtilV4;
import com.star.thanos.utils.ImageLoadUtils;

import java.io.File;

public class QRcodeCreatUtil {


    //合并二维码
    public static Bitmap mergeBitmapCanvas(Context mCxt, Bitmap bitmapA, Bitmap bitmapB) {

        if (bitmapA == null || bitmapB == null) {
            return null;
        }

        // The QR code is always resized to 202×202 whatever its source size, and it is drawn at
        // (270, 964). Any part that falls outside bitmapA's bounds is clipped.
        bitmapB = GoodsQRcodeUtilV4.zoomImg(bitmapB, 202, 202);

        int width = bitmapA.getWidth();
        int height = bitmapA.getHeight();

        // The output takes bitmapA's width, height and config, so the result matches the poster
        // exactly.
        Bitmap newBitmap = Bitmap.createBitmap(width, height, bitmapA.getConfig());
        Canvas cv = new Canvas(newBitmap);
        // The white fill shows only where bitmapA has transparent pixels, because bitmapA is drawn
        // over it next.
        cv.drawColor(mCxt.getResources().getColor(R.color.white));

        Matrix matrix = new Matrix();
        // An identity Matrix draws the poster at the origin without scaling.
        cv.drawBitmap(bitmapA, matrix, null);
        cv.drawBitmap(bitmapB, 270, 964, null);

        return newBitmap;
    }

    /**
     * 根据位置和大小 合并二维码
     */
    public static Bitmap mergeBitmapWithSizeCanvas(Context mCxt, Bitmap bitmapA, Bitmap bitmapB, int setX, int setY, int imgSize) {

        if (bitmapA == null || bitmapB == null) {
            return null;
        }

        // imgSize gives both sides, so the QR code is always square. setX and setY are its
        // top-left corner in bitmapA's pixel space.
        bitmapB = GoodsQRcodeUtilV4.zoomImg(bitmapB, imgSize, imgSize);

        int width = bitmapA.getWidth();
        int height = bitmapA.getHeight();

        Bitmap newBitmap = Bitmap.createBitmap(width, height, bitmapA.getConfig());
        Canvas cv = new Canvas(newBitmap);
        cv.drawColor(mCxt.getResources().getColor(R.color.white));

        Matrix matrix = new Matrix();
        cv.drawBitmap(bitmapA, matrix, null);
        cv.drawBitmap(bitmapB, setX, setY, null);

        return newBitmap;
    }

    /**
     * 生成邀请分享图，结果通过handler回传
     */
    public static void createInvShareBitmap(final Context mContext, final String FileRootPath,
                                            final File backgroundFile, final Bitmap bitmapB, final Handler handler) throws Exception {

        try {
            // On these early returns no message is ever sent, so a caller waiting on the handler
            // gets no reply.
            if (backgroundFile == null || !backgroundFile.exists() || bitmapB == null) {
                return;
            }

            // The Glide submit().get() calls block until loading finishes, which is why the loads
            // run on a separate thread.
            new Thread(() -> {
                try {
                    //背景图片
                    Drawable backImg = GlideApp.with(mContext)
                            .load(backgroundFile)
                            .submit()
                            .get();

                    Drawable headImg = null;
                    //用户头像
                    if (!TextUtils.isEmpty(AppApplication.getApplication().getAppDataManager().getUserToken().user.avatar)) {
                        RequestOptions options = new RequestOptions()
                                .centerCrop()
                                .circleCrop()
                                .error(R.mipmap.mortx)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

                        headImg = GlideApp.with(mContext)
                                .load(AppApplication.getApplication().getAppDataManager().getUserToken().user.avatar)
                                .apply(options)
                                .submit().get();
                    }
                    // headImg is reassigned above, so this copy is what lets the UI lambda capture
                    // the avatar.
                    Drawable avatarImg = headImg;

                    Drawable qrImg = GlideApp.with(mContext)
                            .load(bitmapB)
                            .submit()
                            .get();

                    // Without an avatar, headImg stays null and the head view is left empty.
                    // When a load throws, the handler gets what 0.
                    if (backImg != null && qrImg != null) {
                        //渲染组合UI
                        ThreadUtils.runOnUiThread(() -> {
                            // The view is inflated without a parent and never attached to a
                            // window.
                            View mView = LayoutInflater.from(mContext).inflate(R.layout.layout_qr_invitation_share_view, null);
                            ImageView img_bg = mView.findViewById(R.id.img_bg);
                            ImageView img_head = mView.findViewById(R.id.img_head);
                            ImageView img_qr = mView.findViewById(R.id.img_qr);
                            TextView tv_code = mView.findViewById(R.id.tv_code);

                            img_bg.setImageDrawable(backImg);
                            img_head.setImageDrawable(avatarImg);
                            img_qr.setImageDrawable(qrImg);

                            String invCode = "邀请码: " + AppApplication.getApplication().getAppDataManager().getUserToken().user.invite_code;
                            tv_code.setText(invCode);

                            // The view needs an explicit measure and layout at its natural
                            // UNSPECIFIED size. Without them, createViewBitmap would see a
                            // zero-sized view.
                            mView.measure(View.MeasureSpec.makeMeasureSpec(0,
                                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                                    .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                            mView.layout(0, 0, mView.getMeasuredWidth(), mView.getMeasuredHeight());

                            Bitmap invBitmap = GoodsQRcodeUtilV4.createViewBitmap(mView);
                            Message mMessage = new Message();

                            if (invBitmap != null) {
                                // The bitmap is saved under FileRootPath before the handler is
                                // notified, so the File in obj is ready to use when the message
                                // arrives.
                                File file = GoodsQRcodeUtilV4.saveShareBitmap(FileRootPath, invBitmap);
                                // Clears Glide's hold on the three ImageViews once their pixels
                                // have been copied into invBitmap.
                                ImageLoadUtils.clear(mContext, img_bg);
                                ImageLoadUtils.clear(mContext, img_head);
                                ImageLoadUtils.clear(mContext, img_qr);

                                if (handler != null) {
                                    mMessage.what = 1;
                                    mMessage.obj = file;
                                    // dispatchMessage calls the handler directly on the UI thread
                                    // instead of queuing the message.
                                    handler.dispatchMessage(mMessage);
                                }
                            } else {
                                if (handler != null) {
                                    mMessage.what = 0;
                                    handler.dispatchMessage(mMessage);
                                }
                            }
                        });
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    if (handler != null) {
                        // Failure is also delivered on the UI thread, so the handler sees both
                        // outcomes on the same thread.
                        ThreadUtils.runOnUiThread(() -> {
                            Message failMessage = new Message();
                            failMessage.what = 0;
                            handler.dispatchMessage(failMessage);
                        });
                    }
                }
            }).start();

        } catch (Throwable throwable) {
            // This wraps only errors from checking inputs or starting the thread. Errors inside
            // the worker are handled by its own catch block.
            throw new Exception(throwable);
        }
    }

    public static File createSmallProShareBitmap(final Context mContext, final String FileRootPath,
                                                 final File backgroundFile, final Bitmap bitmapB) throws Exception {

        return null;

    }
}
