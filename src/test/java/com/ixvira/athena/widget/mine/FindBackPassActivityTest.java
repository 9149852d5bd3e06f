/*
 * Walks the forgotten-password flow end to end: from the login screen to the reset screen, a
 * verification code requested from the stub server, a new password set with it, and the result
 * handed back to the login screen. It then clears the stored login and logs in again with the new
 * password, so the change must have reached the server.
 */
package com.ixvira.athena.widget.mine;

import static com.ixvira.athena.widget.mine.MineTests.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.athena.helper.SessionPrefs;
import com.ixvira.stubserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FindBackPassActivityTest {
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
    public void resetsThePasswordWithTheCodeThenLogsInWithIt() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forget_password_button).performClick();
        // The reset screen is built from the intent the login screen really started, so the same
        // intent can be matched when its result is delivered back below.
        Intent started = shadowOf(login).getNextStartedActivity();
        final FindBackPassActivity f = Robolectric.buildActivity(FindBackPassActivity.class, started).setup().get();
        ((EditText) f.findViewById(R.id.phone_edit)).setText("13800000001");
        f.findViewById(R.id.off_vcode_button).performClick();
        // The code can only be read once the server has recorded it for this phone, so the test
        // waits for it instead of reading at once.
        await(() -> server.store.codes.containsKey("13800000001"));
        ((EditText) f.findViewById(R.id.off_vcode_edit)).setText(server.store.codes.get("13800000001"));
        ((EditText) f.findViewById(R.id.off_psw_edit)).setText("newpw1");
        ((EditText) f.findViewById(R.id.confirm_password_edit)).setText("newpw1");
        f.findViewById(R.id.edit_vcode_final_button).performClick();
        await(f::isFinishing);
        assertEquals(16388, shadowOf(f).getResultCode());
        // After the result reaches the login screen, the app's token must be a server session for
        // user 1.
        shadowOf(login).receiveResult(started, 16388, shadowOf(f).getResultIntent());
        assertEquals(Integer.valueOf(1), server.store.sessions.get(app.token));

        // Lets pending main-thread work from the first login finish before its stored login info
        // is cleared.
        shadowOf(Looper.getMainLooper()).idle();
        SessionPrefs.clearLoginInfo(app);
        final LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginActivityTest.type(again, "13800000001", "newpw1");
        await(again::isFinishing);
        assertEquals(1, app.userData.id);
    }
}
