/*
 * Dispatches messages on the looper it is given to drive comment audio playback. Message 1 starts
 * a CommunityLoadTask for the position in the message data, message 2 stops audio and shows a long
 * playback-error toast, and message 3 starts the adapter's player.
 */
package com.ixvira.athena.widget.community;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixvira.seiya.util.ToastUtils;

class AudioHandler extends Handler {

    final CommentAdapter adapter;

    AudioHandler(CommentAdapter adapter,Looper looper) {
        super(looper);
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // A message without a "position" entry loads position 0.
                new CommunityLoadTask(this).execute(msg.getData().getInt("position", 0));
                break;
            case 2:
                adapter.stopAudio();
                ToastUtils.showLong(adapter.activity, "播放出现问题");
                break;
            case 3:
                adapter.player.start();
                break;
        }
    }
}
