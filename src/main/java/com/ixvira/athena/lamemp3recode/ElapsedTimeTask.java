/*
 * Runs the elapsed-time clock for an Mp3Recorder on a background thread while its recording flag
 * is set. About every updateInterval it sends message 13 with the elapsed milliseconds, and it
 * sends message 14 when the flag clears. Paused time is left out by moving startTime forward on
 * resume.
 */
package com.ixvira.athena.lamemp3recode;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;

class ElapsedTimeTask extends AsyncTask<Object, Object, Object> {

    final Mp3Recorder recorder;

    ElapsedTimeTask(Mp3Recorder recorder) {
        super();
        this.recorder = recorder;
    }

    @Override
    protected Object doInBackground(Object[] args) {
        recorder.paused = false;
        try {
            recorder.startTime = System.currentTimeMillis();
        } catch (IllegalStateException e1) {
            if (recorder.handler != null) {
                recorder.handler.sendEmptyMessage(4);
            }
            return null;
        }
        // time0 holds both the moment a pause began and the time of the last report.
        boolean pauseNoted = false;
        long time0 = System.currentTimeMillis();
        while (recorder.recording) {
            if (recorder.paused) {
                if (pauseNoted == false) {
                    time0 = System.currentTimeMillis();
                    pauseNoted = true;
                }
                continue;
            } else {
                if (pauseNoted == true) {
                    // Example: with startTime 1000, a pause seen at 3000 and a resume at 5000,
                    // startTime becomes 3000, so a report at 6000 carries 3000 ms.
                    recorder.startTime = recorder.startTime
                            + (System.currentTimeMillis() - time0);
                    pauseNoted = false;
                }
            }
            if (System.currentTimeMillis() - time0 > recorder.updateInterval) {
                time0 = System.currentTimeMillis();
                Message message = new Message();
                message.what = 13;
                Bundle bundle = new Bundle();
                bundle.putLong("defTime", time0 - recorder.startTime);
                message.setData(bundle);
                if (recorder.handler != null) {
                    recorder.handler.sendMessage(message);
                }
            }
        }
        if (recorder.handler != null) {
            recorder.handler.sendEmptyMessage(14);
        }
        return null;
    }
}
