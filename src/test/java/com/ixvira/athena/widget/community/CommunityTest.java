package com.ixvira.athena.widget.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.athena.helper.AppPrefs;
import com.ixvira.athena.helper.IntentFactory;
import com.ixvira.athena.helper.SessionPrefs;
import com.ixvira.athena.model.CommunityFragmentItemData;
import com.ixvira.athena.model.UserData;
import com.ixvira.athena.widget.MainActivity;
import com.ixvira.stubserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class CommunityTest {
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

    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.call());
    }

    private void login(int userId) {
        server.store.sessions.put("sid-" + userId, userId);
        UserData user = new UserData();
        user.id = userId;
        user.nick = (String) server.store.find("users", "id", userId).get("nick");
        SessionPrefs.saveLogin(app, user, "sid-" + userId);
    }

    private Intent started(Activity a, Class<?> screen) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** A module's post list, as its section row opens it. */
    private CommunitySubActivity openModule(int id, final int rows) throws Exception {
        CommunityFragmentItemData module = new CommunityFragmentItemData();
        module.setId(id);
        module.setName(id == 1 ? "求职问答" : "晒工位");
        module.setType(id == 3 ? 2 : 1);
        final CommunitySubActivity a = Robolectric.buildActivity(CommunitySubActivity.class,
                IntentFactory.communitySub(module, app)).setup().get();
        await(() -> a.adapter.getCount() == rows);
        return a;
    }

    private CommunityPageHolder row(CommunitySubActivity a, int index) {
        return (CommunityPageHolder) a.adapter.getView(index, null, a.listView).getTag();
    }

    private CommunityDetailActivity openDetail(Intent intent) throws Exception {
        final CommunityDetailActivity d = Robolectric.buildActivity(CommunityDetailActivity.class, intent).setup().get();
        await(() -> d.communityItem != null && d.refreshList.getAdapter().getCount() > 0);
        return d;
    }

    @Test
    public void browsesSectionsAndOpensAModule() throws Exception {
        AppPrefs.setCommunityStatus(app, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.switchToTab(2);
        CommunityFragment fragment = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommunityFragment) fragment = (CommunityFragment) f;
        }
        final CommunityFragment community = fragment;
        await(() -> community.refreshList != null && community.refreshList.getAdapter().getCount() == 5);

        ListView list = (ListView) community.getView().findViewById(R.id.community_list);
        CommunityFragmentViewHolder section = (CommunityFragmentViewHolder) list.getAdapter().getView(0, null, list).getTag();
        assertEquals("求职交流", section.titleView.getText().toString());
        CommunityFragmentViewHolder module = (CommunityFragmentViewHolder) list.getAdapter().getView(2, null, list).getTag();
        assertEquals("面经爆料", module.titleView.getText().toString());
        assertEquals("说说你的面试经历", module.descView.getText().toString());

        list.performItemClick(null, 2, 0);
        Intent next = started(main, CommunitySubActivity.class);
        assertEquals(2, ((CommunityFragmentItemData) next.getSerializableExtra("arg_filter")).getId());
    }

    @Test
    public void readsAModulesPostsWithBannerAndComposeButtons() throws Exception {
        CommunitySubActivity a = openModule(1, 4);
        assertEquals("求职问答", a.toolbar.getTitle().toString());
        assertEquals(1, a.listView.getHeaderViewsCount());
        // the activity card first, then the posts newest first
        assertEquals("简历诊断", row(a, 0).activityTitleView.getText().toString());
        CommunityPageHolder post = row(a, 2);
        assertEquals("赵同学", post.nickText.getText().toString());
        assertEquals("两个offer选哪个？", post.voteContentView.getText().toString());

        // the float button opens the menu; its text button composes a post for this module
        a.findViewById(R.id.refresh_icon).performClick();
        a.findViewById(R.id.refresh_publish).performClick();
        ShadowActivity.IntentForResult compose = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CommunityAddTextActivity.class.getName(), compose.intent.getComponent().getClassName());
        assertEquals(3841, compose.requestCode);
        assertEquals(1, compose.intent.getIntExtra("modiule_id", 0));
    }

    @Test
    public void opensAPostWithItsCommentsFromTheList() throws Exception {
        CommunitySubActivity a = openModule(1, 4);
        // list position 4: after the banner, the activity card and two newer posts
        a.listView.performItemClick(null, 4, 0);
        ShadowActivity.IntentForResult opened = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(3842, opened.requestCode);
        CommunityDetailActivity d = openDetail(opened.intent);

        assertEquals("应届生简历写几页合适？", d.headerHolder.voteContentView.getText().toString());
        assertEquals(2, d.refreshList.getAdapter().getCount());
        ListView comments = d.commentListView;
        CommentViewHolder reply = (CommentViewHolder) d.refreshList.getAdapter().getView(1, null, comments).getTag();
        assertEquals("王老师回复赵同学", reply.nickView.getText().toString());
        assertEquals("同意，重点突出", reply.commentView.getText().toString());
    }

    @Test
    public void commentsAndRepliesOnAPost() throws Exception {
        login(1);
        CommunityDetailActivity d = openDetail(IntentFactory.communityDetailById(1, "求职问答", app));
        // tapping the first comment makes the next comment a reply to it
        d.commentListView.performItemClick(null, 1, 0);
        assertEquals("回复 赵同学", d.commentInput.getHint().toString());
        d.commentInput.setText("谢谢");
        d.commentInput.onEditorAction(EditorInfo.IME_ACTION_SEND);
        await(() -> d.refreshList.getAdapter().getCount() == 3);

        List<Map<String, Object>> stored = server.store.table("community_comments");
        assertEquals(1, stored.get(2).get("replyId"));
        CommentViewHolder mine = (CommentViewHolder) d.refreshList.getAdapter().getView(2, null, d.commentListView).getTag();
        assertEquals("小林回复赵同学", mine.nickView.getText().toString());
        assertEquals("3", d.headerHolder.commentCountView.getText().toString());

        // back in the list, the post shows the new count
        d.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
        assertEquals(3, ((com.ixvira.athena.model.CommunityItemData) shadowOf(d).getResultIntent()
                .getSerializableExtra("comm_data")).getCommentCount());
    }
}
