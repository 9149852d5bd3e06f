/*
 * Tests a mentor's appointment list and its detail screen, logged in as user 2. setUp copies
 * appointment 1 into a second row with id 2 and state 12, so the first tab lists two appointments
 * and the second tab lists one. Tapping that row starts the detail for a result, carrying the
 * appointment id. The detail test loads appointment 2, presses the call button, waits for a call
 * row on the server and for a dialog, then cancels and reads the activity's result code.
 */
package com.ixvira.athena.widget.mine;

import static com.ixvira.athena.widget.mine.MineTests.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.LinkedHashMap;
import java.util.Map;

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
public class MineMentorDateActivityTest {
    private ApiServer server;
    private PalaceApplication app;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(8765);
        app = (PalaceApplication) RuntimeEnvironment.getApplication();
        MineTests.login(server, app, 2);
        // Copying into a new map keeps appointment 1 unchanged when id and state are overwritten;
        // every other field of the copy comes from row 1.
        Map<String, Object> paid = new LinkedHashMap<String, Object>(server.store.find("appointments", "id", 1));
        paid.put("id", 2);
        paid.put("state", 12);
        server.store.table("appointments").add(paid);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheMentorsAppointmentsAndOpensOne() throws Exception {
        final MineMentorDateActivity a = Robolectric.buildActivity(MineMentorDateActivity.class,
                new Intent(app, MineMentorDateActivity.class)).setup().get();
        await(() -> a.adapter.getCount() == 2);
        // Checking the second child tab narrows the list to one row; the intent below shows that
        // this row is appointment 2, the copy with state 12.
        a.tabGroup.check(a.tabGroup.getChildAt(1).getId());
        await(() -> a.adapter.getCount() == 1);
        ListView list = (ListView) a.findViewById(R.id.listview);
        // getView with a null convertView inflates a fresh row, so its text can be read without
        // laying out the ListView.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("林晓", ((TextView) row.findViewById(R.id.mentorname)).getText().toString());

        list.performItemClick(null, 0, 0);
        // The detail is started for a result with request code 24581, and topic_apmtId carries the
        // id of the tapped appointment.
        ShadowActivity.IntentForResult detail = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(24581, detail.requestCode);
        assertEquals(2, detail.intent.getIntExtra("topic_apmtId", -1));
    }

    @Test
    public void theDetailRequestsTheCoachingCall() throws Exception {
        final MineMentorAppDetailActivity d = Robolectric.buildActivity(MineMentorAppDetailActivity.class,
                com.ixvira.athena.helper.IntentFactory.mineMentorAppDetail(2, app)).setup().get();
        // appointDetail is filled only once the server's answer arrives, so the views are read
        // after this wait.
        await(() -> d.appointDetail != null);
        assertEquals("林晓", d.mUserRealName.getText().toString());
        assertEquals(View.VISIBLE, d.mCallButton.getVisibility());

        d.mCallButton.performClick();
        // Two waits: first the call request reaching the server's calls table, then the dialog
        // appearing.
        await(() -> server.store.table("calls").size() == 1);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getWindow().findViewById(R.id.coach_preshow_cancel).performClick();
        // Cancelling from the dialog's own layout leaves 28678 as the activity's result code.
        assertEquals(28678, shadowOf(d).getResultCode());
    }
}
