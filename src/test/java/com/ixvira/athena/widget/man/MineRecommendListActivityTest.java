/*
 * Lists mentor 2's knowledge shares and opens one. The second item has no title, and the test
 * checks that its row falls back to a default title with the view count hidden. Clicking it starts
 * ReadDetailActivity with that item's article id.
 */
package com.ixvira.athena.widget.man;

import static com.ixvira.athena.widget.mine.MineTests.await;
import static com.ixvira.athena.widget.mine.MineTests.login;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.athena.widget.read.ReadDetailActivity;
import com.ixvira.stubserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MineRecommendListActivityTest {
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
    public void listsTheKnowledgeSharesAndOpensOne() throws Exception {
        // Logged in as user 2, the list holds that mentor's two shares.
        login(server, app, 2);
        final MineRecommendListActivity a = Robolectric.buildActivity(MineRecommendListActivity.class,
                new Intent(app, MineRecommendListActivity.class)).setup().get();
        final ListView list = (ListView) a.findViewById(R.id.listview);
        // The shares load in the background, so the rows are built only after the adapter holds
        // both.
        await(() -> a.recommendAdapter.getCount() == 2);

        View untitled = a.recommendAdapter.getView(1, null, list);
        // With no title of its own, the row shows 知识分享 and hides its view count.
        assertEquals("知识分享", ((TextView) untitled.findViewById(R.id.recommend_title)).getText().toString());
        assertEquals(View.GONE, untitled.findViewById(R.id.recommend_view_count).getVisibility());
        // The click is at position 1, yet the article_id is 2, so the id comes from the item
        // itself and not from its position.
        list.performItemClick(untitled, 1, 1);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ReadDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("article_id", -1));
    }
}
