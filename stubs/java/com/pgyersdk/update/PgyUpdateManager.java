// Stand-in for the Pgyer update SDK (com.pgyersdk): the SDK would download the update's APK and install it; this
// stand-in does neither, as there is no installer here.
package com.pgyersdk.update;

public class PgyUpdateManager {
    public static void downLoadApk(String url) {
    }
}
