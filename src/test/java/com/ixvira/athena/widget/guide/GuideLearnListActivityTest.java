/*
 * Loads study plans from the stub server into a list under a header. It checks the participant
 * count shown for the first plan, and that tapping a plan opens its detail with the plan's id.
 */
package com.ixvira.athena.widget.guide;

import static com.ixvira.athena.widget.read.ReadFragmentTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ixvira.athena.R;
import com.ixvira.stubserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideLearnListActivityTest {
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
    public void listsPlansAndOpensOne() throws Exception {
        final GuideLearnListActivity a = Robolectric.buildActivity(GuideLearnListActivity.class).setup().get();
        // Three plans arrive from the server.
        await(() -> a.adapter.getCount() == 3);
        TextView count = (TextView) a.adapter.getView(0, null, a.listView).findViewById(R.id.study_count);
        assertEquals("1人已参与", count.getText().toString());

        // position 0 is the list header
        a.listView.performItemClick(null, 2, 2);
        // Position 2 is adapter index 1, the second plan, whose id 2 travels as plan_id.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(StudyPlanDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("plan_id", 0));
    }
}
