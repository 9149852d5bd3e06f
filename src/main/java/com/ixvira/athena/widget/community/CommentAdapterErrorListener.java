/*
 * Forwards MediaPlayer errors to the comment adapter's handler as message code 2, and returns
 * false so the player also calls its completion listener.
 */
package com.ixvira.athena.widget.community;

import android.media.MediaPlayer;

class CommentAdapterErrorListener implements MediaPlayer.OnErrorListener {
    final CommentAdapter adapter;

    CommentAdapterErrorListener(final CommentAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        adapter.handler.sendEmptyMessage(2);
        return false;
    }
}
