/*
 * AsyncTask that, off the main thread, calls playAudio on the owner's adapter with the first
 * parameter cast to Integer.
 */
package com.ixvira.athena.widget.community;

import android.os.AsyncTask;

class CommunityLoadTask extends AsyncTask {

    final AudioHandler owner;

    CommunityLoadTask(AudioHandler owner) {
        this.owner = owner;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        owner.adapter.playAudio((Integer) params[0]);
        return null;
    }
}
