/*
 * Opens topic detail pages the way the mentor page does: by tapping a row of mentor 2's topic
 * list. The tests then check which action the bottom button takes. A bookable topic leads to the
 * booking form and passes that form's result on to the page's own caller. A topic the user already
 * finished leads to rating its booking instead. The helper chains the two pages by reading back
 * the intent the mentor page started.
 */
package com.ixvira.athena.widget.mentor;

import static com.ixvira.athena.widget.read.ReadFragmentTest.await;
import static com.ixvira.athena.widget.mine.MineTests.login;
import static org.junit.Assert.assertEquals;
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

@RunWith(RobolectricTestRunner.class)
public class TopicDetailActivityTest {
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

    /** The detail of the mentor page's topic at this row, as a tap on the row opens it. */
    private static TopicDetailActivity openTopic(int row) throws Exception {
        // Reuses the mentor page helper, so mentor 2 must have at least row+1 topics.
        MentorMainPageActivity page = MentorMainPageActivityTest.openMentorPage(2);
        ((LinearLayout) page.findViewById(R.id.mentor_topics)).getChildAt(row).performClick();
        // The mentor page starts the detail for a result; this reads that intent back instead of
        // building a new one.
        Intent detail = shadowOf(page).getNextStartedActivityForResult().intent;
        final TopicDetailActivity a = Robolectric.buildActivity(TopicDetailActivity.class, detail).setup().get();
        // The detail fields are filled only after the topic request returns.
        await(() -> a.topicData != null);
        return a;
    }

    @Test
    public void showsTheTopicTappedOnTheMentorPageAndBooksIt() throws Exception {
        TopicDetailActivity a = openTopic(0);
        assertEquals("话题详情", a.toolbar.getTitle().toString());
        assertEquals("产品经理入门", ((TextView) a.findViewById(R.id.text_title)).getText().toString());
        assertEquals("王明", ((TextView) a.findViewById(R.id.text_name)).getText().toString());
        assertEquals("200.00元/小时", ((TextView) a.findViewById(R.id.text_price)).getText().toString());
        assertEquals("周末全天", ((TextView) a.findViewById(R.id.text_tips)).getText().toString());
        // Row 0 is bookable, so the action button offers a booking.
        assertEquals("立即预约", ((TextView) a.findViewById(R.id.topic_state)).getText().toString());

        a.findViewById(R.id.layout_action).performClick();
        Intent buy = shadowOf(a).getNextStartedActivity();
        assertEquals(TopicBuyActivity.class.getName(), buy.getComponent().getClassName());
        // Masking tests only this flag. It makes the buy form's result go to whoever started the
        // detail page, not to the detail page itself.
        assertEquals(Intent.FLAG_ACTIVITY_FORWARD_RESULT, buy.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT);
    }

    @Test
    public void aFinishedTopicOpensTheRatingOfItsBooking() throws Exception {
        TopicDetailActivity a = openTopic(1);
        // Row 1 is a topic user 1 has finished, so the button asks for a rating instead.
        assertEquals("这个话题完成过，请评价", ((TextView) a.findViewById(R.id.topic_state)).getText().toString());

        a.findViewById(R.id.layout_action).performClick();
        Intent comment = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(TopicCommentActivity.class.getName(), comment.getComponent().getClassName());
        // The extra key is used exactly as spelled; the booking handed over is appointment 1.
        assertEquals(1, ((TopicDetailData) comment.getSerializableExtra("topic_daetail")).getApmtId());
    }
}
