/*
 * When the media player has prepared a clip, posts message 3 to the comment handler. Playback then
 * starts on the handler's looper instead of inside this callback.
 */
package com.ixvira.athena.widget.mine;

import android.media.MediaPlayer;

/**
 * Comment play prepared listener
 */
class CommentPlayPreparedListener implements MediaPlayer.OnPreparedListener {

    final MineCommentActivity activity;

    CommentPlayPreparedListener(MineCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.handler.sendEmptyMessage(3);
    }
}
