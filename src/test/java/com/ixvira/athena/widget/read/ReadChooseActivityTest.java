/*
 * Tests the screen for choosing reading-interest tags with user 1 logged in. It checks that
 * submitting with nothing chosen is stopped locally with a toast and no request. It then checks
 * that choosing two tags returns them as a result extra and saves them on the user record.
 */
package com.ixvira.athena.widget.read;

import static com.ixvira.athena.widget.read.ReadFragmentTest.await;
import static com.ixvira.athena.widget.mine.MineTests.login;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.athena.utils.ControlActivityutil;
import com.ixvira.stubserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ReadChooseActivityTest {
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
    public void choosesReadingInterestTags() throws Exception {
        PalaceApplication app = (PalaceApplication) RuntimeEnvironment.getApplication();
        login(server, app, 1);
        final ReadChooseActivity a = Robolectric.buildActivity(ReadChooseActivity.class,
                ControlActivityutil.getGoReadChooseIntent(app)).setup().get();
        final GridView grid = (GridView) a.findViewById(R.id.read_choose_grid_view);
        // Four tags must be showing before any item can be clicked.
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);

        // Comparing the request count before and after shows that the empty submit never reached
        // the server.
        int sent = server.requests.size();
        a.findViewById(R.id.read_choose_submit_button).performClick();
        assertEquals("请至少选择一个标签", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.requests.size());

        // Positions 0 and 2 come back as "1,3", so the first and third tags carry ids 1 and 3. The
        // same ids are stored on user 1 as a list.
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 2, 2);
        a.findViewById(R.id.read_choose_submit_button).performClick();
        ShadowActivity sa = shadowOf(a);
        await(a::isFinishing);
        assertEquals(28677, sa.getResultCode());
        assertEquals("1,3", sa.getResultIntent().getStringExtra("choose_tags"));
        assertEquals(Arrays.asList(1, 3), server.store.find("users", "id", 1).get("readTagIds"));
    }
}
