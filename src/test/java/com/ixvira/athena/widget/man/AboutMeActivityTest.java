/*
 * Edits a mentor's about-me page as user 2 and checks what the server stores. The test waits for
 * the seeded title to load, types a new title and intro, and returns a picked picture by hand as
 * ChoosePicActivity's result. Submitting finishes the screen, after which the mentor record must
 * hold the new title, intro and the picture's uploaded URL.
 */
package com.ixvira.athena.widget.man;

import static com.ixvira.athena.widget.mine.MineTests.await;
import static com.ixvira.athena.widget.mine.MineTests.login;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.athena.widget.mine.ChoosePicActivity;
import com.ixvira.stubserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AboutMeActivityTest {
    private ApiServer server;
    private PalaceApplication app;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(8765);
        app = (PalaceApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void editsAboutMeAndItsMainPicture() throws Exception {
        // User 2 is the mentor whose record the store holds under id 2.
        login(server, app, 2);
        final AboutMeActivity a = Robolectric.buildActivity(AboutMeActivity.class, new Intent(app, AboutMeActivity.class)).setup().get();
        final EditText title = (EditText) a.findViewById(R.id.title);
        // Fields are filled asynchronously, so typing starts only after the seeded title appears;
        // typing earlier could be overwritten.
        await(() -> "产品总监".equals(title.getText().toString()));
        ShadowActivity sa = shadowOf(a);

        title.setText("首席产品官");
        ((EditText) a.findViewById(R.id.intro)).setText("带过三个从零到一的产品");
        a.findViewById(R.id.choose_btn).performClick();
        Intent pick = sa.getNextStartedActivity();
        assertEquals(ChoosePicActivity.class.getName(), pick.getComponent().getClassName());
        // The picker's result carries both the uploaded URL and a local path; only the URL is
        // expected in the saved record.
        sa.receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("result_url", "upload/files/main.jpg")
                .putExtra("key_local_path", "/sdcard/main.jpg"));
        a.findViewById(R.id.submit).performClick();
        // The activity finishes only after the save completes, so the store is checked once it is
        // finishing.
        await(() -> a.isFinishing());

        Map<String, Object> mentor = server.store.find("mentors", "id", 2);
        assertEquals("首席产品官", mentor.get("title"));
        assertEquals("带过三个从零到一的产品", mentor.get("intro"));
        assertEquals("upload/files/main.jpg", mentor.get("mainPic"));
    }
}
