// Stand-in for Umeng share/sign-in (com.umeng.socialize): platform keys are not needed without a real SDK.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }
}
