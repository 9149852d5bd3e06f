/*
 * When the MediaPlayer finishes preparing, posts message code 3 to the comment adapter's handler,
 * so the reaction runs from the handler's queue.
 */
package com.ixvira.athena.widget.community;

import android.media.MediaPlayer;

class CommentAdapterPreparedListener implements MediaPlayer.OnPreparedListener{
    final CommentAdapter adapter;

    CommentAdapterPreparedListener(final CommentAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        adapter.handler.sendEmptyMessage(3);
    }
}
