/*
 * Tests the article detail screen and the comment screen it opens, all against the stub server.
 * The tests cover the article's header and its mentor link, posting a reply, paging that meets an
 * empty page, and collecting before and after logging in. The static open helper is also used by
 * ReadShareTest. Where Robolectric only records a started activity or a result, each test builds
 * or delivers it by hand.
 */
package com.ixvira.athena.widget.read;

import static com.ixvira.athena.widget.read.ReadFragmentTest.await;
import static com.ixvira.athena.widget.mine.MineTests.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.athena.model.ReadDetailData;
import com.ixvira.athena.helper.IntentFactory;
import com.ixvira.athena.widget.mentor.MentorMainPageActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ReadDetailActivityTest {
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

    /**
     * Builds the screen for one article id and returns only after its detail field is set, so
     * callers can read views filled from the loaded article.
     */
    static ReadDetailActivity open(PalaceApplication app, int articleId) throws Exception {
        final ReadDetailActivity a = Robolectric.buildActivity(ReadDetailActivity.class,
                IntentFactory.readDetailById(articleId, app)).setup().get();
        await(() -> a.detail != null);
        return a;
    }

    @Test
    public void readsArticleAndOpensItsMentor() throws Exception {
        ReadDetailActivity a = open(app, 1);

        assertEquals("王明", ((TextView) a.findViewById(R.id.referee_name)).getText().toString());
        assertEquals("1", ((TextView) a.findViewById(R.id.comment_count)).getText().toString());
        assertTrue(shadowOf((WebView) a.findViewById(R.id.read_detail_webview)).getLastLoadedUrl().endsWith("article/page/1"));
        // The article's view count is expected at 121 in the store after this single open.
        assertEquals(121, server.store.find("articles", "id", 1).get("viewCounts"));

        // No login is needed to follow the referee section to the mentor page, which gets the
        // mentor's id 2 as an extra.
        a.findViewById(R.id.referer_part).performClick();
        Intent mentor = shadowOf(a).getNextStartedActivity();
        assertEquals(MentorMainPageActivity.class.getName(), mentor.getComponent().getClassName());
        assertEquals(2, mentor.getIntExtra("mentor_id", 0));
    }

    @Test
    public void commentsArePagedPostedAndEmptyOnesRefused() throws Exception {
        // The logged-in user's nick is what the posted comment carries.
        login(server, app, 1);
        ReadDetailActivity detail = open(app, 1);
        detail.findViewById(R.id.write_comment).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        final ReadCommentActivity a = Robolectric.buildActivity(ReadCommentActivity.class, intent).setup().get();
        final ListView list = (ListView) a.findViewById(R.id.list_main);
        // The comment screen loads its first page only after it is built, so the single seeded
        // comment is awaited.
        await(() -> a.commentAdapter.getCount() == 1);

        int sent = server.requests.size();
        a.findViewById(R.id.button_send).performClick();
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.requests.size());

        // Tapping a comment makes it the reply target, which shows in the input hint.
        list.performItemClick(null, 0, 0);
        EditText input = (EditText) a.findViewById(R.id.comment_input);
        assertEquals("回复 王老师", input.getHint().toString());
        input.setText("怎么入门？");
        a.findViewById(R.id.button_send).performClick();
        // The count rising to 2 shows the posted comment was added to the list. It sits at item 0,
        // so new comments go first.
        await(() -> a.commentAdapter.getCount() == 2);

        Map<String, Object> posted = server.store.find("article_comments", "id", 2);
        assertEquals("小林", posted.get("nick"));
        assertEquals("王老师", posted.get("atNick"));
        assertEquals("怎么入门？", ((com.ixvira.athena.model.ReadCommentItemData) a.commentAdapter.getItem(0)).getContent());
        assertEquals("评论", input.getHint().toString());

        // Finishing the comment screen reports RESULT_OK.
        a.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void aLaterPageThatCameBackEmptyKeepsTheCommentsShown() throws Exception {
        // Ten copies of comment 1, with ids 2 to 11, make 11 comments. The first page shows 10, so
        // after one is removed only 10 remain and the second page comes back empty.
        for (int i = 0; i < 10; i++) {
            Map<String, Object> c = new HashMap<String, Object>(server.store.find("article_comments", "id", 1));
            c.put("id", 2 + i);
            server.store.table("article_comments").add(c);
        }
        login(server, app, 1);
        ReadDetailActivity detail = open(app, 1);
        detail.findViewById(R.id.write_comment).performClick();
        final ReadCommentActivity a = Robolectric.buildActivity(ReadCommentActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        await(() -> a.commentAdapter.getCount() == 10);
        // one comment is gone before the second page is asked for, so that page is empty
        server.store.table("article_comments").remove(0);
        final int sent = server.requests.size();
        // The next page is requested directly, with no scrolling.
        a.refreshList.loadPage(false);
        // Nothing in the UI changes when an empty page arrives, so after the request goes out the
        // looper is run about 25 times 20 ms to let the reply land.
        await(() -> server.requests.size() > sent);
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(10, a.commentAdapter.getCount());
    }

    @Test
    public void collectsAndUncollectsAfterLogin() throws Exception {
        final ReadDetailActivity a = open(app, 1);
        ShadowActivity sa = shadowOf(a);
        // Collecting while logged out opens the login screen.
        a.findViewById(R.id.button_collect_switch).performClick();
        Intent loginIntent = sa.getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());

        // after logging in the detail reloads and the pending collect goes out
        login(server, app, 1);
        // The login result is delivered by hand. The screen then reloads and sends the pending
        // collect.
        sa.receiveResult(loginIntent, Activity.RESULT_OK, new Intent());
        // The button's tag holds the loaded ReadDetailData. Its collected flag and the store's
        // colls table are awaited together.
        final ReadDetailData detail = (ReadDetailData) a.findViewById(R.id.button_collect_switch).getTag(R.string.tag_object);
        await(() -> server.store.table("colls").size() == 1 && detail.getIsMyCollected() == 1);
        assertEquals(1, server.store.table("colls").get(0).get("userId"));

        a.findViewById(R.id.button_collect_switch).performClick();
        await(() -> server.store.table("colls").isEmpty());
    }
}
