/*
 * Walks the student guide through four steps: a form whose next button needs both fields, then
 * three questions each answered with option b, then a timed calculation before joining the
 * community. Joining needs a login, so the test logs in through the real login screen. It checks
 * that the stub server stored the form as a trainee record for user 1. It then returns the login
 * result to the guide, which loads suggested plans and opens one in guide mode.
 */
package com.ixvira.athena.widget.guide;

import static com.ixvira.athena.widget.read.ReadFragmentTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvira.athena.R;
import com.ixvira.athena.widget.mine.LoginActivity;
import com.ixvira.stubserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GuideStudent1ActivityTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(8765);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void fourStepsEndInSuggestedPlansAndTheFormReachesTheTraineeAfterLogin() throws Exception {
        final GuideStudent1Activity a = Robolectric.buildActivity(GuideStudent1Activity.class).setup().get();
        View next = a.findViewById(R.id.next_btn);
        // Next stays disabled until both fields have text.
        assertFalse(next.isEnabled());
        ((EditText) a.findViewById(R.id.name)).setText("北京大学");
        ((EditText) a.findViewById(R.id.contact)).setText("计算机");
        assertTrue(next.isEnabled());
        next.performClick();

        TextView option = (TextView) a.findViewById(R.id.option_one);
        for (int i = 0; i < 3; i++) {
            // Each step shows the question's first entry from options, and answer b moves on, so
            // three answers reach the result step.
            assertEquals(a.options[i][0], option.getText().toString());
            a.findViewById(R.id.answer_b).performClick();
        }

        TextView footer = (TextView) a.findViewById(R.id.footer_text);
        assertEquals("正在计算结果", footer.getText().toString());
        // The result appears after a delay on the main looper. idleFor moves the looper's clock 5
        // s on, so the delayed update runs without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("计算匹配完成", footer.getText().toString());

        ShadowActivity sa = shadowOf(a);
        // With no user logged in, joining starts the login screen.
        a.findViewById(R.id.join_community).performClick();
        Intent loginIntent = sa.getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        ((EditText) login.findViewById(R.id.phone_edit)).setText("13800000001");
        ((EditText) login.findViewById(R.id.password_edit)).setText("abc123");
        login.findViewById(R.id.login_button).performClick();
        // The trainee record appears only once login succeeds, and it carries the two form fields.
        await(() -> server.store.find("trainees", "userId", 1) != null);
        Map<String, Object> trainee = server.store.find("trainees", "userId", 1);
        assertEquals("北京大学", trainee.get("univName"));
        assertEquals("计算机", trainee.get("profession"));

        // The guide loads its suggested plans only after it gets the login result, which is handed
        // back here.
        sa.receiveResult(loginIntent, Activity.RESULT_OK, new Intent());
        await(() -> a.listAdapter != null && a.listAdapter.getCount() > 0);
        a.listView.performItemClick(null, 1, 1);
        Intent plan = sa.getNextStartedActivity();
        assertEquals(StudyPlanDetailActivity.class.getName(), plan.getComponent().getClassName());
        // A plan opened from the guide is flagged with is_guide.
        assertTrue(plan.getBooleanExtra("is_guide", false));
    }
}
