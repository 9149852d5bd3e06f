/*
 * Callback that receives a boolean outcome; the base listener's error path passes false.
 */
package com.ixvira.seiya.service;

public interface ResultCallback {
    public void onResult(boolean result);
}
