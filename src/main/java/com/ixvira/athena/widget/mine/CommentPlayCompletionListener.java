package com.ixvira.athena.widget.mine;

import android.media.MediaPlayer;

/**
 * Comment play completion listener
 */
class CommentPlayCompletionListener implements MediaPlayer.OnCompletionListener {

    final MineCommentActivity activity;

    CommentPlayCompletionListener(MineCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // A finished clip runs the same stopAudio that the handler uses for playback errors.
        activity.stopAudio();
    }
}
