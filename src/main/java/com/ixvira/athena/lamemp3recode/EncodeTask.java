/*
 * Captures mono 16-bit microphone audio for an Mp3Recorder, encodes it to MP3 through SimpleLame
 * and writes it to the recorder's filePath on a background thread. It loops while recorder.running
 * is true, skips reading while recorder.paused is true, and reports progress and failures through
 * recorder.handler as integer message codes, each send guarded against a null handler.
 * Mp3Recorder.start sets running before launching this task and finish clears it to end the loop.
 */
package com.ixvira.athena.lamemp3recode;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class EncodeTask extends AsyncTask<Object, Object, Object> {
    final Mp3Recorder recorder;

    EncodeTask(Mp3Recorder recorder) {
        super();
        this.recorder = recorder;
    }

    @Override
    protected Object doInBackground(Object[] args) {
        // 设置线程优先级
        android.os.Process
                .setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        // A negative value is an AudioRecord error code, so the task sends message 2 and ends
        // without opening the microphone or the file.
        int minBuffferSize = AudioRecord.getMinBufferSize(recorder.sampleRate,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (minBuffferSize < 0) {
            if (recorder.handler != null) {
                recorder.handler.sendEmptyMessage(2);
            }
            recorder.running = false;
        } else{
            int bufferSize = minBuffferSize * 2;
            recorder.audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, recorder.sampleRate,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                    bufferSize);

            // If initialisation failed, the task goes on anyway; startRecording then throws
            // IllegalStateException, and the catch below sends message 4.
            if (recorder.audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                recorder.bufferSize = bufferSize;
            }

            // PCM buffer
            short[] buffer = new short[recorder.sampleRate*(16/8)* 1*5];
            // With sampleRate 8000 the PCM buffer holds 8000*2*1*5 = 80000 shorts and this MP3
            // buffer is 7200 + 80000*2*1.25 = 207200 bytes. Each read asks for minBuffferSize
            // shorts, not the full buffer length.
            byte[] mp3buffer = new byte[(int) (7200 + (buffer.length * 2 * 1.25))];


            FileOutputStream output = null;
            try {
                // A file that cannot be opened ends the task with message 3 before the encoder is
                // set up.
                output = new FileOutputStream(new File(recorder.filePath));
            } catch (FileNotFoundException e1) {
                if(recorder.handler != null)
                    recorder.handler.sendEmptyMessage(3);
                recorder.running = false;
                return null;
            }

            // Mono input is encoded at the sample rate it was captured at, with a bitrate of 128.
            SimpleLame.initEncoder(recorder.sampleRate, 1, recorder.sampleRate, 128);
            recorder.paused = false;
            try {
                try {
                    recorder.audioRecord.startRecording();
                    recorder.startTime = System.currentTimeMillis();
                } catch (IllegalStateException e1) {
                    recorder.audioRecord.release();
                    try {
                        output.close();
                    } catch (IOException e2) {
                    }
                    if (recorder.handler != null) {
                        recorder.handler.sendEmptyMessage(4);
                    }
                    return null;
                }
                try {
                    if (recorder.handler != null) {
                        recorder.handler.sendEmptyMessage(0);
                    }
                    // pauseReported makes message 9 fire once per pause and message 10 once per
                    // resume, not on every pass.
                    boolean pauseReported = false;
                    long startMillis = System.currentTimeMillis();
                    while (recorder.running) {
                        if(recorder.paused==true)
                        {
                            if(pauseReported==false)
                            {

                                if (recorder.handler != null) {
                                    recorder.handler.sendEmptyMessage(9);
                                }
                                pauseReported=true;
                            }
                            continue;
                        }
                        else
                        {
                            if(pauseReported==true)
                            {

                                if (recorder.handler != null) {
                                    recorder.handler.sendEmptyMessage(10);
                                }
                                pauseReported=false;
                            }
                        }

                        // The count is in shorts: a negative count is an AudioRecord error that
                        // sends message 5 and leaves the loop, and zero makes the loop try again.
                        int readSize = recorder.audioRecord.read(buffer, 0, minBuffferSize);
                        if (readSize < 0) {
                            if (recorder.handler != null) {
                                recorder.handler.sendEmptyMessage(5);
                            }
                            break;
                        } else if (readSize == 0) {
                            ;
                        } else {
                            // The same buffer goes in as both channels because capture is mono.
                            // The result is the number of MP3 bytes placed in mp3buffer; it is
                            // negative on error (message 6) and zero when the encoder is still
                            // holding the samples.
                            int encResult=SimpleLame.encode(buffer,buffer,readSize, mp3buffer);
                            if (encResult< 0) {
                                if (recorder.handler != null) {
                                    recorder.handler.sendEmptyMessage(6);
                                }
                                break;
                            } else if (encResult== 0) {
                                ;
                            } else {
                                try {
                                    output.write(mp3buffer, 0, encResult);
                                    // Level reports are limited to one per updateInterval (100 ms)
                                    // and come only after a successful write.
                                    if (System.currentTimeMillis() - startMillis > recorder.updateInterval) {
                                        startMillis = System.currentTimeMillis();
                                        // The level covers only the readSize samples just read.
                                        int decibel = RecorderBase.computeDecibel(
                                                java.util.Arrays.copyOf(buffer, readSize));
                                        // Example: 160 samples all equal to 100 give a mean square
                                        // of 10000 and 20*log10(10000) = 80, sent with message 11.
                                        // An all-zero read gives -1, which sends message 12 and
                                        // ends the loop.
                                        if (decibel >= 0) {
                                            Message message = new Message();
                                            message.what = 11;
                                            Bundle bundle = new Bundle();
                                            bundle.putLong("defTime",
                                                    startMillis - recorder.startTime);
                                            bundle.putInt("decibel", decibel);
                                            message.setData(bundle);
                                            if (recorder.handler != null) {
                                                recorder.handler.sendMessage(message);
                                            }
                                        } else {
                                            if (recorder.handler != null) {
                                                recorder.handler.sendEmptyMessage(12);
                                            }
                                            break;
                                        }
                                    }
                                } catch (IOException e) {
                                    if (recorder.handler != null) {
                                        recorder.handler.sendEmptyMessage(7);
                                    }
                                    break;
                                }
                            }
                        }
                    }

                    // Flushing drains any frames the encoder still holds after the loop. A
                    // negative result sends message 6, and a positive one is appended to the file.
                    final int flushResult = SimpleLame.flush(mp3buffer);
                    if (flushResult < 0) {
                        if (recorder.handler != null) {
                            recorder.handler.sendEmptyMessage(6);
                        }
                    }
                    if (flushResult > 0) {
                        try {
                            output.write(mp3buffer, 0, flushResult);
                        } catch (IOException e) {
                            if (recorder.handler != null) {
                                recorder.handler.sendEmptyMessage(7);
                            }
                        }
                    }
                    try {
                        // A failed close sends message 8 but does not stop the clean-up below.
                        output.close();

                    } catch (IOException e) {
                        if (recorder.handler != null) {
                            recorder.handler.sendEmptyMessage(8);
                        }
                    }
                } finally {
                    // Releases the microphone on every path after a successful start; a failed
                    // start releases it before its early return.
                    recorder.audioRecord.stop();
                    recorder.audioRecord.release();
                }
            } finally {
                // Runs on every path after the encoder was set up, including a failed start, and
                // clears running so that start can launch a new task.
                SimpleLame.close();
                recorder.running = false;
            }

            if (recorder.handler != null) {
                // Example: a recording ending 700 ms after startTime sends message 9, not 1.
                if ((System.currentTimeMillis() - recorder.startTime) < 1000 ) {
                    recorder.handler.sendEmptyMessage(9);
                    return null;
                }
                recorder.handler.sendEmptyMessage(1);
            }
        }

        return null;
    }
}
