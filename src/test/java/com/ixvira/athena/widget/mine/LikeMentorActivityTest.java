/*
 * Tests the followed-mentors list: before each test, one follow of mentor 3 by user 1 is seeded,
 * the list must show that mentor, and a long press followed by confirming the dialog unfollows.
 * The first test checks that a successful unfollow empties both the list and the server's follows
 * table; the second stops the server first and checks that the loading dialog goes away and the
 * row stays.
 */
package com.ixvira.athena.widget.mine;

import static com.ixvira.athena.widget.mine.MineTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.stubserver.ApiServer;
import com.ixvira.stubserver.Req;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LikeMentorActivityTest {
    private ApiServer server;
    private PalaceApplication app;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(8765);
        app = (PalaceApplication) RuntimeEnvironment.getApplication();
        MineTests.login(server, app, 1);
        // Clearing first leaves exactly one follow, so both tests can wait for a count of exactly
        // 1.
        server.store.table("follows").clear();
        Map<String, Object> follow = new LinkedHashMap<String, Object>();
        follow.put("userId", 1);
        follow.put("mentorId", 3);
        server.store.table("follows").add(follow);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsFollowedMentorsAndUnfollowsAfterConfirming() throws Exception {
        final LikeMentorActivity a = Robolectric.buildActivity(LikeMentorActivity.class,
                new Intent(app, LikeMentorActivity.class)).setup().get();
        final ListView list = (ListView) a.findViewById(R.id.listview);
        await(() -> a.adapter.getCount() == 1);
        TextView name = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.name_text);
        assertEquals("李华", name.getText().toString());
        // Iterates over a copy of the request log; every request whose path ends in /mentor/follow
        // must carry page=1.
        for (Req sent : new ArrayList<Req>(server.requests)) {
            if (sent.path.endsWith("/mentor/follow")) assertEquals("1", sent.param("page"));
        }

        // The long-click listener is called directly with a null view; position 0 is the only row.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> a.adapter.getCount() == 0);
        assertEquals(0, server.store.table("follows").size());
        // Unfollowing must not open any other screen.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void anUnfollowThatCannotBeSentTakesTheSpinnerAway() throws Exception {
        final LikeMentorActivity a = Robolectric.buildActivity(LikeMentorActivity.class,
                new Intent(app, LikeMentorActivity.class)).setup().get();
        final ListView list = (ListView) a.findViewById(R.id.listview);
        await(() -> a.adapter.getCount() == 1);
        // With the server down, the unfollow request cannot be sent, which exercises the failure
        // path.
        server.stop();
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs queued main-thread work so the failure handling can reach the dialog before the
        // wait.
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> !a.loadingDialog.isShowing());
        // The failed unfollow must leave the mentor listed.
        assertEquals(1, a.adapter.getCount());
    }
}
