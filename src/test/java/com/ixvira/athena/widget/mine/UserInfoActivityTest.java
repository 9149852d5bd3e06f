/*
 * Tests editing the profile of user 1, then logging out, with each step waiting for the stub
 * server. Item 0 of the sex list shows the female label and stores sex 0. The nick dialog saves
 * its text. A picker result with result_url becomes the avatar in the session and in the users
 * row. Logout removes the server session sid-1 and clears the app's user.
 */
package com.ixvira.athena.widget.mine;

import static com.ixvira.athena.widget.mine.MineTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.shadows.ShadowAlertDialog;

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

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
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
    public void editsSexNickAndAvatarThenLogsOut() throws Exception {
        final UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class, new Intent(app, UserInfoActivity.class))
                .setup().get();
        a.findViewById(R.id.sex_layout).performClick();
        // Item 0 in the sex list sets the label at once, while the server update is awaited below.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        assertEquals("女", ((TextView) a.findViewById(R.id.text_sex)).getText().toString());
        // String.valueOf lets the check pass whatever number type the store holds for sex.
        await(() -> "0".equals(String.valueOf(server.store.find("users", "id", 1).get("sex"))));

        a.findViewById(R.id.nick_layout).performClick();
        AlertDialog nick = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(nick).getView()).setText("林林");
        nick.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "林林".equals(server.store.find("users", "id", 1).get("nick")));

        a.findViewById(R.id.user_layout).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(ChoosePicActivity.class.getName(), pick.getComponent().getClassName());
        // receiveResult answers the picker intent with RESULT_OK and a result_url extra, as
        // ChoosePicActivity returning a chosen picture.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("result_url", "http://localhost:8765/hades/upload/files/pic/a.jpg"));
        await(() -> "http://localhost:8765/hades/upload/files/pic/a.jpg".equals(app.userData.getAvatar()));
        // The avatar must be the same in the session and on the server.
        assertEquals(app.userData.getAvatar(), server.store.find("users", "id", 1).get("avatar"));

        // Drains main-looper tasks left by the edits before logout is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.logout).performClick();
        await(() -> !server.store.sessions.containsKey("sid-1"));
        // Logout must clear userData and the logged-in state in the app, not only end the session
        // on the server.
        assertNull(app.userData);
        assertFalse(app.isLoggedIn());
    }
}
