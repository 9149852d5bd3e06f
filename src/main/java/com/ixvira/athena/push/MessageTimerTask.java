/*
 * Timer task that starts a message fetch on each tick, reusing one MessageCheckCallback. It sets
 * requesting, and the callback clears it when the reply arrives.
 */
package com.ixvira.athena.push;

import com.ixvira.athena.api.RequestDispatcher;
import com.ixvira.seiya.service.BaseResponseListener;

import java.util.TimerTask;

class MessageTimerTask extends TimerTask {

    private BaseResponseListener messageRequest;

    final MessageService service;

    public MessageTimerTask(MessageService srvcie) {
        this.service = srvcie;
        // Reads service.application, so the service must already have passed onCreate.
        messageRequest = new MessageCheckCallback(this, service.application, service);
    }

    boolean requesting;

    @Override
    public void run() {
        requesting = true;
        RequestDispatcher.instance.fetchMessages(messageRequest);
    }
}
