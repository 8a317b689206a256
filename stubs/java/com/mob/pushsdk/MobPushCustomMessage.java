// Stand-in for MobPush (com.mob.pushsdk): a custom (silent) message; none arrive without a push server.
package com.mob.pushsdk;

public class MobPushCustomMessage {
}
