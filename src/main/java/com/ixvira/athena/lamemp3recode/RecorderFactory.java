/*
 * Builds a RecorderBase with the listener attached, using a timestamp-named .mp3 file and 8000 Hz
 * when the fields are unset.
 */
package com.ixvira.athena.lamemp3recode;

import com.ixvira.seiya.util.FormatValidator;

public class RecorderFactory {


    private String fileName;
    private int sampleRate;

    public RecorderBase createRecorder(RecordListener listener){
        if(FormatValidator.isEmpty(fileName)) {
            // The generated name is stored, so later calls on this factory reuse it.
            fileName = System.currentTimeMillis() + ".mp3";
        }

        if(sampleRate<=0) {
            sampleRate = 8000;
        }
        RecorderBase recorder = new RecorderBase(fileName, sampleRate);
        recorder.listener = listener;
        return recorder;
    }

}
