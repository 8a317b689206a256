/*
 * Starts and stops Lottie animations on a view, wrapping each step in a catch-all so that a bad
 * asset path or view state never throws to the caller. playAnim sets the image folder before
 * loading the JSON, so image assets the animation references resolve from that folder.
 */
package com.star.thanos.utils;

import android.animation.ValueAnimator;

import com.airbnb.lottie.LottieAnimationView;

public class LottieUtils {

    public static void playAnim(LottieAnimationView animationView, String imgRootPath, String imgJsonPath){
        if(animationView == null)
            return;
        try {
            animationView.setImageAssetsFolder(imgRootPath);
            animationView.setAnimation(imgJsonPath);
            // The animation loops until stopAnim cancels it.
            animationView.setRepeatCount(ValueAnimator.INFINITE);
            animationView.playAnimation();
        } catch (Throwable e) {
        }
    }

    public static void stopAnim(LottieAnimationView animationView){
        if(animationView == null)
            return;
        try {
            animationView.cancelAnimation();
            animationView.destroyDrawingCache();
        } catch (Throwable e) {
        }
    }
}
