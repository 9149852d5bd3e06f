/*
 * Applies to become a mentor as user 1 through a three-step form, checking that submit stays
 * disabled until every required field is set. The city and work experience choosers are answered
 * with hand-made results, and the step field tracks progress from 0 to 2. After the last step the
 * activity finishes with RESULT_OK and an apply_stat extra, and the application saved in the
 * server's store is checked.
 */
package com.ixvira.athena.widget.man;

import static com.ixvira.athena.widget.mine.MineTests.await;
import static com.ixvira.athena.widget.mine.MineTests.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.athena.model.ApplyMentorStat;
import com.ixvira.athena.widget.CityChooseActivity;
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
public class ApplyMentorActivityTest {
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

    /**
     * Sets the text of an EditText found by id on the given activity.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void appliesInThreeStepsAndRefusesAMissingField() throws Exception {
        login(server, app, 1);
        final ApplyMentorActivity a = Robolectric.buildActivity(ApplyMentorActivity.class,
                new Intent(app, ApplyMentorActivity.class)).setup().get();
        // The form's fields are looked up only once they exist, as right after setup the name
        // field may not be found yet.
        await(() -> a.findViewById(R.id.name) != null);
        ShadowActivity sa = shadowOf(a);
        Button submit = (Button) a.findViewById(R.id.apply_submit);

        type(a, R.id.name, "林晓");
        type(a, R.id.phone, "13800000001");
        type(a, R.id.org_name, "北京大学");
        type(a, R.id.apply_title, "研究员");
        a.findViewById(R.id.city).performClick();
        Intent city = sa.getNextStartedActivity();
        assertEquals(CityChooseActivity.class.getName(), city.getComponent().getClassName());
        // The city comes back as a province-city pair; the saved profile keeps only 深圳, the part
        // after the dash.
        sa.receiveResult(city, Activity.RESULT_OK, new Intent().putExtra("location_result", "广东-深圳"));
        a.findViewById(R.id.work_exp).performClick();
        sa.receiveResult(sa.getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("choose_workExp", "3-5年"));
        // Every field but the email is set here, and that one missing field keeps submit disabled.
        assertFalse(submit.isEnabled());

        type(a, R.id.email, "lx@example.com");
        assertTrue(submit.isEnabled());
        submit.performClick();
        // Each accepted submit moves the step on by one, so the test waits for the step value
        // before typing the next page.
        await(() -> a.step == 1);

        type(a, R.id.apply_intro, "在校期间做过三年的学生职业发展协会负责人，熟悉求职流程。");
        submit.performClick();
        await(() -> a.step == 2);

        type(a, R.id.editText_title, "简历入门");
        type(a, R.id.editText_desc, "教你写第一份简历");
        // Choosing the 100 option is saved as a price of 10000, with a callDuration of 1800.
        a.findViewById(R.id.price_100).performClick();
        submit.performClick();
        await(() -> a.isFinishing());

        assertEquals(Activity.RESULT_OK, sa.getResultCode());
        // The returned ApplyMentorStat reports auditStatus 1 for the new application.
        assertEquals(1, ((ApplyMentorStat) sa.getResultIntent().getSerializableExtra("apply_stat")).auditStatus);
        Map<String, Object> application = server.store.find("applications", "userId", 1);
        assertEquals("深圳", ((Map<?, ?>) application.get("signUpProfile")).get("city"));
        assertEquals(10000, ((Map<?, ?>) application.get("topicModel")).get("price"));
        assertEquals(1800, ((Map<?, ?>) application.get("topicModel")).get("callDuration"));
    }
}
