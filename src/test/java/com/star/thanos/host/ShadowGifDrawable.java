/*
 * Robolectric shadow that turns GifDrawable into an inert drawable. Both constructors and the
 * nested GifInfoHandle constructor do nothing, so no file or native handle is opened, and the
 * playback methods are empty. The remaining getters report a stopped, zero-size, transparent
 * drawable, so views that host a GIF can measure and draw without decoding anything.
 */
package com.star.thanos.host;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDrawable;

import java.util.concurrent.ScheduledThreadPoolExecutor;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;

/**
 * Host part: android-gif-drawable decodes in a native library built for Android devices only, so under Robolectric
 * a GifDrawable is an empty drawable that does not play.
 */
@Implements(GifDrawable.class)
public class ShadowGifDrawable extends ShadowDrawable {
    @Implementation
    protected void __constructor__(Resources res, int id) {
    }

    @Implementation
    protected void __constructor__(@ClassName("pl.droidsonroids.gif.GifInfoHandle") Object handle, GifDrawable oldDrawable,
                                   ScheduledThreadPoolExecutor executor, boolean isRenderingTriggeredOnDraw) {
    }

    /** Opens nothing: the native decoder is absent. */
    @Implements(className = "pl.droidsonroids.gif.GifInfoHandle")
    public static class ShadowGifInfoHandle {
        @Implementation
        protected void __constructor__(AssetFileDescriptor afd) {
        }
    }

    @Implementation
    protected void setLoopCount(int loopCount) {
    }

    @Implementation
    protected void addAnimationListener(AnimationListener listener) {
    }

    @Implementation
    protected void start() {
    }

    @Implementation
    protected void stop() {
    }

    /**
     * Always false because start() does nothing; code that polls this sees an animation that never
     * runs.
     */
    @Implementation
    protected boolean isRunning() {
        return false;
    }

    /**
     * A zero intrinsic size means the drawable adds no width or height to a view that wraps its
     * content.
     */
    @Implementation
    protected int getIntrinsicWidth() {
        return 0;
    }

    @Implementation
    protected int getIntrinsicHeight() {
        return 0;
    }

    /**
     * Transparent matches draw(), which paints nothing.
     */
    @Implementation
    protected int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Implementation
    protected void onBoundsChange(Rect bounds) {
    }

    @Implementation
    protected void draw(Canvas canvas) {
    }
}
