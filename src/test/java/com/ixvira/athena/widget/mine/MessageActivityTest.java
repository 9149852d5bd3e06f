/*
 * Opens the message list with two unread messages counted locally, checks that the newest message
 * is shown first, and taps it. The tap must open the mentor page the message refers to, lower the
 * local unread count by one, and mark that message read on the server.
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
import com.ixvira.athena.helper.SessionPrefs;
import com.ixvira.athena.widget.mentor.MentorMainPageActivity;
import com.ixvira.stubserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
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
    public void listsNewestFirstAndATapMarksReadAndOpensTheItem() throws Exception {
        // Starts the local unread counter at 2 so that the tap's decrement to 1 can be seen.
        SessionPrefs.setMessageCount(app, 2);
        final MessageActivity a = Robolectric.buildActivity(MessageActivity.class, new Intent(app, MessageActivity.class))
                .setup().get();
        final ListView list = (ListView) a.findViewById(R.id.listview);
        await(() -> list.getAdapter().getCount() >= 3);
        TextView title = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.message_title_text);
        assertEquals("导师推荐", title.getText().toString());

        // Tapping row 0 is expected to act on message 3, opening mentor 2 and marking id 3 read.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals(MentorMainPageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("mentor_id", -1));
        assertEquals(1, SessionPrefs.getMessageCount(app));
        // The read flag reaches the server asynchronously, so it is awaited, while the local
        // counter above is checked at once.
        await(() -> ((Number) server.store.find("messages", "id", 3).get("readStatus")).intValue() == 1);
    }
}
