/*
 * Renders a goods share poster. createShareBitmap fills an inflated layout with the title, prices,
 * coupon, a scaled goods photo and a QR code for the short link, measures and lays it out off
 * screen, and draws it into a bitmap with createViewBitmap. zoomImg scales the photo to its slot's
 * size, saveShareBitmap writes a finished bitmap to a JPEG file, and formatMoney builds a sized
 * price label. Failures are reported as null rather than thrown.
 */
package com.star.thanos.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.qmuiteam.qmui.span.QMUIMarginImageSpan;
import com.star.thanos.R;
import com.star.thanos.data.bean.ImgInfo;

import java.io.File;

public class GoodsQRcodeUtilV4 {
    public interface CallBack {
        void loadResult(Bitmap bitmap);
    }

    /**
     * 缩放图片
     *
     * @param src 源图片
     * @param w   宽度
     * @param h   高度
     * @return
     */
    public static Bitmap zoomImg(Bitmap src, int w, int h) {
        // Scales each axis separately, so the aspect ratio is kept only if w/h matches the source.
        // Example: 800x1000 scaled to 690x862 gives factors 0.8625 and 0.862.
        int width = src.getWidth();
        int height = src.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) w / width);
        float scaleHeight = ((float) h / height);

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newbmp = Bitmap.createBitmap(src, 0, 0, width, height, matrix, true);
        return newbmp;
    }

    /***
     * 生成分享图形
     *
     * @param mActivity
     * @param bitmap    商品图片
     * @param mImgInfo  外层信息
     * @return
     */
    public static Bitmap createShareBitmap(Context mActivity, Bitmap bitmap, ImgInfo mImgInfo) {
        // Any exception, including one from a null shopType or a null bitmap, makes the method
        // return null.
        try {
            String old_price = ZeroUtil.subZeroAndDot(mImgInfo.goodsOldPrice);
            String price = ZeroUtil.subZeroAndDot(mImgInfo.goodsNewPrice);
            String dis_money = mImgInfo.couponMoney;

            View viewLayout = LayoutInflater.from(mActivity).inflate(R.layout.layout_qr_share_view, null);
            //商城
            String mShopType = mImgInfo.shopType;
            int mTabType = R.drawable.h1_icon_tao_tu;
            // Only "1" selects the other tag icon; "0" and any other value keep the default set
            // above.
            if (mShopType.equals("1")) {
                mTabType = R.drawable.h1_icon_tian_tu;
            } else if (mShopType.equals("0")) {
                mTabType = R.drawable.h1_icon_tao_tu;
            }
            // The six characters of "[icon]" are a placeholder that the image span below replaces,
            // which is why the span covers exactly indices 0 to 6.
            SpannableString spannableString = new SpannableString("[icon]" + mImgInfo.goodsName);
            Drawable drawable = mActivity.getResources().getDrawable(mTabType);
            if (drawable != null)
                drawable.setBounds(0, 0, SizeUtils.dp2px(32), SizeUtils.dp2px(16));
            QMUIMarginImageSpan span = new QMUIMarginImageSpan(drawable, -100, 0, 0, 0);
            spannableString.setSpan(span, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            TextView title = viewLayout.findViewById(R.id.tv_title);
            title.setText(spannableString);

            TextView quan_hou = viewLayout.findViewById(R.id.tv_quan_hou);
            quan_hou.setText(MoneyUtil.formatMoney(price, 38, 58));

            TextView price_view = viewLayout.findViewById(R.id.tv_price);
            // The price label reuses the already formatted text, so both labels show the same
            // sizes.
            price_view.setText(quan_hou.getText());

            TextView old = viewLayout.findViewById(R.id.tv_old);
            // Empty, "0", "0.0" and "0.00" hide both the old price and the coupon block.
            if (TextUtils.isEmpty(dis_money) || TextUtils.equals(dis_money, "0") || TextUtils.equals(dis_money, "0.0") || TextUtils.equals(dis_money, "0.00")) {
                old.setVisibility(View.GONE);
                View layout = viewLayout.findViewById(R.id.layout_dis);
                layout.setVisibility(View.GONE);
            } else {
                SpannableString s = new SpannableString("¥ " + old_price);
                // Starting at index 2 leaves the "¥ " prefix unstruck, so only the amount is
                // crossed out.
                s.setSpan(new StrikethroughSpan(), 2, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                old.setText(s);

                TextView dis = viewLayout.findViewById(R.id.tv_dis_money);
                String dis_show = ZeroUtil.subZeroAndDot(dis_money);
                // The amount is drawn at 33 px in bold and the trailing unit character at 14 px;
                // for example, "5" gives spans 0-1 and 1-2.
                SpannableString disSpan = new SpannableString(dis_show + "元");
                int disLenght = dis_show.length();
                disSpan.setSpan(new AbsoluteSizeSpan(33, false), 0, disLenght, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                disSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, disLenght, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                disSpan.setSpan(new AbsoluteSizeSpan(14, false), disLenght, disSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                dis.setText(disSpan);
            }

            ImageView goods = viewLayout.findViewById(R.id.img_goods);
            // Non-square photos resize the frame to 690 px wide with the height kept in proportion
            // by integer division: 800x1000 gives 690*1000/800 = 862. Square photos are shown as
            // they are, at the layout's own size.
            if (bitmap.getWidth() != bitmap.getHeight()) {
                FrameLayout goodsLayout = viewLayout.findViewById(R.id.layout_frame);
                ViewGroup.LayoutParams layoutParams = goodsLayout.getLayoutParams();
                layoutParams.width = 690;
                layoutParams.height = (690 * bitmap.getHeight()) / bitmap.getWidth();
                goodsLayout.setLayoutParams(layoutParams);
                goods.setImageBitmap(zoomImg(bitmap, layoutParams.width, layoutParams.height));
            } else {
                goods.setImageBitmap(bitmap);
            }

            ImageView qrimage = viewLayout.findViewById(R.id.img_qr);
            String goodType = mImgInfo.goodType;
            // Goods types "1" and "0" keep the layout's default QR background; any other type gets
            // another background and a 26 px left margin on the QR image.
            if (TextUtils.equals(goodType, "1") || TextUtils.equals(goodType, "0")) {
            } else {
                LinearLayout code_bg = viewLayout.findViewById(R.id.ll_code_bg);
                code_bg.setBackgroundResource(R.mipmap.code_bg_1);

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) qrimage.getLayoutParams();
                params.leftMargin = 26;
            }

            Bitmap codeBitmap = QRcodeUtil.createQRImageNoWite(mImgInfo.shortUrl, 183, 183, 10);
            qrimage.setImageBitmap(codeBitmap);

            // Unspecified specs let the detached view take its natural size; the layout call must
            // follow, so that getWidth and getHeight are non-zero when createViewBitmap reads
            // them.
            viewLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec
                    (0, View.MeasureSpec.UNSPECIFIED));
            viewLayout.layout(0, 0, viewLayout.getMeasuredWidth(), viewLayout.getMeasuredHeight());
            Bitmap mBitmap = createViewBitmap(viewLayout);
            // The QR bitmap is recycled only after the poster has been drawn, because drawing
            // still reads it.
            if (!codeBitmap.isRecycled())
                codeBitmap.recycle();

            return mBitmap;
        } catch (Exception e) {
            return null;
        }
    }


    /***
     * 未实现，始终返回null
     */
    public static File createShareCreditCardBitmap(Context mActivity, String title, Bitmap bitmap, Bitmap bg, String shortUrl, String touPiaoNumber) {
        return null;
    }


    /***
     * 未实现，始终返回null
     */
    public static File createShareShopBitmap(Context mActivity, String title, Bitmap headerPath, Bitmap spreadImage, ImgInfo mImgInfo, String touPiao) {
        return null;
    }


    //保存至本地并返回文件
    public static File saveShareBitmap(String path, Bitmap bitmap) {
        // Returns the file only when the JPEG save reports success; a null bitmap, a failed save
        // or any exception gives null.
        if (bitmap == null) {
            return null;
        }
        try {
            boolean result = ImageUtils.save(bitmap, path, Bitmap.CompressFormat.JPEG);
            if (result)
                return new File(path);
            else
                return null;
        } catch (Exception e) {

        }
        return null;
    }

    public static Spannable formatMoney(String content, int startSize, int endSize) {
        Spannable coin = new SpannableString("¥ " + content);
        // Spans are added only for non-empty content; null content gives the plain text "¥ null".
        // Example: "9.9" becomes "¥ 9.9", with indices 0-2 at startSize and 2-5 at endSize in
        // bold.
        if (!TextUtils.isEmpty(content) && content.length() > 0) {
            coin.setSpan(new AbsoluteSizeSpan(startSize, false), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            coin.setSpan(new AbsoluteSizeSpan(endSize, false), 2, coin.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            coin.setSpan(new StyleSpan(Typeface.BOLD), 2, coin.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//粗体
        }
        return coin;
    }


    public static Bitmap createViewBitmap(View view) {
        // Uses the view's current size, so the view must be laid out first; a zero size makes
        // createBitmap throw. RGB_565 has no alpha, so transparent parts of the view come out
        // opaque.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

}
