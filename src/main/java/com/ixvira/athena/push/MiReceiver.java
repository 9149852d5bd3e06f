/*
 * Receives Xiaomi push SDK callbacks. A pass-through message triggers a toast and records its
 * topic or alias. A notification click forwards its content to PalaceApplication's handler with
 * what 2. A successful register result forwards the first command argument with what 1.
 * onCommandResult stores the alias, account, topic or accept window named in successful commands
 * and builds a localized status string. Click and command callbacks keep the latest Context in the
 * static field.
 */
package com.ixvira.athena.push;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.seiya.util.ToastUtils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class MiReceiver extends PushMessageReceiver {

    /**
     * Null until a click or command result arrives; each later one overwrites it.
     */
    public static Context context;
    private long timestamp = -1;
    private String topic;
    private String alias;
    private String account;
    private String acceptStartTime;
    private String acceptEndTime;
    public MiReceiver() {}

    @Override
    public void onReceivePassThroughMessage(Context context,
            MiPushMessage message) {
        // mipush_message_arrived_text is formatted with the message content.
        String format = context.getString(R.string.mipush_message_arrived_text,
                message.getContent());
        ToastUtils.showShort(context,
                "onReceivePassThroughMessage is called. " + message.toString()+";;;"+format);

        // The topic takes priority; the alias is recorded only when the topic is empty.
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        }
        Message msg =Message.obtain();
        msg.obj = format;

    }

    @Override
    public void onNotificationMessageArrived(Context context,
            MiPushMessage message) {
    }

    @Override
    public void onNotificationMessageClicked(Context context,
            MiPushMessage message) {
    	MiReceiver.context = context;
        String content = message.getContent();

        Message msg = Message.obtain();
        // what 2 marks a notification click, the same code UMengPushHandler uses. obj stays null
        // when the content is empty.
        msg.what = 2;
        if (!TextUtils.isEmpty(content)) {

            msg.obj = content;
        }
        PalaceApplication.getMessageHandler().sendMessage(msg);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
    	MiReceiver.context = context;
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // A missing or short argument list gives null, e.g. a one-element list gives cmdArg1 set
        // and cmdArg2 null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments
                .get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments
                .get(1) : null);
        String log = null;
        if ("register".equals(command)) {
            // A result code of 0 counts as success in every branch.
            if (message.getResultCode() == 0L) {
                log = context.getString(R.string.register_success);
            } else {
                log = context.getString(R.string.register_fail);
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                alias = cmdArg1;
                log = context.getString(R.string.set_alias_success,  alias);
            } else {
                log = context.getString(R.string.set_alias_fail, message.getReason());
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                // Both set-alias and unset-alias store cmdArg1 into alias, and the two account
                // commands do the same for account.
                alias = cmdArg1;
                log = context.getString(R.string.unset_alias_success,
                        alias);
            } else {
                log = context.getString(R.string.unset_alias_fail,
                        message.getReason());
            }
        } else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                account = cmdArg1;
                log = context.getString(R.string.set_account_success,
                        account);
            } else {
                log = context.getString(R.string.set_account_fail,
                        message.getReason());
            }
        } else if ("unset-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                account = cmdArg1;
                log = context.getString(R.string.unset_account_success,
                        account);
            } else {
                log = context.getString(R.string.unset_account_fail,
                        message.getReason());
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                topic = cmdArg1;
                log = context.getString(R.string.subscribe_topic_success, topic);
            } else {
                log = context.getString(R.string.subscribe_topic_fail,
                        message.getReason());
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                // This branch leaves topic unchanged and formats the topic stored earlier.
                log = context.getString(R.string.unsubscribe_topic_success, topic);
            } else {
                log = context.getString(R.string.unsubscribe_topic_fail,
                        message.getReason());
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
                // Two arguments are read here as the start and end of the accept window.
                acceptStartTime = cmdArg1;
                acceptEndTime = cmdArg2;
                log = context.getString(R.string.set_accept_time_success,
                        acceptStartTime, acceptEndTime);
            } else {
                log = context.getString(R.string.set_accept_time_fail,
                        message.getReason());
            }
        } else {
            // For unknown commands only the reason is kept.
            log = message.getReason();
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments
                .get(0) : null);
        // Only a successful register forwards its first argument (what 1); other results are
        // dropped.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
            	Message msg = new Message();
            	msg.what = 1;
            	msg.obj = cmdArg1;
            	PalaceApplication.getMessageHandler().sendMessage(msg);
            }
        }
    }
}
