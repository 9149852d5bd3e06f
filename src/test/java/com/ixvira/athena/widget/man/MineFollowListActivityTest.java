/*
 * Shows the fans of mentor 2 in a grid, waiting for the single seeded fan to load before checking
 * its nickname.
 */
package com.ixvira.athena.widget.man;

import static com.ixvira.athena.widget.mine.MineTests.await;
import static com.ixvira.athena.widget.mine.MineTests.login;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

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
public class MineFollowListActivityTest {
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
    public void showsTheMentorsFans() throws Exception {
        // Logged in as user 2, the list shows that mentor's followers.
        login(server, app, 2);
        final MineFollowListActivity a = Robolectric.buildActivity(MineFollowListActivity.class,
                new Intent(app, MineFollowListActivity.class)).setup().get();
        final GridView grid = (GridView) a.findViewById(R.id.gridview);
        // The grid is filled asynchronously, so it is read only after its adapter holds exactly
        // one fan.
        await(() -> grid.getAdapter().getCount() == 1);

        // getView builds row 0 directly, so the nickname can be read without waiting for the grid
        // to lay out.
        TextView nick = (TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.mentor_desc_nick);
        assertEquals("赵同学", nick.getText().toString());
    }
}
