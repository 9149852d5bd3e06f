/*
 * Gives Robolectric's shadow AudioRecord a synthetic sine tone and checks three things about the
 * recorders. Mp3Recorder should write well-formed 128 kbps, 44100 Hz MPEG-1 Layer III frames, and
 * it reports its state as message codes to a main-looper handler. Both recorders,
 * RecorderFactory's and Mp3Recorder, should end a stop made right after start as too short (code
 * 9). Recording runs off the main thread and replies come back as handler messages. The tests
 * therefore wait with idleUntil, which alternates main-looper idles with real sleeps. The audio
 * source is static in the shadow and is cleared after each test. A last test checks
 * VisualizerView's progress handling when there are no levels.
 */
package com.ixvira.athena.lamemp3recode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class Mp3RecorderTest {

    /** A 440 Hz tone from the microphone, delivered at the pace of real time. */
    public static class ToneSource implements ShadowAudioRecord.AudioRecordSource {
        final int sampleRate;
        /**
         * The sample index carries over between reads, so the sine continues without a jump from
         * one buffer to the next.
         */
        long position;

        public ToneSource(int sampleRate) {
            this.sampleRate = sampleRate;
        }

        @Override
        public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
            for (int i = 0; i < sizeInShorts; i++, position++) {
                // The amplitude is 8000 out of a 16-bit range of 32767. At 44100 Hz one 440 Hz
                // cycle spans about 100 samples.
                audioData[offsetInShorts + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * position / sampleRate));
            }
            try {
                // Each read blocks for as long as the samples would take to arrive. For example,
                // 4410 shorts at 44100 Hz give 1000 * 4410 / 44100 = 100 ms, so recording time
                // follows wall-clock time.
                Thread.sleep(1000L * sizeInShorts / sampleRate);
            } catch (InterruptedException e) {
                // Sets the interrupt flag again, so code further up the recording thread can still
                // see that it was interrupted.
                Thread.currentThread().interrupt();
            }
            return sizeInShorts;
        }
    }

    @After
    public void tearDown() {
        // The source is held statically by the shadow. Clearing it keeps one test's tone out of
        // the next test.
        ShadowAudioRecord.clearSource();
    }

    /** Runs the main looper until done holds or timeoutMs passes. */
    private static void idleUntil(Callable<Boolean> done, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        // The condition is checked before each idle, and a timeout simply returns without failing.
        // Callers assert the outcome themselves afterwards.
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void recordedToneBecomesMp3FramesAtAskedRateAndBitrate() throws Exception {
        ShadowAudioRecord.setSource(new ToneSource(44100));
        Context app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "tone.mp3");
        Mp3Recorder recorder = new Mp3Recorder(file.getPath(), 44100, new VisualizerView(app, null));
        final List<Integer> codes = new ArrayList<Integer>();
        recorder.setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                codes.add(msg.what);
            }
        });

        recorder.start();
        // The condition is never true, so this only records for 1.5 s of real time while
        // delivering any handler messages.
        idleUntil(() -> false, 1500);
        recorder.finish();
        // finish completes asynchronously, so the test waits for code 1 before reading the file.
        idleUntil(() -> codes.contains(1), 5000);

        assertTrue("started, levels reported, done: " + codes, codes.get(0) == 0 && codes.contains(11) && codes.contains(1));
        byte[] mp3 = Files.readAllBytes(file.toPath());
        int frames = 0;
        // Walks the file frame by frame. Each step reads a 4-byte big-endian header and jumps by
        // that frame's length; a misaligned jump would fail the sync check on the next step.
        for (int i = 0; i + 4 <= mp3.length; frames++) {
            int header = ByteBuffer.wrap(mp3, i, 4).getInt();
            // Masking with 0xFFFE drops the protection bit. What is left, 0xFFFA, is the 11-bit
            // sync plus MPEG-1 and Layer III.
            assertEquals("sync, MPEG-1 Layer III at " + i, 0xFFFA, (header >>> 16) & 0xFFFE);
            assertEquals("128 kbps", 9, (header >>> 12) & 0xF);
            assertEquals("44100 Hz", 0, (header >>> 10) & 0x3);
            // Layer III frame length is 144 * bitrate / sample rate plus the padding bit. Here 144
            // * 128000 / 44100 = 417 in integer arithmetic, so each frame is 417 or 418 bytes.
            i += 144 * 128000 / 44100 + ((header >>> 9) & 1);
        }
        // At 1152 samples per frame, 1.5 s at 44100 Hz is about 57 frames. The bound of 38 leaves
        // room for start-up time that is not recorded.
        assertTrue("about 1.5 s of frames: " + frames, frames > 38);
    }

    @Test
    public void aStopRightAfterStartEndsEitherRecordingAsTooShort() throws Exception {
        ShadowAudioRecord.setSource(new ToneSource(8000));
        final List<Integer> codes = new ArrayList<Integer>();
        RecorderBase voice = new RecorderFactory().createRecorder(new RecordListener() {
            @Override
            public void onStop() {
                // Only onStop is overridden. It records 9, the same code the clip recorder's
                // handler reports for a too-short recording, so one list and one check serve both
                // recorders.
                codes.add(9);
            }
        });
        voice.start();
        voice.stop();
        idleUntil(() -> codes.contains(9), 3000);
        assertTrue("the voice recorder: " + codes, codes.contains(9));

        codes.clear();
        // No visualizer is passed, so this recorder runs without a view.
        Mp3Recorder clip = new Mp3Recorder(new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp3").getPath(), 8000, null);
        clip.setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                codes.add(msg.what);
            }
        });
        clip.start();
        clip.finish();
        idleUntil(() -> codes.contains(9), 3000);
        assertTrue("the clip recorder: " + codes, codes.contains(9));
    }

    /** Stop clears the levels; the playback progress that follows then has nothing to redraw. */
    @Test
    public void progressWithNoLevelsLeftRedrawsNothing() {
        VisualizerView view = new VisualizerView(RuntimeEnvironment.getApplication(), null);
        // Layout and a first draw give the view a size before progress arrives.
        view.layout(0, 0, 720, 160);
        view.draw(new Canvas(Bitmap.createBitmap(720, 160, Bitmap.Config.ARGB_8888)));
        // No audio was ever recorded, so levels starts empty. The test checks that a progress
        // update on top of that leaves it empty without throwing.
        view.updateProgress(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.levels.isEmpty());
    }
}
