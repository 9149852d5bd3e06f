/*
 * Drives the tag chooser against a stub API server: the activity loads its tags, the test picks
 * the second one and confirms, then checks that the app moves on to MainActivity and that the
 * server saved exactly that tag for user 1. Each test starts a fresh server on port 8765 with user
 * 1 logged in, and stops the server afterwards.
 */
package com.ixvira.athena.widget.mine;

import static com.ixvira.athena.widget.mine.MineTests.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.ixvira.athena.widget.MainActivity;

import java.util.Arrays;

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
public class ChooseTagsActivityTest {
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
    public void savesTheChosenTagsThenGoesHome() throws Exception {
        final ChooseTagsActivity a = Robolectric.buildActivity(ChooseTagsActivity.class, new Intent(app, ChooseTagsActivity.class))
                .setup().get();
        // Tags arrive asynchronously, and at least two must be loaded because the click below
        // picks position 1.
        await(() -> a.adapter != null && a.adapter.getCount() >= 2);
        GridView grid = (GridView) a.findViewById(R.id.read_choose_gridview);
        // The view argument is null; only the position and id matter to the grid's click handling
        // here.
        grid.performItemClick(null, 1, 1);
        a.findViewById(R.id.read_choose_confirm).performClick();
        await(a::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Both sides go through String.valueOf, so a one-element list matches whatever number type
        // the store holds for readTagIds.
        assertEquals(String.valueOf(Arrays.asList(a.tags.get(1).getId())),
                String.valueOf(server.store.find("users", "id", 1).get("readTagIds")));
    }
}
