/*
 * Tests the trainee profile for user 1. The screen loads the school from the stub server and
 * checks the student type. The test switches to worker, enters a work year of 1 and saves. Once
 * the activity finishes, the session's traineeType, the users row and the trainees row must all
 * show the change.
 */
package com.ixvira.athena.widget.mine;

import static com.ixvira.athena.widget.mine.MineTests.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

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
public class TraineeActivityTest {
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
    public void loadsTheProfileAndSavesTheNewType() throws Exception {
        final TraineeActivity a = Robolectric.buildActivity(TraineeActivity.class, new Intent(app, TraineeActivity.class))
                .setup().get();
        // The school text arriving is the sign that the profile has loaded; the radio check is
        // read only after it.
        await(() -> "北京大学".equals(((EditText) a.findViewById(R.id.guide_school_edit)).getText().toString()));
        assertEquals(true, ((RadioButton) a.findViewById(R.id.type_stu)).isChecked());

        // The worker type is chosen before the work year is set, and both must be set before
        // saving.
        a.findViewById(R.id.type_worker).performClick();
        ((EditText) a.findViewById(R.id.work_year_edit)).setText("1");
        a.findViewById(R.id.edit_save).performClick();
        await(a::isFinishing);
        // All three places must change: the app's session copy and the users row store traineeType
        // as the number 1, and the trainees row stores workYear as the string "1".
        assertEquals(1, app.userData.traineeType);
        assertEquals(1, server.store.find("users", "id", 1).get("traineeType"));
        assertEquals("1", server.store.find("trainees", "userId", 1).get("workYear"));
    }
}
