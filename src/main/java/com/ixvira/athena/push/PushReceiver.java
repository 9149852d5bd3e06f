/*
 * Handles broadcasts from the Getui push SDK, branching on the integer "action" extra of the
 * received intent. A pass-through message sends a delivery receipt, then reuses the same intent to
 * open MainActivity or SplashActivity and leaves the payload in PalaceApplication.pushMsg for that
 * screen. A client-id broadcast caches the id when the application has no push token yet. The
 * static pushContext is set on every receive before updateContent reads it, so updateContent
 * depends on being called from onReceive.
 */
package com.ixvira.athena.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.igexin.sdk.PushManager;
import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.utils.UserUtils;
import com.ixvira.athena.widget.MainActivity;
import com.ixvira.athena.widget.SplashActivity;

public class PushReceiver extends BroadcastReceiver {
    /**
     * Application context captured on each broadcast; updateContent uses it to pick the target
     * screen and to start the activity.
     */
    public static Context pushContext;

    @Override public void onReceive(Context context, Intent intent) {
        // 透传消息的处理
        Bundle bundle = intent.getExtras();

        Log.e("PUSH RECEIVER", "onReceive() action=" + bundle.getInt("action"));

        // Must be assigned before the switch, because the pass-through branch calls updateContent,
        // which dereferences this field.
        pushContext = context.getApplicationContext();

        switch (bundle.getInt("action")) {
            // 收到透传消息
            case 10001:
                // 获取透传数据
                byte[] payload = bundle.getByteArray("payload");

                // Both ids go back to the SDK in the feedback call below, so the receipt can be
                // matched to this message.
                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");

                // 第三方回执调用接口
                boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
                Log.e("第三方回执接口调用", (result ? "成功" : "失败"));

                // The payload is decoded with the platform default charset only for logging; the
                // raw bytes are what get stored.
                if (payload != null) {
                    String data = new String(payload);
                    Log.d("PUSH RECEIVER", "receiver payload : " + data);
                }

                // Runs even when the payload is null or empty; in that case an earlier value of
                // pushMsg is left in place.
                updateContent(intent, payload);

                break;
            // 获取ClientID(CID)
            case 10002:
                // 尚未缓存时缓存CID
                String cid = bundle.getString("clientid");
                // The id is cached only when the application object exists and has no token yet,
                // so a later broadcast with a different id is not cached once a token is set.
                if (PalaceApplication.instance != null && PalaceApplication.instance.pushToken == null) {
                    UserUtils.cacheGeTuiClientToken(PalaceApplication.instance, cid);
                }
                Log.e("MY CLIENT ID", cid);
                break;
            case 10006:
                Log.e("THIRD", bundle.toString());
                break;
            default:
                break;
        }
    }

    private void updateContent(Intent intent, byte[] payload) {

        // MainActivity is chosen only when the application instance exists and the app reports
        // running; any other case goes through SplashActivity.
        if (PalaceApplication.instance != null && UserUtils.isAppRunning(pushContext)) {
            // 应用正在运行
            intent.setClass(pushContext, MainActivity.class);
        } else {
            intent.setClass(pushContext, SplashActivity.class);
            Log.e("TTT", "START Splash");
        }

        if(payload !=null && payload.length > 0){
            PalaceApplication.pushMsg = payload;
        }

        // NEW_TASK is needed because the start comes from an application context rather than an
        // activity; CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target. The
        // received intent keeps its extras, so the activity sees the same bundle.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        pushContext.getApplicationContext().startActivity(intent);
    }
}
