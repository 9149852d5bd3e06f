/*
 * Coordinates two background tasks through shared volatile flags. start launches EncodeTask, which
 * captures and encodes while running is true, and resume launches ElapsedTimeTask, which reports
 * time while recording is true. pause sets paused, which both tasks check; finish ends encoding,
 * and stop and cancel end only the timer.
 */
package com.ixvira.athena.lamemp3recode;

import android.media.AudioRecord;
import android.os.AsyncTask;
import android.os.Handler;

import java.security.InvalidParameterException;

public class Mp3Recorder {
    AudioRecord audioRecord;
    int sampleRate;
    String filePath;
    volatile boolean recording;
    volatile boolean paused;
    int bufferSize;
    volatile boolean running = false;

    public final int updateInterval = 100;
    Handler handler;

    long startTime=-1;
    VisualizerView visualizer;
    float timeScale=1;
    public Mp3Recorder(String filePath, int sampleRate,VisualizerView visualizerView){
        // Zero or negative rates throw before any field is set.
        if (sampleRate <= 0) {
            throw new InvalidParameterException("Invalid sample rate specified.");
        }
        this.filePath = filePath;
        this.sampleRate = sampleRate;
        this.visualizer=visualizerView;
    }

    /**
     * running is set here, before EncodeTask runs, so a finish() right after start() is kept. The
     * task clears it when it ends.
     */
    public void start(){
        if(!running){
            running = true;
            new EncodeTask(this).execute();
        }
    }
    public void updateLevel(int level){
        if(visualizer!=null){
            visualizer.postLevel(level);;
        }
    }
    static {
        // Loads the native library that SimpleLame's methods are bound to before any task can run.
        System.loadLibrary("mp3lame");
    }

    public void setHandler(Handler handler) {
        this.handler=handler;
    }
    public void stop(){
        recording=false;
        paused=false;
        if(visualizer!=null){
            visualizer.reset(true);
        }
    }
    public void setProgress(int progress){
        if(visualizer!=null){
            visualizer.updateProgress(progress);;
        }
    }
    public void pause() {
        paused=true;
    }
    public void finish(){
        running=false;
        if(visualizer!=null){
            visualizer.setEnabled(false);
        }
    }
    public void cancel() {
        recording=false;
        paused=false;
        if(visualizer!=null){
            visualizer.setEnabled(false);
        }
    }
    public void resume(){
        if(!recording){
            recording=true;
            // Uses the thread pool, not the serial executor that execute() uses, so the timer is
            // not queued behind EncodeTask's loop.
            new ElapsedTimeTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else{
            // While recording, resume only clears a pause and starts no second timer.
            if(paused){
                paused=false;
            }
        }
    }

}
