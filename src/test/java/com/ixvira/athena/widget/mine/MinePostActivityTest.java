/*
 * Logged in as user 2, the post list loads the user's single post from the stub server, and that
 * post's id is 1. Tapping the row starts CommunityDetailActivity, with the post id passed in
 * key_post_id.
 */
package com.ixvira.athena.widget.mine;

import static com.ixvira.athena.widget.mine.MineTests.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.athena.widget.community.CommunityDetailActivity;
import com.ixvira.stubserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MinePostActivityTest {
    private ApiServer server;
    private PalaceApplication app;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(8765);
        app = (PalaceApplication) RuntimeEnvironment.getApplication();
        MineTests.login(server, app, 2);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheUsersPostsAndOpensOne() throws Exception {
        final MinePostActivity a = Robolectric.buildActivity(MinePostActivity.class,
                new Intent(app, MinePostActivity.class)).setup().get();
        // The adapter fills after the server answers, so the test polls with await: up to 250
        // rounds, 20 ms apart, about five seconds.
        await(() -> a.adapter.getCount() == 1);
        assertEquals(1, a.adapter.getItem(0).getId());

        ListView list = (ListView) a.findViewById(R.id.listview);
        // A null view with position 0 still reaches the list's item click listener, which picks
        // the post by position.
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(CommunityDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Reading the extra with a default of -1 fails the test if the id is missing.
        assertEquals(1, detail.getIntExtra("key_post_id", -1));
    }
}
