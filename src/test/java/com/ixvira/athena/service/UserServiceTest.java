/*
 * Calls UserService.login and then getUserInfo, each with a listener that stores the parsed reply
 * and the response's "sid" header. The test copies the sid into app.token by hand, then checks on
 * the server's recorded requests that the second call sent it, together with app.uuid, as request
 * headers. The second test runs one MessageService.MessageTask tick with no login and one after
 * MineTests.login. It then checks that a message-list request was the first request the server
 * recorded. Each test waits with MineTests.await on a field the listener or the server fills in.
 */
package com.ixvira.athena.service;

import static org.junit.Assert.assertEquals;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.model.UserData;
import com.ixvira.athena.widget.mine.MineTests;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.service.VolleyListener;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.stubserver.ApiServer;

import org.codehaus.jackson.type.TypeReference;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older stack, BaseService with VolleyListener, against the API replacement. */
@RunWith(RobolectricTestRunner.class)
public class UserServiceTest {
    private ApiServer server;

    static class UserListener extends VolleyListener {
        /**
         * Stays null until the reply arrives, which is what the tests' await calls poll.
         */
        FFResponse<UserData> reply;
        String sid;

        @Override
        public void onResponse(String s) {
            reply = JsonUtils.fromJson(s, new TypeReference<FFResponse<UserData>>() {
            });
            // Read from the responseHeaders map inherited from VolleyListener. The login test
            // takes its session id from here.
            sid = responseHeaders.get("sid");
        }
    }

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(8765);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginThenUserInfoCarriesTheSessionHeader() throws Exception {
        PalaceApplication app = (PalaceApplication) RuntimeEnvironment.getApplication();
        UserListener login = new UserListener();
        UserService.login("13800000002", "abc123", app.deviceKey, "1", login);
        MineTests.await(() -> login.reply != null);
        assertEquals("success", login.reply.status);

        // Set by hand, so the sid header on the next request can only come from this value.
        app.token = login.sid;
        UserListener info = new UserListener();
        UserService.getUserInfo(info);
        MineTests.await(() -> info.reply != null);

        assertEquals("success", info.reply.status);
        assertEquals("王老师", info.reply.data.nick);
        // Index 0 is the login request and index 1 is getUserInfo.
        assertEquals(login.sid, server.requests.get(1).headers.get("sid"));
        assertEquals(app.uuid, server.requests.get(1).headers.get("uuid"));
    }

    @Test
    public void theMessagePollerPullsOnceTheUserLogsInAfterATickWithoutLogin() throws Exception {
        PalaceApplication app = (PalaceApplication) RuntimeEnvironment.getApplication();
        // MessageTask is an inner class, so it is built from an instance of a created
        // MessageService.
        MessageService.MessageTask tick = Robolectric.buildService(MessageService.class).create().get().new MessageTask();
        tick.run();
        MineTests.login(server, app, 1);
        tick.run();
        // The first recorded request must be the message list. That means the tick before login
        // sent nothing and the tick after login did.
        MineTests.await(() -> !server.requests.isEmpty() && server.requests.get(0).path.contains("/message/show_list"));
    }
}
