/*
 * Adapter for the message list. BaseRefreshAdapter does the list work, and each row gets a new
 * MessageActivity.MessageHolder built with the owning activity.
 */
package com.ixvira.athena.widget.mine;

import android.content.Context;

import com.ixvira.athena.model.MessageModel;
import com.ixvira.athena.widget.BaseSwipeActivity;

/**
 * Message rows, each bound by a MessageHolder of the owning activity.
 */
class MessageAdapter extends BaseSwipeActivity.BaseRefreshAdapter<MessageModel> {
    final MessageActivity messageActivity;

    MessageAdapter(final MessageActivity activity, final Context context, final int layoutId) {
        super(context, layoutId);
        messageActivity = activity;
    }

    @Override
    public MessageActivity.MessageHolder createViewHolder() {
        // MessageHolder needs the activity, which is why the adapter takes it at construction.
        return new MessageActivity.MessageHolder(messageActivity);
    }
}
