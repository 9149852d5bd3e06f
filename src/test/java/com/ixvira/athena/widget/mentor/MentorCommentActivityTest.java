/*
 * Lists mentor 2's comments from a local ApiServer, opened through IntentFactory without logging
 * in. The first row must be the newest comment, with its author, topic and text read from the
 * row's EvaluateViewHolder.
 */
package com.ixvira.athena.widget.mentor;

import static com.ixvira.athena.widget.read.ReadFragmentTest.await;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;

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
public class MentorCommentActivityTest {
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
    public void listsAllCommentsNewestFirst() throws Exception {
        MentorCommentActivity a = Robolectric.buildActivity(MentorCommentActivity.class,
                IntentFactory.mentorComment(2, RuntimeEnvironment.getApplication())).setup().get();
        final ListView list = (ListView) a.findViewById(R.id.listview);
        // Comments arrive asynchronously, so rows are read only once both are in the adapter.
        await(() -> a.commentAdapter.getCount() == 2);

        // Each row keeps its EvaluateViewHolder as its tag, so row 0's fields are read through the
        // holder; they must hold the newest comment.
        EvaluateViewHolder first = (EvaluateViewHolder) a.commentAdapter.getView(0, null, list).getTag();
        assertEquals("小赵", first.nameView.getText().toString());
        assertEquals("参加的话题：简历修改", first.topicView.getText().toString());
        assertEquals("很有帮助", first.commentView.getText().toString());
    }
}
