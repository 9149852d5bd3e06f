/*
 * Builds the badge broadcast from the app's own launch intent, which names the activity class the
 * launcher needs, and sends it. clearUnreadCount sends a count of 0.
 */
package com.ixvira.athena.helper;

import android.content.Context;
import android.content.Intent;

/**
 * The unread count on the launcher icon, sent as the badge broadcast that launchers listen for.
 */
public class MessageNotifier {

    public static void showUnreadCount(Context context, int count) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Without a launch intent or its component there is no class name to send, so the method
        // returns without broadcasting.
        if (launch == null || launch.getComponent() == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launch.getComponent().getClassName());
        context.sendBroadcast(intent);
    }

    public static void clearUnreadCount(Context context) {
        showUnreadCount(context, 0);
    }
}
