package com.ixvira.athena.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.model.UserData;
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

    static void waitFor(UserListener l) throws InterruptedException {
        for (int i = 0; i < 500 && l.reply == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void loginSendsFormAndCommonHeadersAndGetsSession() throws Exception {
        UserListener l = new UserListener();
        new UserApi().login("13800000001", "abc123", app.deviceKey, "1", l);
        waitFor(l);

        assertEquals("success", l.reply.status);
        assertEquals(1, l.reply.data.id);
        assertEquals(Integer.valueOf(1), server.store.sessions.get(l.sid));
        Req req = server.requests.get(0);
        assertEquals("13800000001", req.param("phone"));
        assertEquals("abc123", req.param("passwd"));
        assertEquals(app.requestUrl, req.headers.get("uuid"));
        assertEquals(app.accountName, req.headers.get("versionname"));
        assertEquals(app.deviceKey, req.headers.get("device"));
    }

    @Test
    public void wrongPasswordAnswersTheErrorWord() throws Exception {
        UserListener l = new UserListener();
        new UserApi().login("13800000001", "wrong1", app.deviceKey, "1", l);
        waitFor(l);

        assertEquals("error", l.reply.status);
        assertEquals("error password", l.reply.error);
    }

    @Test
    public void registerTakesOnlyTheSentCodeThenLogoutEndsTheSession() throws Exception {
        UserListener code = new UserListener();
        new UserApi().sendVerifyCode("13900000001", "reg", code);
        waitFor(code);
        UserListener bad = new UserListener();
        new UserApi().register("13900000001", "pass12", app.deviceKey, "000000x", null, bad);
        waitFor(bad);
        assertEquals("invalid vcode", bad.reply.error);

        UserListener l = new UserListener();
        new UserApi().register("13900000001", "pass12", app.deviceKey,
                server.store.codes.get("13900000001"), null, l);
        waitFor(l);
        assertEquals("success", l.reply.status);
        assertNotNull(server.store.sessions.get(l.sid));

        new UserApi().logout(l.sid);
        for (int i = 0; i < 500 && server.store.sessions.containsKey(l.sid); i++) Thread.sleep(20);
        assertFalse(server.store.sessions.containsKey(l.sid));
    }
}
