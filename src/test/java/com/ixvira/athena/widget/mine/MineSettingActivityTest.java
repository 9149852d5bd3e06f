/*
 * Writes a 4096-byte file into the app's cache directory before the settings screen is built, so
 * the size shown at start is not 0KB. Clearing is awaited until the label reads 0KB and a success
 * toast shows. The version check must toast the already-latest message, and the feedback entry
 * must start AdviceActivity.
 */
package com.ixvira.athena.widget.mine;

import static com.ixvira.athena.widget.mine.MineTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.robolectric.shadows.ShadowToast;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.stubserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MineSettingActivityTest {
    private ApiServer server;
    private PalaceApplication app;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(8765);
        app = (PalaceApplication) RuntimeEnvironment.getApplication();
        MineTests.login(server, app, 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void clearsTheCacheChecksForUpdatesAndOpensFeedback() throws Exception {
        // The file must exist before setup, because the assertion right after setup expects a
        // non-zero size.
        Files.write(new File(app.getCacheDir(), "img.cache").toPath(), new byte[4096]);
        final MineSettingActivity a = Robolectric.buildActivity(MineSettingActivity.class,
                new Intent(app, MineSettingActivity.class)).setup().get();
        final TextView size = (TextView) a.findViewById(R.id.cache_text);
        assertNotEquals("0KB", size.getText().toString());
        a.findViewById(R.id.clear_cache).performClick();
        // The size label changes only after clearing ends, so it is polled rather than read at
        // once.
        await(() -> "0KB".equals(size.getText().toString()));
        assertEquals("缓存清除成功", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.check_version).performClick();
        // No wait here: the test expects the version toast as soon as the click returns.
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.go_advice).performClick();
        assertEquals(AdviceActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
