/*
 * Turns numeric messages from the recording task into calls on the recorder's listener, so the
 * listener runs on this handler's thread instead of the thread that sent the message. Codes 0, 1,
 * 9, 10 and 11 go to the start, saved, stop, progress and pause callbacks. Codes 2 to 8 and 12 go
 * to onError with the code itself and a fixed message string. Codes outside this set are ignored.
 */
package com.ixvira.athena.lamemp3recode;

import android.os.Handler;
import android.os.Message;

class RecordHandler extends Handler
{
    final RecorderBase recorder;

    RecordHandler(RecorderBase recorder)
    {
        this.recorder = recorder;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
        case 0:
            recorder.listener.onStart();
            break;

        case 1:
            // arg1 holds the recording duration in milliseconds, as RecordTask sets it for code 1.
            recorder.listener.onSaved(recorder.outputFile, msg.arg1);
            break;

        case 2:
            recorder.listener.onError(msg.what, "\u83B7\u5F97\u6700\u5C0FSIZE\u51FA\u9519");
            break;

        case 3:
            recorder.listener.onError(msg.what, "\u521B\u5EFA\u6587\u6863\u51FA\u9519");
            break;

        case 4:
            recorder.listener.onError(msg.what, "\u5F00\u59CB\u5F55\u97F3\u9519\u8BEF");
            break;

        case 5:
            recorder.listener.onError(msg.what, "\u5F55\u5236\u9519\u8BEF");
            break;

        case 6:
            recorder.listener.onError(msg.what, "\u7F16\u7801\u9519\u8BEF");
            break;

        case 7:
            recorder.listener.onError(msg.what, "\u5199\u6587\u6863\u9519\u8BEF");
            break;

        case 8:
            recorder.listener.onError(msg.what, "\u5173\u95ED\u6587\u6863\u51FA\u9519");
            break;

        case 9:
            recorder.listener.onStop();
            break;

        case 10:
            // The level and elapsed milliseconds are read from the message Bundle under the same
            // keys RecordTask writes.
            int decibel = msg.getData().getInt("decibel");
            long defTime = msg.getData().getLong("defTime");
            recorder.listener.onProgress(defTime, decibel);
            break;

        case 11:
            recorder.listener.onPause();
            break;

        case 12:
            recorder.listener.onError(msg.what, "\u6709\u5F55\u97F3\u5728\u8FDB\u884C");
            break;
        }
    }
}
