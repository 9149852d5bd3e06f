/*
 * Tests a reading category screen opened for tag 1, with its name passed in the intent. Its
 * sub-tags arrive from the server and become tabs, and the first tab's list shows that sub-tag's
 * articles. Clicking an article opens it by id.
 */
package com.ixvira.athena.widget.read;

import static com.ixvira.athena.widget.read.ReadFragmentTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvira.athena.R;
import com.ixvira.athena.helper.IntentFactory;
import com.ixvira.stubserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReadSubActivityTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(8765);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void categorySplitsArticlesBySubTag() throws Exception {
        final ReadSubActivity a = Robolectric.buildActivity(ReadSubActivity.class,
                IntentFactory.readSub(1, "求职宝典", RuntimeEnvironment.getApplication())).setup().get();
        // the pages, and with them the list, exist once the sub-tags have come in
        await(() -> a.findViewById(R.id.user_read_recyclerview) != null
                && ((RecyclerView) a.findViewById(R.id.user_read_recyclerview)).getChildCount() > 1);
        // The list is looked up only after the wait because it does not exist until the pages are
        // built.
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.user_read_recyclerview);

        TabLayout tabs = (TabLayout) a.findViewById(R.id.sliding_tabs);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        // Three sub-tags come back for tag 1, and the first is named "入门".
        assertEquals(3, tabs.getTabCount());
        assertEquals("入门", tabs.getTabAt(0).getText().toString());
        // The toolbar title is the name passed in the intent.
        assertEquals("求职宝典", a.toolbar.getTitle().toString());
        // the first sub-tag's one article, then the footer
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("产品经理的第一年", ((TextView) list.getChildAt(0).findViewById(R.id.user_read_title)).getText().toString());

        // Clicking the first row opens article id 1.
        list.getChildAt(0).performClick();
        assertEquals(1, shadowOf(a).getNextStartedActivity().getIntExtra("article_id", 0));
    }
}
