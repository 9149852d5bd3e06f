/*
 * Connects recorder events to the detail activity's hold-to-talk UI. onStart ends any earlier
 * recording, shows the recording button and hint area, and hides the input panel. onProgress shows
 * the volume level, then a countdown in the last five seconds, and stops the recorder past 60
 * seconds. A saved file is sent as a voice comment unless sending is being cancelled. onStop shows
 * a too-short warning and onPause a too-long warning; onError, onSaved, onStop and onPause all
 * fade the hint.
 */
package com.ixvira.athena.widget.community;

import android.util.Log;
import android.view.View;

import com.ixvira.athena.R;
import com.ixvira.athena.lamemp3recode.RecordListener;
import com.ixvira.seiya.util.ToastUtils;

import java.io.File;

class VoiceRecordCallback extends RecordListener {
        final CommunityDetailActivity activity;

        VoiceRecordCallback(CommunityDetailActivity communityDetailActivity) {
            this.activity = communityDetailActivity;
        }

        @Override
        public void onStart() {
            activity.endVoiceRecord(false);
            activity.voiceButtonText.setText("松开 结束");
            activity.voiceButtonArea.setVisibility(View.VISIBLE);
            activity.voiceButtonText.setBackgroundResource(R.drawable.voice_record_area);
            activity.hideInputPanel();
        }

        @Override
        public void onError(int error, String message) {
            ToastUtils.showLong(activity.application2, message);
            activity.fadeVoiceHint();
        }

        @Override
        public void onProgress(long recordTime, int decibel) {
            if (activity.isCancelSend) {
                // 取消发送中
            } else {
                // Example: at 30000 ms the decibel level is drawn; at 57000 ms the countdown shows
                // 3000 ms left; at 60001 ms the recorder is stopped.
                if (recordTime < 55 * 1000) {
                    activity.displayRecordLevel(decibel);
                } else if (recordTime <= 60 * 1000) {
                    activity.displayRecordCountdown(60 * 1000 - recordTime);
                } else {
                    activity.voiceRecorder
                            .stop();
                }
            }
        }

        @Override
        public void onSaved(File audioFile, int duration) {
            activity.fadeVoiceHint();
            Log.e("STOP", "stop");
            // 判断是否取消发送
            if (activity.isCancelSend) {
                // 取消发送中
            } else {
                // The file and its duration go to the activity only when the user has not slid to
                // cancel.
                activity.sendVoiceComment(audioFile, duration);
            }
        }

        @Override
        public void onStop() {
            // Only a recording that is not being cancelled gets the too-short message, but the
            // hint fades in both cases.
            if (activity.isCancelSend) {
                // 取消发送中
            } else {
                activity.voiceHintText.setText("说话时间太短");
                activity.voiceHintView.setVisibility(View.GONE);
                activity.voiceCancelIcon
                        .setImageResource(R.mipmap.im_voice_short);
                activity.voiceCancelIcon.setVisibility(View.VISIBLE);
            }
            activity.fadeVoiceHint();
        }

        @Override
        public void onPause() {
            // Unlike onStop, this path ignores the cancel flag and also hides the time text.
            activity.voiceHintText.setText("说话时间太长");
            activity.voiceHintView.setVisibility(View.GONE);
            activity.voiceTimeText.setVisibility(View.GONE);
            activity.voiceCancelIcon.setImageResource(R.mipmap.im_voice_short);
            activity.voiceCancelIcon.setVisibility(View.VISIBLE);
            activity.fadeVoiceHint();
        }
    }
