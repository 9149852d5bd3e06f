/*
 * Checks the interview result list and its detail screen against the stub server. A task for user
 * 1 on flow 1 is seeded, the list must show it and open ResultDetailActivity with its id, and once
 * an answer with audio is added for that flow's question, the detail screen must switch its play
 * control to the playing label when tapped.
 */
package com.ixvira.athena.widget.mine;

import static com.ixvira.athena.widget.mine.MineTests.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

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
public class InterviewResultActivityTest {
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
    public void listsTheResultsAndOpensOne() throws Exception {
        Map<String, Object> task = new LinkedHashMap<String, Object>();
        task.put("id", 5);
        task.put("userId", 1);
        task.put("flowId", 1);
        task.put("commentStatus", 0);
        server.store.table("tasks").add(task);
        InterviewResultActivity a = Robolectric.buildActivity(InterviewResultActivity.class,
                new Intent(app, InterviewResultActivity.class)).setup().get();
        final ListView list = (ListView) a.findViewById(R.id.int_result_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 1);
        TextView name = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.jobitem_name);
        assertEquals("产品经理", name.getText().toString());

        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ResultDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The task id travels as a long extra, so it is read with getLongExtra and 5L; an int
        // extra would read back as the default -1.
        assertEquals(5L, detail.getLongExtra("taskId", -1));

        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("taskId", 5);
        // The answer points at the store's first question with flowId 1, so it matches task 5's
        // flow; the audio URL is on the stub server's port.
        answer.put("questionId", server.store.find("questions", "flowId", 1).get("id"));
        answer.put("audioPath", "http://localhost:8765/hades/upload/files/audio/a.mp3");
        server.store.table("answers").add(answer);
        // The detail screen is built from the captured intent, so it receives taskId 5 exactly as
        // the list sent it.
        final ResultDetailActivity d = Robolectric.buildActivity(ResultDetailActivity.class, detail).setup().get();
        final ListView rows = (ListView) d.findViewById(R.id.listview);
        // At least two rows are awaited, which the answer added above makes possible.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 2);
        d.findViewById(R.id.review_play).performClick();
        // The label changes as soon as the button is tapped, so no await is used.
        assertEquals("停止播放过程", d.playTxt.getText().toString());
    }
}
