/*
 * Runs push work on its Looper's thread, chosen by msg.what: 1 carries a device token, 2 a JSON
 * payload to open, and 3 asks for a role tag resync. syncTags keeps the push service's tag in line
 * with the user's role, read through PalaceApplication.instance, and records it with SessionPrefs.
 */
package com.ixvira.athena;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ixvira.athena.api.SyncRequest;
import com.ixvira.athena.helper.PushRouter;
import com.ixvira.athena.helper.SessionPrefs;
import com.ixvira.seiya.util.FormatValidator;
import com.ixvira.seiya.util.JsonUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

public class MessageHandler extends Handler {
    private void syncTags() {
        String tag;
        if (PalaceApplication.instance.userData.mentor) {
            tag = "zeus_mentor";
        } else {
            tag = "zeus_stu";
        }

        // Nothing is sent when isSameTag matches the role tag against the stored userTag, so
        // repeated what=3 messages do no work.
        if (!FormatValidator.isSameTag(tag, PalaceApplication.instance.userTag)) {
            if (PalaceApplication.isMiui) {
                // Drops the account under the stored role tag before setting the role tag. The
                // tag is saved without waiting for a result.
                MiPushClient.unsetUserAccount(PalaceApplication.instance, PalaceApplication.instance.userTag, null);
                MiPushClient.setUserAccount(PalaceApplication.instance, tag, null);

                SessionPrefs.setPushTag(PalaceApplication.instance, tag);
            } else {
                // Off MIUI the UMeng tag calls run on a separate thread, and the tag is stored
                // only when UMeng answers ok.
                new TagSyncThread(this, tag).start();
            }
        }
    }

    private void handleRegistrationId(String deviceToken) {
        // instance is null until PalaceApplication.onCreate assigns it, and a token handled before
        // then is ignored.
        if (PalaceApplication.instance != null) {
            if (PalaceApplication.instance.userData != null) {
                syncTags();
            }

            SessionPrefs.setPushToken(PalaceApplication.instance, deviceToken);
            // The sync request is sent only when userId is positive.
            if (PalaceApplication.instance.userId > 0) new SyncRequest().execute();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: // UMeng registration id
                handleRegistrationId((String) msg.obj);
                break;

            case 2:
                String text = (String) msg.obj;
                // An empty payload keeps the previous messageModel, but the push screen is still
                // launched.
                if (!TextUtils.isEmpty(text)) {
                    PalaceApplication.messageModel = JsonUtils.fromJson(text, new MessageModelType(this));
                }
                PushRouter.launchFromPush();
                break;

            case 3:
                syncTags();
                break;
        }
    }
}
