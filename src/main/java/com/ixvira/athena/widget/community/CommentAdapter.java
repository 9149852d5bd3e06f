/*
 * Shows community comments in a list and plays a comment's audio through one shared MediaPlayer
 * that is created on first use. getView reuses each row's CommentViewHolder through the view tag
 * and has it bind the comment and its position. playAudio loads that position's audio URL into the
 * shared player and prepares it; stopAudio releases the player, sets playingPosition back to -1
 * and redraws the list. Player events go to completion, prepared and error listeners built with
 * this adapter, and failed playback is reported as message 2 to a handler on the main looper.
 */
package com.ixvira.athena.widget.community;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.ixvira.athena.R;
import com.ixvira.athena.model.CommunityCommentItemData;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.BaseRefreshAdapter;

public class CommentAdapter extends BaseRefreshAdapter {

	MediaPlayer player;
	/**
	 * -1 means no row is playing, and stopAudio resets it to this value.
	 */
	int playingPosition = -1;
	BaseActivity activity;
	int defaultTextColor;
	Handler handler;
	boolean showReplies;
	
	public CommentAdapter(BaseActivity context, boolean showReplies){
		super(context);
		this.showReplies = showReplies;
		activity = context;
		defaultTextColor = 0xFF333333;
		handler = new AudioHandler(this, context.getMainLooper());
	}
	
    private void initMediaPlayer() {
    	player = new MediaPlayer();
    	player.setOnCompletionListener(new CommentAdapterCompletionListener(this));
    	player.setOnPreparedListener(new CommentAdapterPreparedListener(this));
    	player.setOnErrorListener(new CommentAdapterErrorListener(this));
    }
    
    /**
     * prepare() blocks the caller until the source is ready. A null URL, or an exception anywhere
     * in the try block, posts message 2 instead.
     */
    public void playAudio(int position){
		if (player == null){
			initMediaPlayer();
		}
		CommunityCommentItemData comment = (CommunityCommentItemData) items.get(position);
		String audioUrl = comment.getAudioUrl();
		if (audioUrl == null){
			handler.sendEmptyMessage(2);
		} else {
			try {
				boolean isPlaying = false;
				// isPlaying() throws IllegalStateException when the player is in an invalid state.
				// The player is then rebuilt with its listeners, and the local stays false so
				// stop() is skipped.
				try{
					isPlaying = player.isPlaying();
				} catch(IllegalStateException ex){
					player = null;
					initMediaPlayer();
				}
				if (isPlaying){
					player.stop();
				}
				player.reset();
				// Only URLs starting with http get the music stream type; other paths go to
				// setDataSource without it.
				if (audioUrl.startsWith("http")){
					player.setAudioStreamType(AudioManager.STREAM_MUSIC);
				}
				player.setDataSource(audioUrl);
				player.prepare();
			} catch(Exception ex){
				handler.sendEmptyMessage(2);
			}
		}
	}
    
    // stop playing the audio
    public void stopAudio(){
    	if (player != null){
	    	boolean isPlaying = false;
	    	// An invalid state here leaves a bare MediaPlayer in the field, and that player is
	    	// released just below in either case.
	    	try{
	    		isPlaying = player.isPlaying();
	    	} catch(IllegalStateException ex){
				player = null;
				player = new MediaPlayer();
	    	}
	    	if (isPlaying){
	    		player.stop();
	    	}
	    	try {
				player.release();
			} catch (Exception e) {
			}
    	}
    	
    	// The whole list is redrawn so every row binds again with playingPosition at -1.
    	playingPosition = -1;
    	notifyDataSetChanged();
    }
    
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommunityCommentItemData comment = (CommunityCommentItemData) items.get(position);
		CommentViewHolder holder = null;
		// Only a new row inflates the layout; a recycled row already carries the holder stored in
		// its tag here.
		if (convertView == null){
			holder = new CommentViewHolder(this);
			convertView = inflater.inflate(R.layout.layout_community_detail_comment_item, null);
			holder.initView(convertView);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		holder.bindData(comment, position);

		return convertView;
	}

}
