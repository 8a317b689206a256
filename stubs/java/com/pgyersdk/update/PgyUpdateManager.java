// Stand-in for the Pgyer update SDK (com.pgyersdk): there is never an update, so nothing is downloaded.
package com.pgyersdk.update;

public class PgyUpdateManager {
    public static void downLoadApk(String url) {
    }
}
