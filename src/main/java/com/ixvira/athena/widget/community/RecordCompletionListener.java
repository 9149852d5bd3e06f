/*
 * When playback of the recording reaches its end, the player calls this listener, which hands
 * control to the owning activity's resetPlayback.
 */
package com.ixvira.athena.widget.community;

import android.media.MediaPlayer;

class RecordCompletionListener implements MediaPlayer.OnCompletionListener {

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.resetPlayback();
        
    }
    
    RecordCompletionListener(CommunityAddRercordActivity owner) {
		activity = owner;
	}

    final CommunityAddRercordActivity activity;
}
