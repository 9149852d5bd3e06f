/*
 * Lists mentor 2's topics, reorders them and opens one, then hides and edits a topic from its
 * detail screen. Reordering calls ItemTouchHelperCallback.onMove directly instead of simulating a
 * drag, and the new order reaches the server when the activity pauses. The second test checks that
 * hiding sets the stored hidden flag and that an edited price changes the stored price and call
 * duration.
 */
package com.ixvira.athena.widget.man;

import static com.ixvira.athena.widget.mine.MineTests.await;
import static com.ixvira.athena.widget.mine.MineTests.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.athena.widget.man.helper.ItemTouchHelperCallback;
import com.ixvira.stubserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DragTopicListActivityTest {
    private ApiServer server;
    private PalaceApplication app;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(8765);
        app = (PalaceApplication) RuntimeEnvironment.getApplication();
        // Both tests run as user 2, the mentor who owns the listed topics.
        login(server, app, 2);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsReordersAndOpensTopics() throws Exception {
        ActivityController<DragTopicListActivity> c = Robolectric.buildActivity(DragTopicListActivity.class,
                new Intent(app, DragTopicListActivity.class)).setup();
        final DragTopicListActivity a = c.get();
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.drag_list);
        // Rows are read with getChildAt, so the test waits until both items are bound and both row
        // views are laid out.
        await(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);

        // The first topic's stored price shows with two decimals and the 元 sign as 200.00元.
        assertEquals("200.00元", ((TextView) list.getChildAt(0).findViewById(R.id.topic_price)).getText().toString());
        // A long press on a row must be handled, so performLongClick returns true.
        assertTrue(list.getChildAt(1).performLongClick());
        // Moving position 0 to position 1 swaps the two topics, so topic 1 ends up second.
        new ItemTouchHelperCallback(a.adapter).onMove(list, list.findViewHolderForAdapterPosition(0),
                list.findViewHolderForAdapterPosition(1));
        // The order is saved when the activity pauses; afterwards topic 1 is expected at index 2
        // of the store's topics table.
        c.pause();
        await(() -> server.store.table("topics").indexOf(server.store.find("topics", "id", 1)) == 2);

        // After the swap, position 1 holds topic 1, so its detail intent carries topic_id 1.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ManTopicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("topic_id", -1));
    }

    @Test
    public void hidesAndEditsATopicFromItsDetail() throws Exception {
        final ManTopicDetailActivity a = Robolectric.buildActivity(ManTopicDetailActivity.class,
                new Intent(app, ManTopicDetailActivity.class).putExtra("topic_id", 1).putExtra("topic_show", 1)).setup().get();
        final TextView title = (TextView) a.findViewById(R.id.topic_title);
        await(() -> "产品经理入门".equals(title.getText().toString()));
        final Map<String, Object> topic = server.store.find("topics", "id", 1);

        final Button hide = (Button) a.findViewById(R.id.topic_to_hide);
        hide.performClick();
        // Once the hide request succeeds, the button switches to offering 显示主题 and the stored
        // topic has hidden set to 1.
        await(() -> "显示主题".equals(hide.getText().toString()));
        assertEquals(1, topic.get("hidden"));

        a.findViewById(R.id.topic_edit).performClick();
        final EditTopicActivity edit = Robolectric.buildActivity(EditTopicActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.editText_price)).setText("120");
        edit.findViewById(R.id.topic_submit).performClick();
        await(() -> edit.isFinishing());
        assertEquals(12000, topic.get("price"));
        assertEquals(3600, topic.get("callDuration"));
    }
}
