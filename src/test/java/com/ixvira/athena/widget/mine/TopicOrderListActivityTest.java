/*
 * setUp adds a collection row to the stub server linking user 1 to article 1. The
 * collected-article list loads it as one item with id 1. A long press opens a confirmation dialog,
 * and its positive button must empty both the adapter and the server's colls table.
 */
package com.ixvira.athena.widget.mine;

import static com.ixvira.athena.widget.mine.MineTests.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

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
public class TopicOrderListActivityTest {
    private ApiServer server;
    private PalaceApplication app;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(8765);
        app = (PalaceApplication) RuntimeEnvironment.getApplication();
        MineTests.login(server, app, 1);
        // The row holds only userId and articleId; the list item's id of 1 comes from articleId.
        Map<String, Object> coll = new LinkedHashMap<String, Object>();
        coll.put("userId", 1);
        coll.put("articleId", 1);
        server.store.table("colls").add(coll);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsCollectedArticlesAndDeletesOneOnALongPress() throws Exception {
        final TopicOrderListActivity a = Robolectric.buildActivity(TopicOrderListActivity.class,
                new Intent(app, TopicOrderListActivity.class)).setup().get();
        await(() -> a.adapter.getCount() == 1);
        assertEquals(1, a.adapter.getItem(0).getId());

        ListView list = (ListView) a.findViewById(R.id.listview);
        // The long-click listener is called directly, with a null view and position 0; it works
        // from the position alone.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The confirmation is the latest AlertDialog; only its positive button deletes.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> a.adapter.getCount() == 0);
        // An empty server table shows that the delete reached the server, not just the adapter.
        assertEquals(0, server.store.table("colls").size());
    }
}
