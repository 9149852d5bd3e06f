/*
 * Records voice through a shadowed microphone fed by a synthetic tone, then checks that a voice
 * comment and a standalone audio clip each reach the stub server. Each test logs in as user 1
 * against a fresh server and installs a tone source. It presses record, lets real time pass while
 * the main looper keeps running, then presses again to stop. Finally it waits for the upload to
 * show in the server's store and on screen.
 */
package com.ixvira.athena.widget.community;

import static com.ixvira.athena.widget.mine.MineTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.helper.IntentFactory;
import com.ixvira.athena.lamemp3recode.Mp3RecorderTest;
import com.ixvira.athena.widget.mine.MineTests;
import com.ixvira.stubserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.List;
import java.util.Map;

/** Voice comments and audio clips, recorded from a tone the microphone hears. */
@RunWith(RobolectricTestRunner.class)
public class CommunityVoiceTest {
    private ApiServer server;
    private PalaceApplication app;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(8765);
        app = (PalaceApplication) RuntimeEnvironment.getApplication();
        // Every test here comments or uploads, so user 1 is logged in before each.
        MineTests.login(server, app, 1);
    }

    @After
    public void tearDown() {
        // The shadow keeps its source globally, so it is cleared to keep the tone out of later
        // tests.
        ShadowAudioRecord.clearSource();
        server.stop();
    }

    private static void speak(long ms) throws InterruptedException {
        // Recording runs in real time while its callbacks arrive on the main looper. The loop
        // idles the looper every 20 ms until ms of wall time have passed; a plain sleep would
        // leave those messages unrun.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void recordsAndSendsAVoiceComment() throws Exception {
        // The tone is what the shadowed microphone returns while recording.
        ShadowAudioRecord.setSource(new Mp3RecorderTest.ToneSource(8000));
        final CommunityDetailActivity d = Robolectric.buildActivity(CommunityDetailActivity.class,
                IntentFactory.communityDetailById(1, "求职问答", app)).setup().get();
        await(() -> d.refreshList.getAdapter().getCount() == 2);
        // The first tap starts recording and shows the recording area; the second, 1.5 s later,
        // stops and sends.
        d.voiceButtonText.performClick();
        await(() -> d.voiceButtonArea.getVisibility() == View.VISIBLE);
        speak(1500);
        d.voiceButtonText.performClick();
        // The sent comment becomes the third row, after the two already there.
        await(() -> d.refreshList.getAdapter().getCount() == 3);

        List<Map<String, Object>> comments = server.store.table("community_comments");
        Map<String, Object> voice = comments.get(comments.size() - 1);
        assertTrue(String.valueOf(voice.get("audioUrl")), String.valueOf(voice.get("audioUrl")).contains("/upload/files/audio/"));
        // the length in whole seconds, rounded up
        int seconds = (Integer) voice.get("audioLen");
        // About 1.5 s rounds up to 2; the upper bound of 4 leaves room for slow runs.
        assertTrue("seconds: " + seconds, seconds >= 2 && seconds <= 4);
        CommentViewHolder row = (CommentViewHolder) d.refreshList.getAdapter().getView(2, null, d.commentListView).getTag();
        assertEquals(seconds + "\"", row.durationView.getText().toString());
    }

    @Test
    public void recordsAnAudioClipAndUploadsIt() throws Exception {
        ShadowAudioRecord.setSource(new Mp3RecorderTest.ToneSource(44100));
        // the phone's music folder
        new File(Environment.getExternalStorageDirectory(), "Music").mkdirs();
        final CommunityAddRercordActivity a = Robolectric.buildActivity(CommunityAddRercordActivity.class).setup().get();
        // filePath is known once setup has run, so the file the recorder will write is registered
        // at 1500 ms before recording. That lets the screen prepare and play it back.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(new File(a.filePath))),
                new ShadowMediaPlayer.MediaInfo(1500, 0));
        a.recordButton.performClick();
        speak(1500);
        a.recordButton.performClick();
        // Confirm becomes enabled only after a recording is finished.
        await(() -> a.confirmButton.isEnabled());
        a.confirmButton.performClick();
        await(a::isFinishing);
        assertEquals("上传音频成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        boolean uploaded = false;
        // The store keys uploaded files by path; any path under audio/ counts.
        for (String path : server.store.files.keySet()) uploaded |= path.startsWith("audio/");
        assertTrue(uploaded);
    }
}
