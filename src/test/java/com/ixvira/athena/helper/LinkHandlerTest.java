package com.ixvira.athena.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixvira.athena.widget.MainActivity;
import com.ixvira.athena.widget.community.CommunityDetailActivity;
import com.ixvira.athena.widget.mentor.MentorMainPageActivity;
import com.ixvira.athena.widget.mine.LoginActivity;
import com.ixvira.athena.widget.read.ReadDetailActivity;
import com.ixvira.stubserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LinkHandlerTest {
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
    public void appLinksOpenTheScreensTheyName() {
        // setup() runs the activity through create, start and resume.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Discards any activity MainActivity started itself, so later reads see only the ones the
        // links start.
        shadowOf(main).getNextStartedActivity();

        assertTrue(LinkHandler.handleDeepLink("app://links.example/post/5", main));
        Intent post = shadowOf(main).getNextStartedActivity();
        assertEquals(CommunityDetailActivity.class.getName(), post.getComponent().getClassName());
        // The numeric segment becomes an int extra: "/post/5" gives key_post_id 5.
        assertEquals(5, post.getIntExtra("key_post_id", 0));

        assertTrue(LinkHandler.handleDeepLink("app://links.example/mentor/2", main));
        // getIntExtra's default of 0 means a missing extra would fail this check.
        assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra("mentor_id", 0));
        assertTrue(LinkHandler.handleDeepLink("app://links.example/article/3", main));
        assertEquals(ReadDetailActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(LinkHandler.handleDeepLink("app://links.example/login", main));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Both the scheme and the host differ from the app links, and the call returns false.
        assertFalse(LinkHandler.handleDeepLink("http://example.com/post/5", main));
        // A false return must also leave nothing started.
        assertNull(shadowOf(main).getNextStartedActivity());
        // A second segment that is no number is left to the page too, instead of crashing it.
        assertFalse(LinkHandler.handleDeepLink("app://links.example/post/latest", main));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
