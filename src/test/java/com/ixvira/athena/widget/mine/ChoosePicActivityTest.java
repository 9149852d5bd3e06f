/*
 * Tests the picture picker set up the way the profile screen uses it, with cropping turned on
 * through extras. A gallery pick of a real file starts the system crop action, sized from
 * key_cut_size. Once the cropped file exists and the crop returns, the picture is uploaded to the
 * API server. The screen then finishes with the uploaded URL and the local path. A gallery result
 * with no backing file starts nothing, and the pending camera path has to survive the screen being
 * recreated.
 */
package com.ixvira.athena.widget.mine;

import static com.ixvira.athena.widget.mine.MineTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.nio.file.Files;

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
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChoosePicActivityTest {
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
    public void picksCropsAndUploadsAsAboutMeAsksForIt() throws Exception {
        Intent intent = new Intent(app, ChoosePicActivity.class);
        // Only the third value is checked below, where it arrives as the crop's outputX.
        intent.putExtra("key_cut_size", new int[]{9, 5, 450, 250});
        intent.putExtra("key_need_cut", true);
        final ChoosePicActivity a = Robolectric.buildActivity(ChoosePicActivity.class, intent).setup().get();
        a.findViewById(R.id.from_photo).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        // A real temporary file serves as the chosen gallery photo, so its file URI resolves.
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        Intent crop = shadowOf(a).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(450, crop.getIntExtra("outputX", 0));
        // Writes the crop output to the path the screen chose for this crop, before the result is
        // delivered.
        Files.write(new File(a.currentPath).toPath(), new byte[]{4, 5, 6});
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The upload runs asynchronously, and the screen finishes once the server answers.
        await(a::isFinishing);
        String url = shadowOf(a).getResultIntent().getStringExtra("result_url");
        // The URL prefix is the API server's host, port 8765, and its picture upload path.
        assertTrue(url.startsWith("http://localhost:8765/hades/upload/files/pic/"));
        assertEquals(a.currentPath, shadowOf(a).getResultIntent().getStringExtra("key_local_path"));
    }

    @Test
    public void aPictureWithNoFileIsIgnoredAndAPhotoSurvivesTheScreensRecreation() throws Exception {
        ActivityController<ChoosePicActivity> controller = Robolectric.buildActivity(ChoosePicActivity.class,
                new Intent(app, ChoosePicActivity.class).putExtra("key_need_cut", true)
                        .putExtra("key_cut_size", new int[]{1, 1, 200, 200})).setup();
        controller.get().findViewById(R.id.from_photo).performClick();
        Intent pick = shadowOf(controller.get()).getNextStartedActivity();
        shadowOf(controller.get()).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        controller.get().findViewById(R.id.from_cam).performClick();
        Intent camera = shadowOf(controller.get()).getNextStartedActivity();
        // The camera result is expected at currentPath, so the file is written before recreation
        // and exists when the result arrives.
        Files.write(new File(controller.get().currentPath).toPath(), new byte[]{1, 2, 3});
        // recreate destroys and rebuilds the activity, so the new instance must still know the
        // camera path in order to crop it.
        ChoosePicActivity recreated = controller.recreate().get();
        shadowOf(recreated).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertEquals("com.android.camera.action.CROP", shadowOf(recreated).getNextStartedActivity().getAction());
    }
}
