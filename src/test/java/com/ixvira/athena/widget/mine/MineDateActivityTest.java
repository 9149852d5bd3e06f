/*
 * Tests the appointment list, which shows one state per tab. Each test adds an unpaid copy of
 * appointment 1 to the stub server, then checks the empty view as first opened, a state-3 row on
 * the third tab whose action button opens the comment screen, and the unpaid row on the second tab
 * whose tap opens the payment screen. Both screens are started for a result, each with its own
 * request code.
 */
package com.ixvira.athena.widget.mine;

import static com.ixvira.athena.widget.mine.MineTests.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.athena.widget.mentor.TopicBuyActivity;
import com.ixvira.athena.widget.mentor.TopicCommentActivity;
import com.ixvira.stubserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MineDateActivityTest {
    private ApiServer server;
    private PalaceApplication app;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(8765);
        app = (PalaceApplication) RuntimeEnvironment.getApplication();
        MineTests.login(server, app, 1);
        // Copies appointment 1 so the new row has every field the list needs, then overrides id,
        // topic and state; state 0 makes it the unpaid one.
        Map<String, Object> unpaid = new LinkedHashMap<String, Object>(server.store.find("appointments", "id", 1));
        unpaid.put("id", 2);
        unpaid.put("topicId", 1);
        unpaid.put("topicTitle", "产品经理入门");
        unpaid.put("state", 0);
        server.store.table("appointments").add(unpaid);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Checks a tab's radio button and waits for a single row in the expected state, so a row left
     * from the previous tab cannot satisfy the wait; returns that row inflated from the adapter.
     */
    private static View showTab(final MineDateActivity a, int tab, final int state) throws Exception {
        a.tabGroup.check(a.tabIds[tab]);
        await(() -> a.adapter.getCount() == 1 && a.adapter.getItem(0).getState() == state);
        ListView list = (ListView) a.findViewById(R.id.listview);
        return list.getAdapter().getView(0, null, list);
    }

    @Test
    public void listsByStateAndPaysOrCommentsFromTheRow() throws Exception {
        final MineDateActivity a = Robolectric.buildActivity(MineDateActivity.class,
                new Intent(app, MineDateActivity.class)).setup().get();
        // The list as first opened has no rows for user 1, so the empty view must appear with its
        // message.
        await(() -> a.findViewById(R.id.emptyview).getVisibility() == View.VISIBLE);
        assertEquals("暂无预约", ((TextView) a.findViewById(R.id.msg_view)).getText().toString());

        // Tab 2 must show one row in state 3, whose action button opens the comment screen for a
        // result.
        View row = showTab(a, 2, 3);
        assertEquals("与导师王明沟通", ((TextView) row.findViewById(R.id.tv_topic_wechat_ask)).getText().toString());
        row.findViewById(R.id.btn_topic_action).performClick();
        ShadowActivity.IntentForResult comment = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(TopicCommentActivity.class.getName(), comment.intent.getComponent().getClassName());
        assertEquals(24579, comment.requestCode);

        // Tab 1 holds the unpaid row added in setUp, and tapping it opens the payment screen for a
        // result.
        showTab(a, 1, 0);
        ListView list = (ListView) a.findViewById(R.id.listview);
        list.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult pay = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(TopicBuyActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals(12295, pay.requestCode);
    }
}
