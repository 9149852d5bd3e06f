package com.ixvira.athena.lamemp3recode;

import java.io.File;

/**
 * Callbacks with empty bodies, so a subclass overrides only the events it needs.
 */
public class RecordListener {

    /**
     * 开始录制的时候
     */
    public void onStart(){}

    /**
     * 停止
     */
    public void onStop(){}

    /**
     * 暂停
     */
    public void onPause(){}

    /**
     * 错误的时候
     */
    public void onError(int code, String msg){}

    /**
     * 进度
     * @param milliSeconds 毫秒数
     * @param decibel 分贝
     */
    public void onProgress(long milliSeconds, int decibel){}

    /**
     *
     * @param saveFile 保存的位置
     * @param duration 录音时长（毫秒）
     */
    public void onSaved(File saveFile,int duration){}


}
