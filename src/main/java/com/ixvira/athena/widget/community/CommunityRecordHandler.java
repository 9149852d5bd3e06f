/*
 * Runs on the main thread and turns numbered messages from recording and playback into changes to
 * the owning activity's buttons, time text and level or progress display. Code 1 sets up the
 * controls for a finished take. Code 11 carries a decibel level and elapsed time while recording,
 * and ends the take at the three-minute cap. Codes 13 and 14 track playback against the player's
 * duration. The remaining codes show a long toast, and code 9 also resets the buttons.
 */
package com.ixvira.athena.widget.community;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ixvira.athena.R;

import java.io.File;

class CommunityRecordHandler extends Handler {
    
    CommunityRecordHandler(CommunityAddRercordActivity owner) {
		activity = owner;
	}

    @Override
    public void handleMessage(Message msg) {
        
        switch (msg.what) { 
        case 0: 
            activity.recordButton.setImageResource(R.drawable.record_ready);
            break; 
        case 1:
            
            // A short-lived player is created only to read the saved file's length in milliseconds
            // and is released at once, so it never holds the audio beyond this step.
            MediaPlayer mediaPlayer = MediaPlayer.create(activity.application2, Uri.fromFile(new File(activity.filePath)));
            int time = mediaPlayer.getDuration();
            mediaPlayer.release();
            activity.updateTimeText(time);
            
            
            // After a take, recording is locked and only play, stop and confirm are offered until
            // the buttons are reset.
            activity.recordButton.setImageResource(R.drawable.record_btn_stop);
            activity.recordButton.setEnabled(false);
            activity.playButton.setEnabled(true);
            activity.stopButton.setEnabled(true);
            activity.confirmButton.setEnabled(true);
            
            break; 
        case 2:
            Toast.makeText(activity.application2, "获得最小SIZE出错", Toast.LENGTH_LONG).show();
            break;
        case 3:
            Toast.makeText(activity.application2, "创建文档出错", Toast.LENGTH_LONG).show();
            break;
        case 4:
            Toast.makeText(activity.application2, "开始录音错误", Toast.LENGTH_LONG).show();
            break;
        case 5:
            Toast.makeText(activity.application2, "录制错误", Toast.LENGTH_LONG).show();
            break;
        case 6:
            Toast.makeText(activity.application2, "编码错误", Toast.LENGTH_LONG).show();
            break;
        case 7:
            Toast.makeText(activity.application2, "写文档错误", Toast.LENGTH_LONG).show();
            break;
        case 8:
            Toast.makeText(activity.application2, "关闭文档出错", Toast.LENGTH_LONG).show();
            break;
        case 9:
            Toast.makeText(activity.application2, "录音时间不到1秒钟，不予存储", Toast.LENGTH_LONG).show();
            // resetButtons is called because a take under one second is not kept, so the controls
            // return to their pre-recording state.
            activity.resetButtons();
            break;
        case 11:
            
            // The sender packs the level under "decibel" and the elapsed time under "defTime",
            // which is compared against 180000 ms below.
            int decibel = msg.getData().getInt("decibel");
            activity.recorder.updateLevel(decibel);
            long defTime = msg.getData().getLong("defTime");
            
            // recording is capped at three minutes
            if (defTime < 180000L) {
                activity.updateTimeText(defTime);
            } else {
                
                // The display is pinned at the cap rather than showing overrun, for example 180200
                // shows as 180000, and finish stops the recorder.
                activity.updateTimeText(180000L);
                activity.recorder.finish();
            }
            break;
        case 12:
            Toast.makeText(activity.application2, "有录音在进行", Toast.LENGTH_LONG).show();
            break;
        case 13:
            // With no known duration (playbackDuration 0 or less), neither this value nor the 100
            // default is applied, and the tick changes nothing.
            long playedTime = msg.getData().getLong("defTime");
            int media_progress = 100;
            if (activity.playbackDuration > 0) {
                
                // The player's own position replaces the time carried in the message, so the text
                // and bar follow the actual playback.
                playedTime = activity.mediaPlayer.getCurrentPosition();
                
                // Percent played, for example 45000 ms of 90000 ms gives 50. Multiplying before
                // dividing keeps integer precision, and the playbackDuration > 0 guard avoids
                // dividing by zero.
                media_progress = (int)((playedTime * 100) / activity.playbackDuration);
                
                activity.recorder.setProgress(media_progress);
                
                // The displayed time is capped at 180000 ms, the same limit used while recording.
                if (playedTime < 180000L) {
                    
                    activity.updateTimeText(playedTime);
                } else {
                    
                    activity.updateTimeText(180000L);
                }
            }
            break;
        case 14:
            
            // At the end of playback the full duration is shown and the bar is filled to 100, in
            // case the last tick fell short.
            activity.updateTimeText(activity.playbackDuration);
            
            activity.recorder.setProgress(100);
            break;
        }
    }
    
    final CommunityAddRercordActivity activity;
    
}
