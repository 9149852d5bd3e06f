/*
 * Lists comments written by the logged-in user and checks the rows, voice playback toggling and
 * the post each row opens. The second test first logs in as user 4 to delete post 3 through
 * DoubtOrDeleteActivity, then logs in as user 2, and expects the comment on the deleted post to
 * drop out while the comment on post 1 stays.
 */
package com.ixvira.athena.widget.mine;

import static com.ixvira.athena.widget.mine.MineTests.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.athena.widget.community.DoubtOrDeleteActivity;
import com.ixvira.stubserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MineCommentActivityTest {
    private ApiServer server;
    private PalaceApplication app;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(8765);
        app = (PalaceApplication) RuntimeEnvironment.getApplication();
        // User 2 is the commenter whose two comments both tests read.
        MineTests.login(server, app, 2);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheUsersCommentsAndTogglesTheVoiceBubble() throws Exception {
        final MineCommentActivity a = Robolectric.buildActivity(MineCommentActivity.class,
                new Intent(app, MineCommentActivity.class)).setup().get();
        await(() -> a.adapter.getCount() == 2);
        ListView list = (ListView) a.findViewById(R.id.listview);
        View row = list.getAdapter().getView(0, null, list);
        // The type label includes a trailing space, so the match must be exact.
        assertEquals("评论 ", ((TextView) row.findViewById(R.id.mine_comm_type)).getText().toString());
        assertEquals("赵同学", ((TextView) row.findViewById(R.id.mine_comm_nick)).getText().toString());
        assertEquals("12\"", ((TextView) row.findViewById(R.id.comm_item_play_time)).getText().toString());

        // Tapping row 0's voice bubble must record row 0 as the one playing.
        row.findViewById(R.id.comm_item_play_lay).performClick();
        assertEquals(0, a.playingPosition);
        list.performItemClick(null, 0, 0);
        // A plain item tap opens the post the comment belongs to, which is post 3 for row 0.
        assertEquals(3, shadowOf(a).getNextStartedActivity().getIntExtra("key_post_id", -1));
    }

    @Test
    public void aCommentOnAPostItsAuthorDeletedLeavesTheOthersListed() throws Exception {
        // User 4 is logged in only to delete post 3, then the session switches back to user 2.
        MineTests.login(server, app, 4);
        Intent delete = new Intent(app, DoubtOrDeleteActivity.class);
        delete.putExtra("key_id", 3);
        delete.putExtra("key_delete", true);
        MineTests.confirmDelete(delete);

        MineTests.login(server, app, 2);
        final MineCommentActivity a = Robolectric.buildActivity(MineCommentActivity.class,
                new Intent(app, MineCommentActivity.class)).setup().get();
        // Only one of user 2's two comments remains, and it points at post 1.
        await(() -> a.adapter.getCount() == 1);
        ((ListView) a.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        assertEquals(1, shadowOf(a).getNextStartedActivity().getIntExtra("key_post_id", -1));
    }
}
