/*
 * Checks the topic picker opened from the mentor page's booking button, for user 1 on mentor 2.
 * Tapping a row selects it, and the confirm button acts on that selection. A bookable topic opens
 * the booking form and closes the picker. A finished topic shows a toast and opens its rating for
 * a result, leaving the picker open. If the mentor's topics are removed from the store, the picker
 * closes itself at once.
 */
package com.ixvira.athena.widget.mentor;

import static com.ixvira.athena.widget.read.ReadFragmentTest.await;
import static com.ixvira.athena.widget.mine.MineTests.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.athena.model.TopicDetailData;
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
public class TopicListActivityTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(8765);
        login(server, (PalaceApplication) RuntimeEnvironment.getApplication(), 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The topic list as the mentor page's booking button opens it. */
    private TopicListActivity openFromMentorPage() throws Exception {
        // Each call opens a new mentor page, so the list reflects the store's topics at that
        // moment.
        MentorMainPageActivity page = MentorMainPageActivityTest.openMentorPage(2);
        page.findViewById(R.id.mentor_buy_button).performClick();
        // The page starts the list for a result, and this reads that intent back.
        Intent list = shadowOf(page).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(TopicListActivity.class, list).setup().get();
    }

    @Test
    public void choosingABookableTopicOpensTheBookingForm() throws Exception {
        final TopicListActivity a = openFromMentorPage();
        LinearLayout rows = (LinearLayout) a.findViewById(R.id.container_list);
        // Row 0 is the first topic, shown with its hourly price.
        assertEquals("200.00元/小时", ((TextView) rows.getChildAt(0).findViewById(R.id.subtitle)).getText().toString());

        // Selecting a row starts nothing by itself; the confirm tap acts on the selection.
        rows.getChildAt(0).performClick();
        a.findViewById(R.id.button_confirm).performClick();
        // Confirm finishes the screen asynchronously, so the test waits before reading the started
        // intent.
        await(() -> a.isFinishing());
        Intent buy = shadowOf(a).getNextStartedActivity();
        assertEquals(TopicBuyActivity.class.getName(), buy.getComponent().getClassName());
        // The buy form receives the whole topic object, serialized under topic_data.
        assertEquals("产品经理入门", ((TopicDetailData) buy.getSerializableExtra("topic_data")).getTitle());
    }

    @Test
    public void aFinishedTopicAsksForACommentFirst() throws Exception {
        final TopicListActivity a = openFromMentorPage();
        ((LinearLayout) a.findViewById(R.id.container_list)).getChildAt(1).performClick();
        a.findViewById(R.id.button_confirm).performClick();
        // Waits with peek so the intent stays queued for the read below.
        await(() -> shadowOf(a).peekNextStartedActivityForResult() != null);

        assertEquals("这个话题完成过，请评价", ShadowToast.getTextOfLatestToast());
        Intent comment = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(TopicCommentActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals(1, ((TopicDetailData) comment.getSerializableExtra("topic_daetail")).getApmtId());
        // The picker stays open, so the user can choose again after rating.
        assertTrue(!a.isFinishing());
    }

    @Test
    public void aMentorWithoutTopicsGetsNoEmptyList() throws Exception {
        // String.valueOf lets the match work whether mentorId is stored as a number or as a
        // string.
        server.store.table("topics").removeIf(t -> "2".equals(String.valueOf(t.get("mentorId"))));
        // No wait comes first, so an empty topic list must close the screen by the time setup
        // returns.
        assertTrue(openFromMentorPage().isFinishing());
    }
}
