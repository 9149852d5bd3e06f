// Stand-in for the Xiaomi MiPush SDK's MiPushClient: register and account calls answer, as the MiPush service does, with a command result broadcast to the app's PushMessageReceiver.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.UUID;

public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
        answer(context, "register", UUID.randomUUID().toString());
    }

    public static void unregisterPush(Context context) {
    }

    public static void setUserAccount(Context context, String account, String category) {
        answer(context, "set-account", account);
    }

    public static void unsetUserAccount(Context context, String account, String category) {
        answer(context, "unset-account", account);
    }

    private static void answer(Context context, String command, String arg) {
        MiPushCommandMessage message = new MiPushCommandMessage();
        message.setCommand(command);
        message.setCommandArguments(Arrays.asList(arg));
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION).setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.KEY_MESSAGE, message));
    }
}
