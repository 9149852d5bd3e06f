/*
 * Follows the newer tour across four screens: a tag list, a tag step, a mentor step and a topic
 * step. Each screen is built from the intent the previous one started. Each step waits for its
 * data from the stub server before it is tapped. The second test checks the mentor step's
 * fallbacks when the chosen tag has no mentors, or when there are none at all.
 */
package com.ixvira.athena.widget.guide;

import static com.ixvira.athena.widget.read.ReadFragmentTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvira.athena.R;
import com.ixvira.athena.widget.mentor.TopicDetailActivity;
import com.ixvira.stubserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewerTourTest {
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
    public void tagThenMentorThenTopicThenItsDetail() throws Exception {
        final NewerTwoActivity two = Robolectric.buildActivity(NewerTwoActivity.class).setup().get();
        final LinearLayout rows = (LinearLayout) two.findViewById(R.id.newr_2_list);
        // One tag row arrives from the server.
        await(() -> rows.getChildCount() == 1);
        TextView tag = (TextView) rows.getChildAt(0).findViewById(R.id.newer_item_txt2);
        assertEquals("互联网", tag.getText().toString());
        tag.performClick();
        Intent toThree = shadowOf(two).getNextStartedActivity();
        // The tag's id travels on as tag_id.
        assertEquals(1, toThree.getIntExtra("tag_id", 0));

        NewerThreeActivity three = Robolectric.buildActivity(NewerThreeActivity.class, toThree).setup().get();
        // The third step has nothing to load; tapping it starts the mentor step.
        three.findViewById(R.id.newer_3_lay).performClick();
        Intent toFour = shadowOf(three).getNextStartedActivity();

        final NewerFourActivity four = Robolectric.buildActivity(NewerFourActivity.class, toFour).setup().get();
        // nowMentor is set when the mentor arrives; a tap before that does nothing, as the second
        // test shows.
        await(() -> four.nowMentor != null);
        assertEquals("王明", ((TextView) four.findViewById(R.id.mentor_name)).getText().toString());
        four.findViewById(R.id.newer_4_lay).performClick();
        Intent toFive = shadowOf(four).getNextStartedActivity();
        // mentor_id 2 is the id of the mentor shown.
        assertEquals(2, toFive.getIntExtra("mentor_id", 0));

        final NewerFiveActivity five = Robolectric.buildActivity(NewerFiveActivity.class, toFive).setup().get();
        // The topic step waits for its topic before the order button is tapped.
        await(() -> five.topicDetailData != null);
        five.findViewById(R.id.newer_to_order).performClick();
        Intent topic = shadowOf(five).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), topic.getComponent().getClassName());
        // The topic opened is the one this step loaded.
        assertEquals(five.topicDetailData.getId(), topic.getIntExtra("topic_id", 0));
    }

    @Test
    public void aTagWithoutMentorsFallsBackToAnyMentorAndNoMentorAtAllClosesTheStep() throws Exception {
        // Tag 9 has no mentors, so the step falls back to the same mentor shown for tag 1.
        final NewerFourActivity four = Robolectric.buildActivity(NewerFourActivity.class,
                new Intent().putExtra("tag_id", 9)).setup().get();
        await(() -> four.nowMentor != null);
        assertEquals("王明", ((TextView) four.findViewById(R.id.mentor_name)).getText().toString());

        // Clearing the table leaves no mentor for any tag.
        server.store.table("mentors").clear();
        final NewerFourActivity empty = Robolectric.buildActivity(NewerFourActivity.class,
                new Intent().putExtra("tag_id", 9)).setup().get();
        // a tap before any mentor arrived does nothing
        empty.findViewById(R.id.newer_4_lay).performClick();
        // With no mentor at all, the step closes itself.
        await(empty::isFinishing);
        assertNull(shadowOf(empty).getNextStartedActivity());
    }
}
