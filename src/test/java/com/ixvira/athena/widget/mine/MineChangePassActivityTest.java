/*
 * Tests changing the password of logged-in user 1, reached from the user info screen. A wrong old
 * password must leave the stored password as it was and show a toast; the right one must finish
 * the screen and store the new password on the stub server.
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineChangePassActivityTest {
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

    /**
     * Fills in the given old password and the same new password in both new fields, then confirms;
     * only the old password varies between calls.
     */
    private static void change(MineChangePassActivity c, String old) {
        ((EditText) c.findViewById(R.id.edit_old_password)).setText(old);
        ((EditText) c.findViewById(R.id.edit_new_password)).setText("newpw1");
        ((EditText) c.findViewById(R.id.edit_confirm_password)).setText("newpw1");
        c.findViewById(R.id.confirm_change_button).performClick();
    }

    @Test
    public void keepsThePasswordOnAWrongOldOneThenChangesIt() throws Exception {
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.change_pass).performClick();
        Intent started = shadowOf(info).getNextStartedActivity();
        // Built from the intent the info screen started, so the screen opens as the app would open
        // it.
        final MineChangePassActivity c = Robolectric.buildActivity(MineChangePassActivity.class, started).setup().get();

        change(c, "wrong1");
        await(() -> "修改出现问题，密码保持原样".equals(ShadowToast.getTextOfLatestToast()));
        // abc123 is user 1's password in the store; it must be untouched after the failed attempt.
        assertEquals("abc123", server.store.find("users", "id", 1).get("passwd"));
        change(c, "abc123");
        await(c::isFinishing);
        assertEquals("newpw1", server.store.find("users", "id", 1).get("passwd"));
    }
}
