/*
 * Static helpers that all start a load through GlideApp.with(context), which ties the request to
 * that context's lifecycle. They differ only in the decode type and in the transformation applied
 * before into(). Radii are converted to pixels with SizeUtils.dp2px before Glide sees them.
 */
package com.star.thanos.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.star.thanos.R;

/**
 * Glide image loading. model is a url String, a resource id or a File; radii are in dp.
 */
public class ImageLoadUtils {

    /**
     * Scaled by the ImageView's scale type.
     */
    public static void loadImage(Context context, Object model, ImageView imageView) {
        // No options are applied, so Glide's default handling for the view's scale type decides
        // the crop.
        GlideApp.with(context).load(model).into(imageView);
    }

    /**
     * Without any transformation, so the whole image is kept.
     */
    public static void loadImageNoCrop(Context context, String url, ImageView imageView) {
        // dontTransform also stops the scale-type transformation Glide would otherwise apply, so
        // the decoded bitmap is shown unchanged.
        GlideApp.with(context).load(url).apply(new RequestOptions().dontTransform()).into(imageView);
    }

    public static void loadRoundImage(Context context, String url, int radius, ImageView imageView) {
        // RoundedCorners is the only transformation: a radius of 8 becomes dp2px(8) pixels on the
        // decoded bitmap, which, unlike the center-crop variant, is not cropped to the view first.
        GlideApp.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(SizeUtils.dp2px(radius))))
                .into(imageView);
    }

    public static void loadRoundImageCenterCrop(Context context, String url, int radius, ImageView imageView) {
        // CenterCrop runs first and fits the bitmap to the view size; rounding then applies to
        // that cropped result, so the corners fall on the visible edges.
        GlideApp.with(context).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(radius))))
                .into(imageView);
    }

    /**
     * Rounds only the top-left and top-right corners.
     */
    public static void loadRoundLeftRightImage(Context context, String url, int radius, ImageView imageView) {
        float r = SizeUtils.dp2px(radius);
        // GranularRoundedCorners takes top-left, top-right, bottom-right and bottom-left radii, so
        // the two zeros keep the bottom corners square.
        GlideApp.with(context).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new GranularRoundedCorners(r, r, 0, 0)))
                .into(imageView);
    }

    public static void loadCircleImage(Context context, int resId, ImageView imageView) {
        // Takes a resource id and sets no placeholder or error image, unlike the url avatar loader
        // below.
        GlideApp.with(context).load(resId).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * Shows the default head while loading and when the url fails.
     */
    public static void loadCircleAvatarImage(Context context, String url, ImageView imageView) {
        GlideApp.with(context).load(url)
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(R.mipmap.icon_com_def_head)
                        .error(R.mipmap.icon_com_def_head))
                .into(imageView);
    }

    public static void loadAsGifIntResoures(Context context, int resId, ImageView imageView) {
        // asGif decodes the resource as an animated GIF, so a resource that is not a GIF fails to
        // load here.
        GlideApp.with(context).asGif().load(resId).into(imageView);
    }

    public static void loadAsBitmap(Context context, Object model, SimpleTarget<Bitmap> target) {
        // The decoded bitmap goes to the caller's target instead of a view, for code that needs
        // the Bitmap itself.
        GlideApp.with(context).asBitmap().load(model).into(target);
    }

    public static void clear(Context context, ImageView imageView) {
        // Cancels any pending load for the view and releases its resource, for example before the
        // view is reused.
        GlideApp.with(context).clear(imageView);
    }
}
