/*
 * Tests the read tab of the main screen: banner, topic tabs, hot article list and study plan link.
 * A separate test checks that a session the server has dropped hides the plan link. The static
 * await helper polls a condition while running the main looper, and the other read, mine and
 * search tests reuse it.
 */
package com.ixvira.athena.widget.read;

import static com.ixvira.athena.widget.mine.MineTests.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.athena.widget.MainActivity;
import com.ixvira.athena.widget.guide.StudyPlanDetailActivity;
import com.ixvira.stubserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ReadFragmentTest {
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
     * Checks the condition before each round, for at most 250 rounds of 16 ms of looper time plus
     * 20 ms of real sleep. The sleep lets the server's replies arrive on other threads, so the
     * wait lasts about 5 seconds at most. The final idle and assert make a timeout fail the test
     * instead of passing silently.
     */
    public static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            // a frame's worth, so layout passes run too
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.call());
    }

    @Test
    public void readTabShowsBannerTabsHotListAndPlan() throws Exception {
        // The plan and the other checks here use user 2.
        login(server, app, 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectReadTab();
        final ListView list = (ListView) main.findViewById(R.id.list_main);
        final View plan = main.findViewById(R.id.study_plan_more);
        // header + 4 articles + footer
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6 && plan.getVisibility() == View.VISIBLE);

        // Position 0 is the header, so the first article is at position 1.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("我的校招经历", ((TextView) row.findViewById(R.id.item_read_title)).getText().toString());
        assertEquals("21天产品入门(未完成)", ((TextView) main.findViewById(R.id.cell_read_title)).getText().toString());
        // two banners, looped as [last, first, last, first]
        assertEquals(4, ((ViewPager) main.findViewById(R.id.content_view)).getAdapter().getCount());
        assertEquals("产品经理的第一年", ((TextView) main.findViewById(R.id.title_view)).getText().toString());

        ShadowActivity sa = shadowOf(main);
        main.findViewById(R.id.tab_job_description).performClick();
        Intent sub = sa.getNextStartedActivity();
        assertEquals(ReadSubActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals(2, sub.getIntExtra("read_tagid", 0));
        assertEquals("职位详解", sub.getStringExtra("read_pname"));

        list.performItemClick(list.getChildAt(1), 1, 1);
        // The first article in the list has id 4.
        assertEquals(4, sa.getNextStartedActivity().getIntExtra("article_id", 0));

        plan.performClick();
        Intent planIntent = sa.getNextStartedActivity();
        assertEquals(StudyPlanDetailActivity.class.getName(), planIntent.getComponent().getClassName());
        assertEquals(1, planIntent.getIntExtra("plan_id", 0));
    }

    @Test
    public void aSessionTheServerNoLongerKnowsHidesThePlan() throws Exception {
        login(server, app, 2);
        // Dropping every session leaves the client with a token the server no longer knows. The
        // list still loads, but the plan is hidden.
        server.store.sessions.clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectReadTab();
        final ListView list = (ListView) main.findViewById(R.id.list_main);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6);
        final View plan = main.findViewById(R.id.study_plan_more);
        await(() -> plan.getVisibility() == View.GONE);
    }
}
