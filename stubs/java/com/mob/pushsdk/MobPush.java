// Stand-in for MobPush (com.mob.pushsdk): no push server; receivers are kept, and a test hands in a message the
// user opened through notifyMessageOpened.
package com.mob.pushsdk;

import android.content.Context;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class MobPush {
    private static final List<MobPushReceiver> RECEIVERS = new CopyOnWriteArrayList<>();
    private static final String REGISTRATION_ID = UUID.randomUUID().toString().replace("-", "");

    public static void addPushReceiver(MobPushReceiver receiver) {
        if (!RECEIVERS.contains(receiver)) RECEIVERS.add(receiver);
    }

    public static void removePushReceiver(MobPushReceiver receiver) {
        RECEIVERS.remove(receiver);
    }

    public static void getRegistrationId(MobPushCallback<String> callback) {
        callback.onCallback(REGISTRATION_ID);
    }

    public static void notifyMessageOpened(Context context, MobPushNotifyMessage message) {
        for (MobPushReceiver receiver : RECEIVERS) {
            receiver.onNotifyMessageOpenedReceive(context, message);
        }
    }
}
