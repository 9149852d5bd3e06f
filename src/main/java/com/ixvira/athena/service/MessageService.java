/*
 * Background service that polls the server for new messages while a user is logged in. onCreate
 * creates the timer and keeps the application object, onStartCommand schedules one MessageTask,
 * and onDestroy cancels the timer. Each tick calls UserService.pullMessage unless a request is
 * still in flight; the response caches the unread count, shows the newest message in a dialog,
 * signals MainActivity's handler and updates the unread badge. The dialog, the in-flight flag and
 * the timer are shared between the timer thread and the Volley callbacks.
 */
package com.ixvira.athena.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.android.volley.VolleyError;
import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.helper.MessageNotifier;
import com.ixvira.athena.model.MessageModel;
import com.ixvira.athena.model.MessageResponse;
import com.ixvira.athena.utils.UserUtils;
import com.ixvira.athena.widget.MainActivity;
import com.ixvira.athena.widget.mine.MessageDialog;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.service.VolleyListener;
import com.ixvira.seiya.util.MapUtils;
import com.ixvira.seiya.util.JsonUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.codehaus.jackson.type.TypeReference;

public class MessageService extends Service {
    public static final String KEY_HANDLER = "message_handler";
    private Timer messageTimer;
    /**
     * Set on the first start command so repeated startService calls do not add more tasks to the
     * same timer.
     */
    private boolean scheduled;
    private PalaceApplication mContext;
    private MessageDialog messageDialog;

    @Nullable @Override public IBinder onBind(Intent intent) {
        return null;
    }

    @Override public void onCreate() {
        super.onCreate();
        messageTimer = new Timer();
        // The cast requires the application class to be PalaceApplication; MessageTask reads login
        // state and caches counts through it.
        mContext = (PalaceApplication) getApplicationContext();
    }

    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        // The first poll runs after 3 s, then every 5 s. Only the first start command schedules
        // the task; later starts reuse it.
        if (!scheduled) {
            scheduled = true;
            messageTimer.schedule(new MessageTask(), 3000, 5000);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void showSystemDialog(MessageModel messageModel) {
        // The dialog is created lazily with the application context and reused for every later
        // message.
        if (messageDialog == null) {
            messageDialog = new MessageDialog((PalaceApplication) getApplicationContext());
        }

        // While a dialog is already showing, a newer message is not displayed; the next poll may
        // show it.
        if (!messageDialog.isShowing()) {
            messageDialog.showMessage(messageModel);
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // A cancelled Timer cannot be rescheduled, so a later start needs onCreate to run again.
        messageTimer.cancel();
    }

    class MessageTask extends TimerTask {
        /**
         * Marks a request in flight: the timer fires every 5 s, and ticks that come while a
         * response is pending are skipped; both callbacks reset it.
         */
        private boolean isReq;
        private VolleyListener messageListener = new VolleyListener(mContext) {
            @Override public void onErrorResponse(VolleyError err) {
                isReq = false;
            }

            @Override public void onResponse(String str) {
                FFResponse<MessageResponse> response = JsonUtils.fromJson(str, new TypeReference<FFResponse<MessageResponse>>() {
                });
                // While MainActivity.messageHandler is null, nothing is cached, shown or
                // signalled; only the in-flight flag is reset below.
                if (MainActivity.messageHandler != null) {
                    if (response != null && "success".equals(response.status)) {
                        UserUtils.cacheMessageCount(mContext, response.data.count);
                        // Only the last entry is shown: with count 3 and a list of three messages,
                        // the dialog gets list.get(2).
                        if (response.data.count > 0) {
                            List<MessageModel> list = response.data.messageList;
                            if (!MapUtils.isEmpty(list)) {
                                showSystemDialog(list.get(list.size() - 1));
                            }
                            if (MainActivity.messageHandler != null) {
                                MainActivity.messageHandler.sendEmptyMessage(0);
                            }
                        }
                        // Called for every successful response, including a count of zero, so the
                        // badge follows the server count.
                        MessageNotifier.showUnreadCount(context, response.data.count);
                    }
                }

                isReq = false;
            }
        };

        @Override public void run() {
            if (!isReq) {
                // When nobody is logged in no request is made and the flag stays false, so the
                // next tick checks again.
                if (mContext.isLoggedIn()) {
                    isReq = true;
                    UserService.pullMessage(messageListener);
                }
            }
        }
    }
}
