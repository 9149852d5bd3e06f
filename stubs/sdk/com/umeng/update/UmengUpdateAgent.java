// Stand-in for the UMeng update SDK's UmengUpdateAgent: every check answers "no update" (status 1).
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
    private static UmengUpdateListener listener;

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void update(Context context) {
        // Answers at once, with no server check, unlike UMeng's agent.
        if (listener != null) listener.onUpdateReturned(1, new UpdateResponse());
    }

    public static void forceUpdate(Context context) {
        update(context);
    }

    public static void showUpdateDialog(Context context, UpdateResponse updateInfo) {
    }
}
