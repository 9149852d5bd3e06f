package com.ixvira.athena.widget.mine;

import android.os.AsyncTask;

/**
 * Comment load task
 */
class CommentLoadTask extends AsyncTask {

    final CommentHandler handler;

    CommentLoadTask(CommentHandler handler) {
        this.handler = handler;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Runs playAudio off the main thread. params[0] must be an Integer position.
        handler.activity.playAudio((Integer) params[0]);
        return null;
    }
}
