// Stand-in for Umeng share/sign-in (com.umeng.socialize): sharing reports success without sending anything; the
// host/test part reads what was shared last from lastShared ("<platform> <web url>").
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private UMWeb web;
    public static String lastShared;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedias(UMImage... images) {
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        lastShared = platform + (web == null ? "" : " " + web.toUrl());
        if (listener != null) {
            listener.onStart(platform);
            listener.onResult(platform);
        }
    }
}
