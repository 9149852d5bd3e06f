/*
 * Handles comment audio messages on the looper passed in. Message 1 plays the clip at the bundled
 * position on a background task. Message 2 stops playback and shows a long error toast. Message 3
 * starts the activity's media player.
 */
package com.ixvira.athena.widget.mine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixvira.seiya.util.ToastUtils;

/**
 * Comment handler
 */
class CommentHandler extends Handler {

    final MineCommentActivity activity;

    CommentHandler(MineCommentActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // A message without a position key plays position 0.
                new CommentLoadTask(this).execute(msg.getData().getInt("position", 0));
                break;
            case 2:
                activity.stopAudio();
                ToastUtils.showLong(activity.application2, "播放出现问题");
                break;
            case 3:
                activity.mediaPlayer.start();
                break;
        }
    }
}
