/*
 * Opens the management area for three kinds of user and checks which panel appears. A guest only
 * gets a quick-apply button that sends them to login. An applicant, user 4, sees the audit log
 * from the server. A mentor, user 2, sees a dashboard whose counts come from the store and whose
 * buttons open the mentor's home page and topic list. The panels are built after loading, so the
 * tests wait for their views to exist before reading them.
 */
package com.ixvira.athena.widget.man;

import static com.ixvira.athena.widget.mine.MineTests.await;
import static com.ixvira.athena.widget.mine.MineTests.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.athena.widget.mentor.MentorMainPageActivity;
import com.ixvira.athena.widget.mine.LoginActivity;
import com.ixvira.stubserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ManageActivityTest {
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

    /** Opens the management area as MineFragment does, with no known application state. */
    private ManageActivity open() {
        // A null apply_stat leaves the activity to work out the user's state for itself.
        Bundle bundle = new Bundle();
        bundle.putSerializable("apply_stat", null);
        Intent intent = new Intent(app, ManageActivity.class);
        intent.putExtras(bundle);
        ManageActivity a = Robolectric.buildActivity(ManageActivity.class, intent).setup().get();
        // Idling the main looper runs work the activity posted during setup before the test looks
        // at its views.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static String text(ManageActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void guestGetsQuickApplyWhichAsksForLoginFirst() {
        ManageActivity a = open();
        a.findViewById(R.id.apply_passcode).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void applicantFollowsTheAuditLog() throws Exception {
        login(server, app, 4);
        final ManageActivity a = open();
        // The log list exists only once the applicant's panel is built, so both its presence and
        // its two entries are awaited.
        await(() -> a.findViewById(R.id.listView) != null && ((ListView) a.findViewById(R.id.listView)).getCount() == 2);

        ListView logs = (ListView) a.findViewById(R.id.listView);
        assertEquals("资料初审通过", ((TextView) logs.getAdapter().getView(0, null, logs).findViewById(R.id.log_title)).getText().toString());
        // Applicants don't get the quick-apply button.
        assertFalse(a.findViewById(R.id.apply_passcode).isShown());
    }

    @Test
    public void mentorSeesTheDashboardAndItsButtonsOpenTheScreens() throws Exception {
        login(server, app, 2);
        final ManageActivity a = open();
        // The mentor panel is built after loading, so the name view may not exist at first.
        await(() -> a.findViewById(R.id.mentor_name) != null && "王明".equals(text(a, R.id.mentor_name)));

        assertEquals("30", text(a, R.id.follows));
        assertEquals("2", text(a, R.id.article_num));
        assertEquals("产品总监", text(a, R.id.mentor_comment));
        // The appointment marker is hidden for this mentor.
        assertEquals(View.GONE, a.findViewById(R.id.has_appointment).getVisibility());
        assertTrue(a.findViewById(R.id.apply_about_me).isShown());

        // the panel's buttons open the mentor's screens
        a.findViewById(R.id.apply_recommend_mentor).performClick();
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(MentorMainPageActivity.class.getName(), home.getComponent().getClassName());
        // The home page opens for the logged-in mentor, so mentor_id is 2.
        assertEquals(2, home.getIntExtra("mentor_id", -1));
        a.findViewById(R.id.apply_topic_set).performClick();
        assertEquals(DragTopicListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
