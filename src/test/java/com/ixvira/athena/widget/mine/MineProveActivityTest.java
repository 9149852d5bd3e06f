/*
 * Logged in as user 4, the liked-post list loads one row from the stub server and shows the
 * expected nickname in the row's title view. Tapping the row starts a screen that receives post id
 * 1 in key_post_id.
 */
package com.ixvira.athena.widget.mine;

import static com.ixvira.athena.widget.mine.MineTests.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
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
public class MineProveActivityTest {
    private ApiServer server;
    private PalaceApplication app;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(8765);
        app = (PalaceApplication) RuntimeEnvironment.getApplication();
        MineTests.login(server, app, 4);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheLikedPostsAndOpensOne() throws Exception {
        final MineProveActivity a = Robolectric.buildActivity(MineProveActivity.class,
                new Intent(app, MineProveActivity.class)).setup().get();
        // Rows arrive asynchronously, so the count is polled until it reaches exactly one.
        await(() -> a.adapter.getCount() == 1);
        ListView list = (ListView) a.findViewById(R.id.listview);
        // getView with a null convertView inflates a new row from the adapter, so the title can be
        // checked without a layout pass.
        TextView nick = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.item_title);
        assertEquals("王老师", nick.getText().toString());
        list.performItemClick(null, 0, 0);
        // A default of -1 makes a missing post id fail the test.
        assertEquals(1, shadowOf(a).getNextStartedActivity().getIntExtra("key_post_id", -1));
    }
}
