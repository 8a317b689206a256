// Stand-in for MobPush (com.mob.pushsdk): a notification with its extras.
package com.mob.pushsdk;

import java.util.HashMap;

public class MobPushNotifyMessage {
    private final String content;
    private final HashMap<String, String> extras;

    public MobPushNotifyMessage(String content, HashMap<String, String> extras) {
        this.content = content;
        this.extras = extras;
    }

    public HashMap<String, String> getExtrasMap() {
        return extras;
    }

    @Override
    public String toString() {
        return "MobPushNotifyMessage{content=" + content + ", extras=" + extras + "}";
    }
}
