/*
 * A list adapter that shows chat messages in two bubble layouts, incoming on the left and outgoing
 * on the right, and plays each message's audio through one shared MediaPlayer. Tapping a bubble
 * stores its position in nowPlay, then either reports onStart to the OnPlayChangeListener or calls
 * playMusic directly. playMusic resolves the path with getLocalPath, resets the player and
 * prepares it; the prepared callback starts playback. Completion and error events go to the
 * listener, and playNext moves nowPlay forward by one. The listener must be set before the player
 * is first built, because resetMediaPlayer wires it only at that moment.
 */
package com.ixvira.athena.widget.interview;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvira.athena.R;
import com.ixvira.athena.model.ChatMsgEntity;
import com.ixvira.athena.utils.BaseConstant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatMsgViewAdapter extends BaseAdapter {
	private static final String TAG = ChatMsgViewAdapter.class.getSimpleName();

	/**
	 * The values 0 and 1 are returned by getItemViewType and must stay below the 2 reported by
	 * getViewTypeCount.
	 */
	public static interface IMsgViewType {
		int IMVT_COM_MSG = 0;
		int IMVT_TO_MSG = 1;
	}
	
	/**
	 * Besides its three adapter events, this listener is attached to the MediaPlayer as its
	 * completion and error listener in resetMediaPlayer.
	 */
	public static interface OnPlayChangeListener extends MediaPlayer.OnCompletionListener,MediaPlayer.OnErrorListener{
		void onChange();
		void onOver();
		void onStart();
	}
	OnPlayChangeListener onPlayChange;
	
	public void setOnPlayChange(OnPlayChangeListener onPlayChange) {
		this.onPlayChange = onPlayChange;
	}

	private List<ChatMsgEntity> coll;

	private Context ctx;

	private LayoutInflater mInflater;

	/**
	 * Only the list is cleared and notifyDataSetChanged is not called, so the list view changes on
	 * the next addMsg.
	 */
	public void refresh() {
		coll.clear();
	}

	public void addMsg(ChatMsgEntity entity) {
		coll.add(entity);
		this.notifyDataSetChanged();
	}

	/**
	 * A null list adds nothing but still triggers a notify.
	 */
	public void addMsg(List<ChatMsgEntity> entity) {
		if (entity != null)
			coll.addAll(entity);
		this.notifyDataSetChanged();
	}


	public ChatMsgViewAdapter(Context context) {
		ctx = context;
		coll = new ArrayList<ChatMsgEntity>();
		mInflater = LayoutInflater.from(context);
	}
	
	/**
	 * With four items and nowPlay at 2, 2 < 3, so onChange fires and position 3 plays; at nowPlay
	 * 3 only onOver fires.
	 */
	public void playNext() {
		if (nowPlay < getCount() - 1){
			if(onPlayChange!=null)
				onPlayChange.onChange();
			playMusic(nowPlay+1);
		}else{
			if(onPlayChange!=null)
				onPlayChange.onOver();
		}
	}
	
	public int getNowPlay() {
		return nowPlay;
	}

	public void setNowPlay(int nowPlay) {
		Log.e("nowP", nowPlay+"");
		this.nowPlay = nowPlay;
	}
	/**
	 * Set on tap and by playMusic; clearing the list in refresh leaves it unchanged.
	 */
	int nowPlay = 0;

	public int getCount() {
		return coll.size();
	}

	public ChatMsgEntity getItem(int position) {
		return coll.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	
	public int getItemViewType(int position) {
		ChatMsgEntity entity = coll.get(position);

		return entity.isComMsg() ? IMsgViewType.IMVT_COM_MSG : IMsgViewType.IMVT_TO_MSG;
	}

	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * A new layout is inflated on every call, chosen by the message direction.
	 */
	public View getView(final int position, View convertView, final ViewGroup parent) {
		ChatMsgEntity entity = coll.get(position);
		boolean isComMsg = entity.isComMsg();

		View view;
		if (isComMsg)
			view = mInflater.inflate(R.layout.chatting_item_msg_text_left, null);
		else
			view = mInflater.inflate(R.layout.chatting_item_msg_text_right, null);
		
		View tvContentLay =view.findViewById(R.id.tv_chatcontent_lay);
		TextView tvContent = ((TextView) view.findViewById(R.id.tv_chatcontent));
		TextView tvTip = (TextView) view.findViewById(R.id.ask_tip);
		TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
		ImageView tvVoiceImage = (ImageView) view.findViewById(R.id.chat_item_play);
		// The click handler reads the position from this tag rather than from the captured
		// argument.
		tvContentLay.setTag(position);
		tvContentLay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int position = (Integer) v.getTag();

				setNowPlay(position);
				if(onPlayChange!=null)
					onPlayChange.onStart();
				else
					playMusic(position);
			}
		});

		// Only incoming messages change the tip row's visibility.
		if (isComMsg) {
			
			if (!TextUtils.isEmpty(entity.getTip())) {
				tvTip.setVisibility(View.VISIBLE);
				tvTip.setText("Tips:" + entity.getTip());
			}else{
				tvTip.setVisibility(View.GONE);
			}
		}
		// The voice icon and duration appear only when the message has a save path.
		if (entity.getSavePath() != null) {
			tvVoiceImage.setVisibility(View.VISIBLE);
			tvTime.setText(entity.getTime());
		}else{
			tvVoiceImage.setVisibility(View.GONE);
		}
		if (entity.getText() != null)
			tvContent.setText(entity.getText());
		return view;
	}
	/**
	 * Returns null for an out-of-range index or a missing path. A relative ".amr" name such as
	 * "a.amr" becomes BaseConstant.APP_TEMP + "a.amr" only if that file exists; otherwise the
	 * name, like any "http" URL, is returned unchanged.
	 */
	private String getLocalPath(final int index) {
		if (index >= 0 && index < getCount()) {
			// 音乐对象
			String name = getItem(index).getSavePath();
			if (name == null) {
				Log.e("play_path", "音乐空");
				return null;
			}
			// 是否下载完成
			if (name.contains(".amr") && !name.startsWith("http")) {
				File audioFile = new File(BaseConstant.APP_TEMP + name);
				if (audioFile.exists()) {
					name = BaseConstant.APP_TEMP + name;
				}
			}
			
			return name;
		}
		return null;
	}
	/**
	 * 音乐播放
	 * @param pos 播放音乐在list中的位置
	 */
	public void playMusic(int pos) {
		if (mMediaPlayer == null) {
			resetMediaPlayer();
		}
		String name = getLocalPath(pos);
		if (name == null) {
			return;
		}
		// nowPlay changes only after the path resolves, so an invalid pos keeps the previous
		// index.
		nowPlay = pos;
		try {
			Log.e("PLAYING", String.format("pos : %s, name : %s", pos, name));
			boolean isPlaying = false;
			// isPlaying throws IllegalStateException on a released or broken player; a new player
			// is then built and treated as idle.
			try{
				isPlaying = mMediaPlayer.isPlaying();
			}catch (IllegalStateException e) {
				mMediaPlayer = null;
				resetMediaPlayer();
			}
			if (isPlaying) {
				mMediaPlayer.stop();
			}
			mMediaPlayer.reset();
			if (name.startsWith("http")) {
				mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			}
			mMediaPlayer.setDataSource(name);
			// prepare blocks until the source is ready, even for http streams; the prepared
			// listener then starts playback.
			mMediaPlayer.prepare();
		} catch (Exception e) {
			if(onPlayChange!=null)
				onPlayChange.onError(mMediaPlayer, 0, 0);
		}

	}
	private MediaPlayer mMediaPlayer;

	private void resetMediaPlayer() {
		mMediaPlayer = new MediaPlayer();
		if(onPlayChange!=null){
			mMediaPlayer.setOnErrorListener(onPlayChange);
			mMediaPlayer.setOnCompletionListener(onPlayChange);
		}
		mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				mMediaPlayer.start();
			}
		});
	}
	
	/**
	 * The field keeps the released instance, so the next playMusic gets IllegalStateException from
	 * isPlaying and builds a fresh player.
	 */
	public void stopMusic() {
		if (mMediaPlayer != null) {
			boolean isPlaying = false;
			try{
				isPlaying = mMediaPlayer.isPlaying();
			}catch (IllegalStateException e) {
				mMediaPlayer = null;
				mMediaPlayer = new MediaPlayer();
			}
			if (isPlaying) {
				mMediaPlayer.stop();
			}
			try{
				mMediaPlayer.release();
			}catch(Exception e) {
				
			}
		}
	}

	static class ViewHolder {
		public View tvContentLay;
		public TextView tvTip;
		public ImageView tvVoiceImage;
		public TextView tvTime;
		public TextView tvContent;
		public boolean isComMsg = true;
	}

}
