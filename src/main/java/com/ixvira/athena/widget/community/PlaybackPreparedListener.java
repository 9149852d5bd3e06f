package com.ixvira.athena.widget.community;

import android.media.MediaPlayer;

class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
    
    PlaybackPreparedListener(CommunityAddRercordActivity owner) {
		activity = owner;
	}

    @Override
    public void onPrepared(MediaPlayer mp) {
        
        // Playback starts first, then jumps to the saved playPosition if there is one.
        activity.mediaPlayer.start();
        if (activity.playPosition > 0) {
            activity.mediaPlayer.seekTo(activity.playPosition);
        }
        
        activity.recorder.resume();
        
        // The record handler divides by playbackDuration for the progress percent and skips ticks
        // while it is 0.
        activity.playbackDuration = activity.mediaPlayer.getDuration();
        

        activity.isPlaying = true;
    }
    
    final CommunityAddRercordActivity activity;
}
