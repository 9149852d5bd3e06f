/*
 * Robolectric test of UserApi.login against the stub server. It checks that the reply parses into
 * FFResponse<UserData> for user 1 and that the returned sid header is a session the server mapped
 * to that user. It also checks that the first recorded request carries the phone and password form
 * fields and the app's uuid, versionname and device headers.
 */
package com.ixvira.athena.api;

import static org.junit.Assert.assertEquals;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.model.UserData;
import com.ixvira.athena.widget.mine.MineTests;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.stubserver.ApiServer;
import com.ixvira.stubserver.Req;

import org.codehaus.jackson.type.TypeReference;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserApiTest {
    private ApiServer server;
    private PalaceApplication app;

    /** Keeps the parsed reply and the reply headers, as the app's callbacks do. */
    static class UserListener extends BaseResponseListener {
        FFResponse<UserData> reply;
        String sid;

        @Override
        public void onSuccess(String s) {
            reply = JsonUtils.fromJson(s, new TypeReference<FFResponse<UserData>>() {
            });
            // responseHeaders is inherited from BaseResponseListener and is read here while
            // handling the reply.
            sid = responseHeaders.get("sid");
        }
    }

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
    public void loginSendsFormAndCommonHeadersAndGetsSession() throws Exception {
        UserListener l = new UserListener();
        new UserApi().login("13800000001", "abc123", app.deviceKey, "1", l);
        // The request completes asynchronously, so the test polls until onSuccess has stored the
        // reply.
        MineTests.await(() -> l.reply != null);

        assertEquals("success", l.reply.status);
        assertEquals(1, l.reply.data.id);
        // The sid the client received must be a key of the server's sessions map that points to
        // user 1.
        assertEquals(Integer.valueOf(1), server.store.sessions.get(l.sid));
        // The first recorded request is taken to be the login.
        Req req = server.requests.get(0);
        assertEquals("13800000001", req.param("phone"));
        assertEquals("abc123", req.param("passwd"));
        assertEquals(app.uuid, req.headers.get("uuid"));
        assertEquals(app.versionName, req.headers.get("versionname"));
        assertEquals(app.deviceKey, req.headers.get("device"));
    }
}
