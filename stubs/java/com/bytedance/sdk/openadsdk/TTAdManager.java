// Stand-in for Pangle ads (com.bytedance.sdk.openadsdk): no ads are served, so a splash ad request fails at once.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return (adSlot, listener, timeout) -> listener.onError(-1, "no ad available");
    }
}
