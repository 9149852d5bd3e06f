/*
 * Robolectric test of push wiring against the stub server. Logging in as user 2 must store the
 * role tag "zeus_mentor" and add it to PushAgent's tags. A message with what 1 carrying a
 * registration ID must then be saved as the push token and reach the server as user 2's
 * deviceToken.
 */
package com.ixvira.athena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import com.ixvira.athena.helper.SessionPrefs;
import com.ixvira.athena.widget.mine.MineTests;
import com.ixvira.stubserver.ApiServer;
import com.umeng.message.PushAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageHandlerTest {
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
    public void loginSyncsTheRoleTagAndTheRegistrationIdReachesTheServer() throws Exception {
        // Drains the work that app start posted to the main looper before logging in.
        shadowOf(Looper.getMainLooper()).idle();
        MineTests.login(server, app, 2);
        // Runs the callbacks that the login posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // The tag is synced asynchronously, so the test polls until it is stored.
        MineTests.await(() -> "zeus_mentor".equals(SessionPrefs.getPushTag(app)));
        assertTrue(PushAgent.getInstance(app).getTagManager().tags.contains("zeus_mentor"));

        // what 1 with the registration ID string as obj.
        Message.obtain(PalaceApplication.getMessageHandler(), 1, "reg-42").sendToTarget();
        // The handler runs on the main looper, so the looper must idle before the token is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("reg-42", SessionPrefs.getPushToken(app));
        // The token upload is asynchronous, so the test polls the server's users table for user 2.
        MineTests.await(() -> "reg-42".equals(server.store.find("users", "id", 2).get("deviceToken")));
    }
}
