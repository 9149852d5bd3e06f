/*
 * Handles each message-poll response that MessageTimerTask starts. A successful reply is parsed
 * through MessageResponseType and its count is stored in SessionPrefs. When the count is positive,
 * the newest listed message goes to the service dialog, MainActivity's handler gets what 0, and
 * the unread badge is updated. A count of 0 clears the badge.
 */
package com.ixvira.athena.push;

import android.content.Context;

import com.android.volley.VolleyError;
import com.ixvira.athena.helper.MessageNotifier;
import com.ixvira.athena.helper.SessionPrefs;
import com.ixvira.athena.model.MessageModel;
import com.ixvira.athena.model.MessageResponse;
import com.ixvira.athena.widget.MainActivity;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.MapUtils;

import java.util.List;

class MessageCheckCallback extends BaseResponseListener {

    final MessageTimerTask timerTask;

    final MessageService service;

    MessageCheckCallback(MessageTimerTask timerTask, Context context, MessageService service) {
        super(context);
        this.timerTask = timerTask;
        this.service = service;
    }

    @Override
    public void onError(VolleyError vError) {
        timerTask.requesting = false;
    }

    @Override
    public void onSuccess(String data) {
        FFResponse<MessageResponse> response = JsonUtils.fromJson(data,
                new MessageResponseType(this));
        // All success handling runs only while MainActivity.messageHandler is set. Otherwise the
        // reply changes neither prefs nor the badge.
        if (MainActivity.messageHandler != null) {
            int count = 0;
            if (response != null && "success".equals(response.status)
                    && response.data != null) {
                count = response.data.count;
                SessionPrefs.setMessageCount(timerTask.service.application,
                        response.data.count);
                if (response.data.count > 0) {

                    List<MessageModel> msgs = response.data.messageList;
                    if (!MapUtils.isEmpty(msgs)) {
                        // The last element of messageList is shown. MessageService skips it when
                        // its dialog is already showing.
                        timerTask.service.showMessage(msgs.get(msgs.size() - 1));
                    }

                    if (MainActivity.messageHandler != null) {
                        MainActivity.messageHandler.sendEmptyMessage(0);
                    }
                    MessageNotifier.showUnreadCount(context, count);
                }
            }

            // count stays 0 on a null reply, a non-"success" status or null data, so each of these
            // also clears the badge.
            if (count == 0) {
                MessageNotifier.clearUnreadCount(context);
            }
            timerTask.requesting = false;

        }
    }

}
