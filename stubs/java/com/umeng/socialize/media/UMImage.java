// Stand-in for Umeng share/sign-in (com.umeng.socialize): an image to share (nothing is sent).
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {
    public UMImage(Context context, File file) {
    }

    public UMImage(Context context, String url) {
    }
}
