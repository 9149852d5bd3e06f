/*
 * Logged in as user 2, the mentor's own topic list loads from the stub server, and the first row
 * must show the expected topic title.
 */
package com.ixvira.athena.widget.mine;

import static com.ixvira.athena.widget.mine.MineTests.await;
import static org.junit.Assert.assertEquals;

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
public class MineTopicListActivityTest {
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
    public void listsTheMentorsOwnTopics() throws Exception {
        MineTopicListActivity a = Robolectric.buildActivity(MineTopicListActivity.class,
                new Intent(app, MineTopicListActivity.class)).setup().get();
        final ListView list = (ListView) a.findViewById(R.id.listview);
        // Using >= instead of == lets the list hold more than two topics; only row 0's title is
        // checked.
        await(() -> list.getAdapter().getCount() >= 2);
        // getView with a null convertView inflates row 0 directly from the adapter.
        TextView title = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.topic_title);
        assertEquals("产品经理入门", title.getText().toString());
    }
}
