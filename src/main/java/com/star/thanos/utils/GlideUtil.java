/*
 * Loads images into ImageViews through the generated Glide entry point, using a fixed set of
 * option presets: plain, with a placeholder, circular and animated GIF. The plain and circular
 * loaders first call isAllow, which refuses a null context or one whose activity is already
 * destroyed, because Glide rejects a load started for a destroyed activity. The GIF loaders skip
 * that check. getRequestOptions only builds options and leaves applying them to the caller.
 */
package com.star.thanos.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;
import com.star.thanos.R;

/**
 * Glide工具类
 **/
public class GlideUtil {



    public static void load(Context context, String url, ImageView imageView) {
        if (!isAllow(context)) {
            return;
        }
        // If building or starting the request throws, the view still gets the default image, this
        // time loaded without options.
        try {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.default_image);

            GlideApp.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } catch (Exception e) {
            GlideApp.with(context)
                    .load(R.drawable.default_image)
                    .into(imageView);
        }
    }

    public static void load(Context context, String url, ImageView imageView, int defaultDrawable) {
        if (!isAllow(context)) {
            return;
        }
        // -1 means no placeholder, so the view keeps its current content until the image arrives;
        // any other value is taken as a drawable resource id.
        if (defaultDrawable == -1) {
            GlideApp.with(context)
                    .load(url)
                    .into(imageView);
        } else {
            RequestOptions options = new RequestOptions();
            options.placeholder(defaultDrawable);
            GlideApp.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }
    }

    //转为圆形图像
    public static void loadRound(Context context, String url, ImageView imageView) {
        if (!isAllow(context)) {
            return;
        }

        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.default_image)
                .centerCrop()
                .circleCrop();
        GlideApp.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public static RequestOptions getRequestOptions() {
        return GlideUtil.getRequestOptions(R.drawable.default_image);
    }

    public static RequestOptions getRequestOptions(int defaultDrawable) {
        // The same drawable serves as placeholder and error image, so a failed load looks like one
        // still pending; ALL caches both the source data and the transformed result on disk.
        return new RequestOptions()
                .centerCrop()
                .dontAnimate()
                //占位符
                .placeholder(defaultDrawable)
                //图像不可用时显示的图片
                .error(defaultDrawable)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

    }

    public static void loadAsGif(Context context, int resId, ImageView imageView) {
        // Forcing asGif means a resource that is not an animated GIF fails to decode and shows the
        // white color resource instead.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.color.white)
                ;

        GlideApp.with(context)
                .asGif()
                .load(resId)
                .apply(options)
                .into(imageView);
    }

    public static void loadAsGif(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .error(R.color.white)
                ;

        GlideApp.with(context)
                .asGif()
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * Returns false only for a null context or for a destroyed activity, found directly or through
     * a chain of ContextWrapper base contexts. Off the main thread, for an Application, or below
     * API 17 it returns true. Example: a ContextWrapper around a destroyed activity is unwrapped
     * once, reaches the Activity branch and yields false.
     */
    private static boolean isAllow(Context context) {
        if (context == null) {
            return false;
        }

        if (Util.isOnMainThread() && !(context instanceof Application)) {
            if (context instanceof FragmentActivity) {
                //判断Activity是否销毁
                if (Build.VERSION.SDK_INT >= 17) {
                    return !((FragmentActivity) context).isDestroyed();
                }
            } else if (context instanceof Activity) {
                if (Build.VERSION.SDK_INT >= 17) {
                    return !((Activity) context).isDestroyed();
                }
            } else if (context instanceof ContextWrapper) {
                // 包装的Context，检查其内部的Context
                return isAllow(((ContextWrapper) context).getBaseContext());
            }
        }
        return true;
    }


}
