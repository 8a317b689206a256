/*
 * Gives the video-cache subdirectory of the app's internal cache directory; the directory is not
 * created here.
 */
package com.star.thanos.utils;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * 视频缓存目录
 */
public class VideoPreCacheManager {

    public static File getVideoCacheDir() {
        return new File(Utils.getApp().getCacheDir(), "video-cache");
    }
}
