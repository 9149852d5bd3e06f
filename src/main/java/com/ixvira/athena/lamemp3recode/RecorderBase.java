/*
 * Holds the path, flags and handler for a recording written under StoragePaths.audioDir, with a
 * start/stop flag pair, an AudioRecord release helper and the level calculation that EncodeTask
 * also uses.
 */
package com.ixvira.athena.lamemp3recode;

import android.media.AudioRecord;
import android.os.Handler;

import com.ixvira.athena.helper.StoragePaths;

import java.io.File;
import java.io.IOException;

public class RecorderBase {
    AudioRecord audioRecord;
    protected int bufferSize;
    protected int sampleRate;
    protected volatile boolean recording = false;
    public String filePath;
    public File outputFile;

    protected long startTime;

    protected Handler handler;
    protected RecordListener listener;
    static {
        System.loadLibrary("mp3lame");
    }
    RecorderBase(String fileName, int sampleRate){
        this.filePath = StoragePaths.audioDir + "/" + fileName;
        this.sampleRate = sampleRate;
        
        File dir=new File(StoragePaths.audioDir);
        if(dir.exists()) {
            File[] files = dir.listFiles();
            // Each new recorder calls delete on every entry of the audio directory, so earlier
            // recordings there are removed.
            for (File file : files) {
                file.delete();
            }
        }
        else{
            dir.mkdirs();

        }
        handler = new RecordHandler(this);
    }

    /**
     * Returns 20*log10 of the mean squared sample, floored at 0, or -1 when the mean is not
     * positive. An empty array gives 0/0, which is NaN, so it also returns -1. Each square fits in
     * an int (32768 squared is 2^30) and is added to a long.
     */
    public static int computeDecibel(short[] recBuf) {
        long sum = 0;
        for (short s : recBuf){
            sum += s*s;
        }
        double mean = sum / (double) recBuf.length;
        short volume = 0 ;
        if(!(mean>0)){
            volume = -1 ;
        }else{
            double result = 20 * Math.log10(mean) ;
            if(result < 0){
                result =  0 ;
            }
            volume = Double.valueOf(result).shortValue();
        }

        return volume;
    }
    public synchronized  void start() {
        if (recording) {return;}
        outputFile = new File(filePath);
        if (!outputFile.exists()) {
            try {
                outputFile.createNewFile();
            } catch (IOException e) {
                // A failed create sends message 3, but recording is still set and the task still
                // starts.
                handler.sendEmptyMessage(3);
            }
        }
        recording = true;
        (new RecordTask(this)).execute();
    }

    public synchronized void stop() {
        recording = false;
    }

    public void release() {
        if (audioRecord != null) {
            try {
                // Any exception from stop or release is ignored.
                audioRecord.stop();
                audioRecord.release();
            } catch (Exception e) {

            }
        }
    }


}
