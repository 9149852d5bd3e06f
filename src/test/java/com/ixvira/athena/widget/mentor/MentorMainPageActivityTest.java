/*
 * Checks the mentor page against the API server: its profile fields, topic rows and latest
 * evaluation. It also checks the follow and unfollow menu actions, with and without a logged-in
 * user. openMentorPage is the shared way in, also used by the topic detail and topic list tests.
 * It returns only once the asynchronously loaded profile and evaluation are on screen. Follower
 * counts are read straight from the server's stored mentor row, so they reflect what the requests
 * changed, not what the screen shows.
 */
package com.ixvira.athena.widget.mentor;

import static com.ixvira.athena.widget.mine.MineTests.login;
import static com.ixvira.athena.widget.read.ReadFragmentTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.athena.helper.IntentFactory;
import com.ixvira.athena.widget.mine.LoginActivity;
import com.ixvira.stubserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MentorMainPageActivityTest {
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

    /** Opens a mentor page as its callers do. */
    static MentorMainPageActivity openMentorPage(int mentorId) throws Exception {
        // Builds the activity from the same intent IntentFactory gives real callers, so the extras
        // stay in step with the app.
        final MentorMainPageActivity a = Robolectric.buildActivity(MentorMainPageActivity.class,
                IntentFactory.mentorMainPage(mentorId, RuntimeEnvironment.getApplication())).setup().get();
        // Both conditions are needed. The header view exists as soon as the layout does, while the
        // evaluation view only turns visible after the page's data arrives.
        await(() -> a.findViewById(R.id.guide_temp) != null
                && a.evaluationView.getVisibility() == View.VISIBLE);
        return a;
    }

    @Test
    public void showsMentorTopicsAndLatestEvaluation() throws Exception {
        MentorMainPageActivity a = openMentorPage(2);

        assertEquals("产品总监", ((TextView) a.findViewById(R.id.guide_temp)).getText().toString());
        assertEquals("工作经验：8年", ((TextView) a.findViewById(R.id.guide_work_experience)).getText().toString());
        LinearLayout topics = (LinearLayout) a.findViewById(R.id.mentor_topics);
        // Mentor 2 has two topics, each inflated as one child of the topics container; index 1 is
        // the second topic.
        assertEquals(2, topics.getChildCount());
        assertEquals("简历修改", ((TextView) topics.getChildAt(1).findViewById(R.id.list_topic_title)).getText().toString());
        assertEquals("150.00元/小时", ((TextView) topics.getChildAt(1).findViewById(R.id.list_topic_fee)).getText().toString());
        assertEquals("小赵", ((TextView) a.findViewById(R.id.mentor_comment_name)).getText().toString());
    }

    @Test
    public void followAndUnfollowWhenLoggedIn() throws Exception {
        login(server, app, 1);
        final MentorMainPageActivity a = openMentorPage(2);
        // Holds the live stored map, so later reads see the follower value the server writes into
        // it.
        final Map<String, Object> mentor = server.store.find("mentors", "id", 2);

        // With a user logged in, the action_unfavorite item sends a follow request. Once it
        // returns, the favorite item shows and the stored follower count goes from 30 to 31.
        shadowOf(a).clickMenuItem(R.id.action_unfavorite);
        await(() -> a.favoriteMenuItem.isVisible());
        assertEquals(31, mentor.get("follower"));
        assertFalse(a.unfavoriteMenuItem.isVisible());

        // The opposite item brings the count back to 30 and shows the unfavorite item again.
        shadowOf(a).clickMenuItem(R.id.action_favorite);
        await(() -> a.unfavoriteMenuItem.isVisible());
        assertEquals(30, mentor.get("follower"));
    }

    @Test
    public void followAsksForLoginFirstThenFollows() throws Exception {
        final MentorMainPageActivity a = openMentorPage(2);
        // Request count before the tap, used below to prove nothing is sent while logged out.
        int sent = server.requests.size();

        ShadowActivity sa = shadowOf(a);
        sa.clickMenuItem(R.id.action_unfavorite);
        Intent started = sa.getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // An unchanged count means the tap only started the login screen.
        assertEquals(sent, server.requests.size());

        login(server, app, 1);
        // Logging in before delivering RESULT_OK mirrors the login screen finishing successfully.
        // The page must then carry out the pending follow on its own.
        sa.receiveResult(started, Activity.RESULT_OK, new Intent());
        await(() -> a.favoriteMenuItem.isVisible());
        assertEquals(31, server.store.find("mentors", "id", 2).get("follower"));
    }
}
