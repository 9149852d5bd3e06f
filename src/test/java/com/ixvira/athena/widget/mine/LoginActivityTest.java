/*
 * Exercises the login screen against the stub server: failed logins must show the server's
 * messages as toasts, a good login must finish the screen with user 1 loaded and a live server
 * session, and a trainee type saved beforehand must reach the user's record on login.
 */
package com.ixvira.athena.widget.mine;

import static com.ixvira.athena.widget.mine.MineTests.await;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.athena.helper.AppPrefs;
import com.ixvira.stubserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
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
     * Fills in phone and password and taps login; FindBackPassActivityTest also uses it to log in
     * through the same screen.
     */
    static void type(LoginActivity a, String phone, String password) {
        ((EditText) a.findViewById(R.id.phone_edit)).setText(phone);
        ((EditText) a.findViewById(R.id.password_edit)).setText(password);
        a.findViewById(R.id.login_button).performClick();
    }

    @Test
    public void showsTheServersErrorsThenKeepsTheSession() throws Exception {
        final LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // First a phone the stub server does not know, then the right phone with a wrong password;
        // each is expected to give its own toast.
        type(a, "13911112222", "abc123");
        await(() -> "该手机号尚未注册，请注册！".equals(ShadowToast.getTextOfLatestToast()));
        type(a, "13800000001", "wrong1");
        await(() -> "密码错误，请重新输入！".equals(ShadowToast.getTextOfLatestToast()));

        type(a, "13800000001", "abc123");
        await(a::isFinishing);
        assertEquals(1, app.userData.id);
        // The app's token must be a session on the server for user 1, not only a local login.
        assertEquals(Integer.valueOf(1), server.store.sessions.get(app.token));
    }

    @Test
    public void sendsTheTraineeTypeTheGuideChoseOnLogin() throws Exception {
        AppPrefs.setUserInfo(app, "1");
        final LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, "13800000001", "abc123");
        await(() -> Integer.valueOf(1).equals(server.store.find("users", "id", 1).get("traineeType")));
    }
}
