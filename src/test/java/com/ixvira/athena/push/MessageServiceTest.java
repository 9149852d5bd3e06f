/*
 * Logs user 1 in against the local ApiServer and builds MainActivity. It switches to tab 3, takes
 * the MessageService start intent that MainActivity queued, and runs that intent through one start
 * command. Once the poller stores a non-zero message count, the service is destroyed so no further
 * ticks run. All checks come from that single poll: a stored count of 2, the same count on the
 * unread label, a MessageDialog showing the newest message's title, and a badge broadcast carrying
 * 2.
 */
package com.ixvira.athena.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.athena.helper.SessionPrefs;
import com.ixvira.athena.widget.MainActivity;
import com.ixvira.athena.widget.mine.MessageDialog;
import com.ixvira.athena.widget.mine.MineTests;
import com.ixvira.stubserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MessageServiceTest {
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
    public void pollerShowsNewestUnreadMessageCountsItOnMineTabAndBadge() throws Exception {
        MineTests.login(server, app, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.switchToTab(3);

        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(MessageService.class.getName(), start.getComponent().getClassName());
        ServiceController<MessageService> poller =
                Robolectric.buildService(MessageService.class, start).create().startCommand(0, 1);
        // Waits until the poll has stored its count, then destroys the service so the values
        // checked below cannot change.
        MineTests.await(() -> SessionPrefs.getMessageCount(app) != 0);
        poller.destroy();

        assertEquals(2, SessionPrefs.getMessageCount(app));
        TextView count = (TextView) main.findViewById(R.id.unreadNum);
        assertEquals("2", count.getText().toString());
        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("导师推荐", ((TextView) dialog.findViewById(R.id.title_text)).getText().toString());
        // Only the most recent broadcast is checked; earlier broadcasts in the list are ignored.
        Intent badge = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", badge.getAction());
        assertEquals(2, badge.getIntExtra("badge_count", 0));
    }
}
