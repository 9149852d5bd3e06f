/*
 * Rates a finished booking for logged-in user 1. The comment screen is built from a
 * TopicDetailData that carries only the appointment id, title and mentor name, and then submits a
 * score and a text. The checks cover the screen's result code when it finishes, the new comment
 * row on the server, and the appointment's state after rating.
 */
package com.ixvira.athena.widget.mentor;

import static com.ixvira.athena.widget.read.ReadFragmentTest.await;
import static com.ixvira.athena.widget.mine.MineTests.login;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.athena.helper.IntentFactory;
import com.ixvira.athena.model.TopicDetailData;
import com.ixvira.stubserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TopicCommentActivityTest {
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

    @Test
    public void ratesAndCommentsAFinishedTopic() throws Exception {
        // the finished booking as My appointments hands it over
        TopicDetailData topic = new TopicDetailData();
        topic.setApmtId(1);
        topic.setTitle("简历修改");
        topic.setMentorName("王明");
        final TopicCommentActivity a = Robolectric.buildActivity(TopicCommentActivity.class,
                IntentFactory.topicComment(topic, RuntimeEnvironment.getApplication())).setup().get();
        // The title line wraps the topic title set above.
        assertEquals("参与话题【简历修改】", ((TextView) a.findViewById(R.id.topic_title)).getText().toString());

        ((RatingBar) a.findViewById(R.id.student_rating)).setRating(4);
        ((EditText) a.findViewById(R.id.content_edit)).setText("导师很耐心");
        a.findViewById(R.id.submit_comment).performClick();
        // Submitting is asynchronous; the screen finishes only after the server has accepted the
        // comment.
        await(() -> a.isFinishing());

        // The screen returns this fixed result code to whoever started it for a result.
        assertEquals(28676, shadowOf(a).getResultCode());
        List<Map<String, Object>> comments = server.store.table("apmt_comments");
        // Takes the newest row of the comments table, which is the one this submit added.
        Map<String, Object> mine = comments.get(comments.size() - 1);
        assertEquals("导师很耐心", mine.get("comment"));
        assertEquals(4, mine.get("score"));
        // Rating moves appointment 1 to state 4.
        assertEquals(4, server.store.find("appointments", "id", 1).get("state"));
    }
}
