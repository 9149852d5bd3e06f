package com.ixvira.athena.widget.mine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.athena.helper.SessionPrefs;
import com.ixvira.athena.model.UserData;
import com.ixvira.athena.widget.community.DoubtOrDeleteActivity;
import com.ixvira.stubserver.ApiServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.concurrent.Callable;

/** What the screen tests share: a logged-in user as LoginActivity leaves it, and waiting for replies. */
public final class MineTests {
    private MineTests() {
    }

    /** Logs the user in as LoginActivity does after the server opened session "sid-" + id. */
    public static void login(ApiServer server, PalaceApplication app, int userId) {
        server.store.sessions.put("sid-" + userId, userId);
        Map<String, Object> row = server.store.find("users", "id", userId);
        UserData user = new UserData();
        user.id = userId;
        user.nick = (String) row.get("nick");
        user.userName = (String) row.get("userName");
        user.phone = (String) row.get("phone");
        user.traineeType = row.get("traineeType") == null ? -1 : ((Number) row.get("traineeType")).intValue();
        user.mentor = Boolean.TRUE.equals(row.get("mentor"));
        SessionPrefs.saveLogin(app, user, "sid-" + userId);
    }

    public static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.call());
    }

    /** Opens the delete-or-report dialog with the intent, presses 删除, confirms it, and waits until the dialog is done. */
    public static DoubtOrDeleteActivity confirmDelete(Intent intent) throws Exception {
        DoubtOrDeleteActivity dialog = Robolectric.buildActivity(DoubtOrDeleteActivity.class, intent).setup().get();
        dialog.findViewById(R.id.action_request_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(dialog::isFinishing);
        return dialog;
    }
}
