/*
 * Tests registration that starts from the login screen. The phone number is entered and a code is
 * requested; the stub server keeps the code in codes, keyed by phone. A wrong code must give the
 * wrong-code toast. After a back press, the right code finishes RegisterActivity with result
 * 16387. That result is handed back to LoginActivity, after which the app's user id and token must
 * match the new server user.
 */
package com.ixvira.athena.widget.mine;

import static com.ixvira.athena.widget.mine.MineTests.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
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

    /**
     * One attempt: submit with the code entered, then fill the password and submit again; both
     * presses are needed.
     */
    private static void submit(RegisterActivity r, String code) {
        ((EditText) r.findViewById(R.id.reg_et_vcode)).setText(code);
        r.findViewById(R.id.reg_submit).performClick();
        ((EditText) r.findViewById(R.id.reg_et_password)).setText("pass12");
        r.findViewById(R.id.reg_submit).performClick();
    }

    @Test
    public void refusesAWrongCodeThenRegistersAndLogsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register_button).performClick();
        // This intent is kept, because receiveResult below must answer the exact intent that login
        // started.
        Intent started = shadowOf(login).getNextStartedActivity();
        final RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class, started).setup().get();
        ((EditText) r.findViewById(R.id.reg_et_phone)).setText("13900000002");
        r.findViewById(R.id.reg_send_vcode).performClick();
        // The code request is asynchronous, so the test waits until the server has stored a code
        // for this phone.
        await(() -> server.store.codes.containsKey("13900000002"));

        String code = server.store.codes.get("13900000002");
        // The chosen code always differs from the real one: 000001 when the server's code is
        // 000000, otherwise 000000.
        submit(r, code.equals("000000") ? "000001" : "000000");
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Back is pressed between the failed attempt and the retry.
        r.onBackPressed();
        submit(r, code);
        await(r::isFinishing);

        ShadowActivity shadow = shadowOf(r);
        assertEquals(16387, shadow.getResultCode());
        // The register screen's result code and intent go back to login, which must then save the
        // session for the new user.
        shadowOf(login).receiveResult(started, 16387, shadow.getResultIntent());
        Map<String, Object> user = server.store.find("users", "phone", "13900000002");
        assertEquals(user.get("id"), app.userData.id);
        // The token the app now holds must map, in the server's sessions, to the new user's id.
        assertEquals(user.get("id"), server.store.sessions.get(app.token));
    }
}
