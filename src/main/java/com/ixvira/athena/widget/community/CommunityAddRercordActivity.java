/*
 * Records a voice clip to a fixed MP3 file on external storage, plays it back and uploads it.
 * Mp3Recorder writes at 44100 Hz into filePath, draws into the VisualizerView and reports to
 * CommunityRecordHandler. The record button toggles between start and finish, while the play
 * button creates or reuses one MediaPlayer that reads the same file. isRecording and isPlaying
 * track the two toggles, and resetButtons returns the controls to their idle state. Confirm shows
 * a progress dialog and hands the file to AudioUploader with a callback bound to this activity;
 * onDestroy finishes the recorder and releases the player.
 */
package com.ixvira.athena.widget.community;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixvira.athena.R;
import com.ixvira.athena.lamemp3recode.Mp3Recorder;
import com.ixvira.athena.lamemp3recode.VisualizerView;
import com.ixvira.athena.api.AudioUploader;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.PreloadDialog;
import com.ixvira.seiya.util.ToastUtils;

import java.io.File;

public class CommunityAddRercordActivity extends BaseActivity implements
		View.OnClickListener {

	ImageButton playButton;
	ImageButton stopButton;
	ImageButton recordButton;
	TextView timeText;
	TextView cancelButton;
	TextView confirmButton;
	VisualizerView visualizer;
	MediaPlayer mediaPlayer;

	boolean isRecording = false;
	boolean isPlaying = false;
	/**
	 * The recorder, the player and the upload all use this one path.
	 */
	final String filePath = Environment.getExternalStorageDirectory() + "/Music/"
			+ "mezzo.mp3";
	/**
	 * Saved from the player's current position by pausePlayback and set to zero by resetPlayback.
	 */
	int playPosition = 0;

	Mp3Recorder recorder;
	int playbackDuration;
	String[] audioProjection = {
			MediaStore.Audio.Media.TITLE,
			MediaStore.Audio.Media.DURATION,
			MediaStore.Audio.Media.DATA,
			MediaStore.Audio.Media.DISPLAY_NAME
	};
	
	/**
	 * time is in milliseconds. For example, 65042 gives minute 1, second 5 and millis 42, shown as
	 * 01:05.042; past 99 minutes the minute part simply grows to three digits.
	 */
	void updateTimeText(long time) {
		int minute = (int) (time / (1000 * 60));
		int second = (int) ((time % (1000 * 60)) / 1000);
		int millis = (int) (time % 1000);
		String minuteText = minute > 9 ? "" + minute : "0" + minute;
		String secondText = second > 9 ? "" + second : "0" + second;
		String millisText = millis + "";
		if (millis < 10){
			millisText = "00" + millis;
		}
		else if (millis < 100){
			millisText = "0" + millis;
		}
		timeText.setText(minuteText + ":" + secondText + "." + millisText);
	}

	private void initViews() {
		playButton = (ImageButton) findViewById(R.id.ib_play_audio);
		recordButton = (ImageButton) findViewById(R.id.ib_record_audio);
		stopButton = (ImageButton) findViewById(R.id.ib_stop_audio);
		timeText = (TextView) findViewById(R.id.tv_record_time);
		visualizer = (VisualizerView) findViewById(R.id.visualizer_audio);
		cancelButton = (TextView) findViewById(R.id.tv_record_cancel);
		confirmButton = (TextView) findViewById(R.id.tv_record_done);
		visualizer.getViewTreeObserver().addOnGlobalLayoutListener(
				new CommunityAddRecordLayoutListener(this));
		recorder = new Mp3Recorder(filePath, 44100, visualizer);
		recorder.setHandler(new CommunityRecordHandler(this));
		playButton.setOnClickListener(this);
		stopButton.setOnClickListener(this);
		recordButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		resetButtons();
	}
	
	final void resetButtons(){
		recordButton.setImageResource(R.drawable.icon_mic);
		recordButton.setEnabled(true);
		playButton.setImageResource(R.drawable.icon_play);
		playButton.setEnabled(false);
		stopButton.setEnabled(false);
		confirmButton.setEnabled(false);
		timeText.setText("最长可录180s");
	}
	
	/**
	 * getCurrentPosition runs outside the try block, so mediaPlayer must be non-null here. If
	 * stopping fails, the field is set to null and the next startPlayback builds a new player.
	 */
	private void pausePlayback(){
		playPosition = mediaPlayer.getCurrentPosition();
		isPlaying = false;
		try {
			if (mediaPlayer.isPlaying()){
				mediaPlayer.stop();
			}
		} catch(Exception ex){
			mediaPlayer = null;
		}
		recorder.pause();
		playButton.setImageResource(R.drawable.icon_play);
	}

	private void startPlayback() {
		if (mediaPlayer == null){
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setOnCompletionListener(new RecordCompletionListener(this));
		}
		try {
			// This local shadows the isPlaying field, so only the player's own state is checked
			// here.
			boolean isPlaying = false;
			try{
				isPlaying = mediaPlayer.isPlaying();
			} catch(IllegalStateException ex){
				mediaPlayer = null;
				mediaPlayer = new MediaPlayer();
			}
			if (isPlaying){
				mediaPlayer.stop();
			}
			mediaPlayer.reset();
			mediaPlayer.setDataSource(filePath);
			mediaPlayer.prepare();
			mediaPlayer.setOnPreparedListener(new PlaybackPreparedListener(this));
		} catch(Exception ex){
			playButton.setImageResource(R.drawable.icon_play);
			ToastUtils.showShort(this, "播放失败");
		}
	}
	
	final void resetPlayback(){
		playPosition = 0;
		isPlaying = false;
		try {
			if (mediaPlayer.isPlaying()){
				mediaPlayer.stop();
			}
		} catch(Exception ex){
			mediaPlayer = null;
		}
		// The recorder is cancelled as part of the reset, so both the stop button and onDestroy go
		// through this call.
		recorder.cancel();
		playButton.setImageResource(R.drawable.icon_play);
	}
	
	PreloadDialog loadingDialog;
	
	public void showProgress(String message){
		if (loadingDialog == null){
			loadingDialog = new PreloadDialog(this);
		}
		if (message != null){
			loadingDialog.setMessage(message);
		}
		if (!loadingDialog.isShowing()){
			loadingDialog.show();
		}
	}
	
	public void uploadRecording(){
		File file = new File(filePath);
		// The progress dialog is shown before the upload starts, and UploadAudioCallback receives
		// this activity.
		showProgressDialog();
		new AudioUploader().upload(file, new UploadAudioCallback(this));
	}
	
	public void showProgressDialog(){
		showProgress(null);
	}
	
	public void dismissProgress() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.ib_play_audio:
			if (!isPlaying) {
				playButton.setImageResource(R.mipmap.icon_pause);
				startPlayback();
			} else {
				pausePlayback();
			}
			break;
		case R.id.tv_record_cancel:
			// Cancel finishes the recorder and closes the screen without uploading.
			isRecording = false;
			recorder.finish();
			finish();
			break;
		case R.id.tv_record_done:
			uploadRecording();
			break;
		case R.id.ib_record_audio:
			// One button toggles recording: the first press starts the recorder and the second
			// finishes it.
			if (!isRecording){
				isRecording = true;
				recorder.start();
			} else {
				isRecording = false;
				recorder.finish();
			}
			break;
		case R.id.ib_stop_audio:
			// Stop first resets the controls, then finishes and stops the recorder, and finally
			// resets playback, which also cancels the recorder.
			resetButtons();
			recorder.finish();
			recorder.stop();
			resetPlayback();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_community_add_record);
		// Hardware volume keys adjust the music stream while this screen is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		initViews();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		recorder.finish();
		// With a null mediaPlayer, the isPlaying call inside resetPlayback throws and its catch
		// absorbs the error, so this call is fine even if playback never started.
		resetPlayback();
		if (mediaPlayer != null){
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

}
