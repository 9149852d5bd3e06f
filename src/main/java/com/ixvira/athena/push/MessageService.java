/*
 * Unbound background service that polls for messages on a Timer. The first start command schedules
 * MessageTimerTask to run after 3 seconds and then every 5 seconds, and onDestroy cancels the
 * timer. showMessage creates a single MessageDialog on first use and does nothing while that
 * dialog is visible.
 */
package com.ixvira.athena.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.model.MessageModel;
import com.ixvira.athena.widget.mine.MessageDialog;

import java.util.Timer;

public class MessageService extends Service {

    PalaceApplication application;

    private Timer timer;

    private boolean scheduled;

    public MessageService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        timer = new Timer();
        // Must be set here because MessageTimerTask's constructor reads application.
        application = (PalaceApplication) getApplicationContext();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only the first start command schedules the polling task; later starts reuse it.
        if (!scheduled) {
            scheduled = true;
            timer.schedule(new MessageTimerTask(this), 3000, 5000);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private MessageDialog dialog;

    final void showMessage(MessageModel message) {
        if (dialog == null) {
            dialog = new MessageDialog((PalaceApplication) getApplicationContext());
        }
        if (!dialog.isShowing()) {
            dialog.showMessage(message);
        }
    }

}
