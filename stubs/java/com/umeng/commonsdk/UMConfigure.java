// Stand-in for Umeng common's UMConfigure: the served AAR's bytecode has no stack map frames and fails
// verification under Robolectric, so start-up calls land here and do nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
