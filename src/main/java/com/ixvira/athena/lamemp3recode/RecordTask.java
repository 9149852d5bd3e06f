/*
 * Records mono 16-bit microphone audio on an AsyncTask background thread, encodes it to MP3
 * through SimpleLame and streams the bytes into recorder.filePath. The loop is driven by the
 * shared RecorderBase, whose recording flag, AudioRecord, startTime and bufferSize it reads and
 * writes. Every outcome is posted as a numeric code on recorder.handler. The encoder is set up
 * before recording starts and is closed in a finally, and the closing duration check picks the
 * final code.
 */
package com.ixvira.athena.lamemp3recode;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class RecordTask extends AsyncTask<Object, Object, Object>
{
    final RecorderBase recorder;

    public RecordTask(RecorderBase recorder)
    {
        this.recorder = recorder;
    }

    @Override
    protected Object doInBackground(Object params[])
    {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        // A negative minimum size means the platform gave no usable size for this rate and format.
        // In that case code 2 is sent and the task ends before anything else is created.
        int minBufferSize = AudioRecord.getMinBufferSize(recorder.sampleRate,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (minBufferSize < 0)
        {
            recorder.handler.sendEmptyMessage(2);
            recorder.recording = false;
            return null;
        }
        int bufferSize;
        short audioData[];
        byte mp3Buffer[];
        FileOutputStream fos;
        // The AudioRecord gets twice the minimum buffer, although each read below asks for only
        // minBufferSize samples.
        bufferSize = 2 * minBufferSize;
        recorder.audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, recorder.sampleRate,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);

        // recorder.bufferSize is updated only when the recorder reports it is initialized.
        if (recorder.audioRecord.getState() == AudioRecord.STATE_INITIALIZED)
        {
            recorder.bufferSize = bufferSize;
        }
        // Sized at ten shorts per unit of sample rate; for example, 44100 Hz gives 441000 shorts.
        // Each read fills only its first minBufferSize entries.
        audioData = new short[recorder.sampleRate * 2 * 1 * 5];
        // The MP3 buffer is 7200 bytes plus 1.25 times twice the sample count. For example, 441000
        // shorts give 7200 + 441000 * 2 * 1.25 = 1109700 bytes.
        mp3Buffer = new byte[(int)(7200D + (double)audioData.length * 2D * 1.25D)];
        try
        {
            // If the file can't be opened, code 3 is sent and recording is cleared before the
            // encoder is initialized.
            fos = new FileOutputStream(recorder.filePath);
        }
        catch (FileNotFoundException e)
        {
            recorder.handler.sendEmptyMessage(3);
            recorder.recording = false;
            return null;
        }

        // The encoder is set up for one channel, with the same input and output sample rate.
        SimpleLame.initEncoder(recorder.sampleRate, 1, recorder.sampleRate, 128);
        // The loop below runs until recording is cleared elsewhere. start() set it before this
        // task ran, so an early stop() is kept; the outer finally always clears it again.
        try
        {
            try
            {
                // startTime is taken right after recording starts, so progress times and the final
                // duration count from the real start.
                recorder.audioRecord.startRecording();
                recorder.startTime = System.currentTimeMillis();
            }
            catch (IllegalStateException e)
            {
                // This return lies outside the inner try with stop and release. It passes only
                // through the outer finally, which closes the encoder and clears recording, and it
                // skips the duration messages.
                recorder.handler.sendEmptyMessage(4);
                try
                {
                    fos.close();
                }
                catch (IOException ignored)
                {
                }
                recorder.audioRecord.release();
                return null;
            }
            try
            {
                // Code 0 is sent only once the recorder has actually started.
                recorder.handler.sendEmptyMessage(0);
                int readBytes = 0;
                int encodedBytes = 0;
                long oldTime;
                oldTime = System.currentTimeMillis();
                while (recorder.recording)
                {
                    // read returns the number of shorts filled or a negative error code. A
                    // negative code ends the loop with code 5, and zero simply retries.
                    readBytes = recorder.audioRecord.read(audioData, 0, minBufferSize);
                    if (readBytes < 0)
                    {
                        recorder.handler.sendEmptyMessage(5);
                        break;
                    }
                    if (readBytes == 0)
                    {
                        continue;
                    }

                    // The same array is passed as both inputs for the mono stream. A negative
                    // result ends the loop with code 6, and zero means there are no bytes to write
                    // this round.
                    encodedBytes = SimpleLame.encode(audioData, audioData, readBytes, mp3Buffer);
                    if (encodedBytes < 0)
                    {
                        recorder.handler.sendEmptyMessage(6);
                        break;
                    }
                    if (encodedBytes == 0)
                    {
                        continue;
                    }

                    try
                    {
                        fos.write(mp3Buffer, 0, encodedBytes);

                        // Progress is sent at most once per 100 ms, and only after a successful
                        // write. The level is computed over the whole audioData array, not just
                        // the readBytes entries filled this round.
                        if (System.currentTimeMillis() - oldTime > 100)
                        {
                            oldTime = System.currentTimeMillis();
                            int decibel = RecorderBase.computeDecibel(audioData);
                            // A negative level ends the loop with code 12 instead of a progress
                            // message. defTime is the number of milliseconds since startTime.
                            if (decibel >= 0)
                            {
                                Message message;
                                message = new Message();
                                message.what = 10;
                                Bundle bundle = new Bundle();
                                bundle.putLong("defTime", oldTime - recorder.startTime);
                                bundle.putInt("decibel", decibel);
                                message.setData(bundle);
                                recorder.handler.sendMessage(message);
                            }
                            else
                            {
                                recorder.handler.sendEmptyMessage(12);
                                break;
                            }
                        }
                    }
                    catch (IOException e)
                    {
                        recorder.handler.sendEmptyMessage(7);
                        break;
                    }
                }
                // After the loop, the encoder's remaining output is flushed and written, then the
                // file is closed. Each failure sends its own code but does not skip the later
                // steps.
                encodedBytes = SimpleLame.flush(mp3Buffer);
                if (encodedBytes < 0)
                {
                    recorder.handler.sendEmptyMessage(6);
                }
                if (encodedBytes > 0)
                {
                    try
                    {
                        fos.write(mp3Buffer, 0, encodedBytes);
                    }
                    catch (IOException e)
                    {
                        recorder.handler.sendEmptyMessage(7);
                    }
                }
                try
                {
                    fos.close();
                }
                catch (IOException e)
                {
                    recorder.handler.sendEmptyMessage(8);
                }
            }
            finally
            {
                // stop and release run even if the loop throws. SimpleLame.close and the
                // recording reset run after them.
                recorder.audioRecord.stop();
                recorder.audioRecord.release();
            }
        }
        finally
        {
            SimpleLame.close();
            recorder.recording = false;
        }
        // The duration is measured from startTime, so the result code can follow an earlier error
        // code. Under one second sends code 9 and over 60 seconds sends code 11. Otherwise code 1
        // is sent with the milliseconds in arg1; for example, 4500 ms gives code 1 with arg1 4500.
        long duration = System.currentTimeMillis() - recorder.startTime;
        if (duration < 1000L)
        {
            recorder.handler.sendEmptyMessage(9);
        }
        else if (duration > 60000L)
        {
            recorder.handler.sendEmptyMessage(11);
        }
        else
        {
            Message message = Message.obtain();
            message.what = 1;
            message.arg1 = (int)duration;
            recorder.handler.sendMessage(message);
        }
        return null;
    }
}
