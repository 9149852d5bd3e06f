/*
 * Stops the adapter's audio by calling CommentAdapter.stopAudio each time the MediaPlayer reports
 * that playback has reached its end.
 */
package com.ixvira.athena.widget.community;

import android.media.MediaPlayer;

class CommentAdapterCompletionListener implements MediaPlayer.OnCompletionListener {
	final CommentAdapter adapter;

	CommentAdapterCompletionListener(CommentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		adapter.stopAudio();
	}
}
