/*
 * Drives a study plan detail screen from a guest view through login, joining and reading, with a
 * local ApiServer answering its requests. The test first waits for the plan to load, then checks
 * that reading is refused before the user joins. Joining goes through LoginActivity, whose result
 * the test feeds back by hand after logging user 1 into the app. The join count and the study day
 * count that the server's store records are then checked.
 */
package com.ixvira.athena.widget.guide;

import static com.ixvira.athena.widget.read.ReadFragmentTest.await;
import static com.ixvira.athena.widget.mine.MineTests.login;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.athena.widget.mine.LoginActivity;
import com.ixvira.athena.widget.read.ReadDetailActivity;
import com.ixvira.stubserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StudyPlanDetailActivityTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // Each test starts a fresh server on port 8765 and stops it afterwards, so one test's
        // joins don't carry into the next.
        server = ApiServer.start(8765);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void joinsAfterLoginThenStudiesToday() throws Exception {
        PalaceApplication app = (PalaceApplication) RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, StudyPlanDetailActivity.class).putExtra("plan_id", 1);
        final StudyPlanDetailActivity a = Robolectric.buildActivity(StudyPlanDetailActivity.class, intent).setup().get();
        final TextView join = (TextView) a.findViewById(R.id.join_button);
        // The plan loads in the background, so the labels are read only once planDetail is set.
        await(() -> a.planDetail != null);
        assertEquals("21天产品入门", ((TextView) a.findViewById(R.id.plan_name)).getText().toString());
        assertEquals("1人已学习", ((TextView) a.findViewById(R.id.plan_study_count)).getText().toString());

        ShadowActivity sa = shadowOf(a);
        a.findViewById(R.id.read_button).performClick();
        // Before joining, the read button must not open anything, so the next started activity is
        // still null.
        assertEquals(null, sa.getNextStartedActivity());

        join.performClick();
        Intent loginIntent = sa.getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        login(server, app, 1);
        // The login result reaches the activity only through receiveResult, so login must already
        // have stored user 1's session for the join that follows to succeed.
        sa.receiveResult(loginIntent, Activity.RESULT_OK, new Intent());
        await(() -> "已参与学习".equals(join.getText().toString()));
        // The seeded plan showed one learner, so joining once raises joinCount from 1 to 2.
        assertEquals(2, server.store.find("plans", "id", 1).get("joinCount"));
        final View today = a.findViewById(R.id.today_study);
        assertEquals(View.VISIBLE, today.getVisibility());

        a.findViewById(R.id.read_button).performClick();
        Intent read = sa.getNextStartedActivity();
        assertEquals(ReadDetailActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(1, read.getIntExtra("article_id", 0));
        // Opening today's article hides today's study panel and records user 1's first study day,
        // so studyDays is 1.
        await(() -> today.getVisibility() == View.GONE);
        assertEquals(1, server.store.find("plan_joins", "userId", 1).get("studyDays"));
    }
}
