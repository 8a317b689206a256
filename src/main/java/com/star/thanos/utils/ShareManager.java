/*
 * Builds a web-page share from ShareData and hands it to the Umeng ShareAction for a single
 * platform, started from the given activity.
 */
package com.star.thanos.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.star.thanos.data.bean.ShareData;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareManager {

    /**
     * Shares a web page (url, title, summary, cover thumbnail) to the given platform.
     */
    public static void doShare(Activity activity, ShareData data, SHARE_MEDIA media) {
        UMWeb web = new UMWeb(data.url);
        web.setTitle(data.title);
        web.setDescription(data.summary);
        // The thumbnail is optional: with no cover URL, the share goes out without an image.
        if (!TextUtils.isEmpty(data.cover)) {
            web.setThumb(new UMImage(activity, data.cover));
        }
        new ShareAction(activity).setPlatform(media).withMedia(web).share();
    }
}
