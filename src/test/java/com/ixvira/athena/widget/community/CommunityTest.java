/*
 * Drives the community screens end to end under Robolectric against a stub API server whose
 * in-memory store the tests both seed and read back. Each test starts a fresh server on a fixed
 * port. Helpers open a module's post list or a post's detail and block until the expected number
 * of rows has loaded. The tests then press buttons, build each started screen themselves from its
 * intent, and hand results back with receiveResult. The checks cover browsing, posting, comments
 * and replies, likes, polls, row recycling, deleting, reporting, the first-run guide and voice
 * playback.
 */
package com.ixvira.athena.widget.community;

import static com.ixvira.athena.widget.mine.MineTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.athena.helper.AppPrefs;
import com.ixvira.athena.helper.IntentFactory;
import com.ixvira.athena.model.CommunityFragmentItemData;
import com.ixvira.athena.widget.MainActivity;
import com.ixvira.athena.widget.mine.MineTests;
import com.ixvira.stubserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CommunityTest {
    /**
     * Stub backend for the current test. setUp starts it on port 8765, the same port the
     * voice-playback test puts in its audio address, and tests reach into its store to seed posts
     * or check what the screens sent.
     */
    private ApiServer server;
    /**
     * The Robolectric application, passed to the intent factory and the preferences helpers so
     * they act on the same preferences the activities read.
     */
    private PalaceApplication app;

    @Before
    public void setUp() throws Exception {
        // Every test starts a new server on the same port, so the previous one must already have
        // been stopped in tearDown.
        server = ApiServer.start(8765);
        app = (PalaceApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Runs after every test, including a failed one, which frees the port for the next setUp.
        server.stop();
    }

    private void login(int userId) {
        // Goes through the shared helper so the screens see the given id as the current user. That
        // id decides who owns a post and whose name a new comment carries.
        MineTests.login(server, app, userId);
    }

    static Intent started(Activity a, Class<?> screen) {
        // getNextStartedActivity takes the intent off the shadow's queue, so a later call sees the
        // activity started after this one. The class name check confirms which screen was opened.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** A module's post list, as its section row opens it. */
    private CommunitySubActivity openModule(int id, final int rows) throws Exception {
        // Builds the module the section row would pass: id 1 gets one name and any other id the
        // second, and only id 3 gets type 2. The activity is built from the app's own intent, and
        // the call waits until the adapter holds rows items. rows counts adapter rows, not the
        // banner header, so module 1 is opened with 4: the activity card and three posts.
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
        // A null convert view makes the adapter inflate and bind a fresh row, whose holder is read
        // back from the tag. The index is an adapter index, one below the list position because of
        // the header.
        return (CommunityPageHolder) a.adapter.getView(index, null, a.listView).getTag();
    }

    private CommunityDetailActivity openDetail(Intent intent, final int comments) throws Exception {
        // setup runs the activity through create, start and resume, so its first loads are already
        // issued when the wait begins.
        final CommunityDetailActivity d = Robolectric.buildActivity(CommunityDetailActivity.class, intent).setup().get();
        // the first page of comments is in once the list stops refreshing; an empty one shows no row
        final SwipeRefreshLayout refreshing = (SwipeRefreshLayout) d.findViewById(R.id.swipe_container);
        // Waiting on the count alone fails when comments is 0, because an empty adapter also reads
        // 0 before the first page arrives. The loaded post and the stopped spinner show that the
        // load is over.
        await(() -> d.communityItem != null && !refreshing.isRefreshing() && d.refreshList.getAdapter().getCount() == comments);
        return d;
    }

    @Test
    public void browsesSectionsAndOpensAModule() throws Exception {
        // Status 1 marks the community guide as done. Without it, switching to the tab starts the
        // guide instead, as the first-run test shows.
        AppPrefs.setCommunityStatus(app, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.switchToTab(2);
        CommunityFragment fragment = null;
        // The fragment is found by type among those the manager holds; if several matched, the
        // last would be kept.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommunityFragment) fragment = (CommunityFragment) f;
        }
        final CommunityFragment community = fragment;
        // Sections and modules share one list of five rows, with a section title at 0 and a module
        // at 2.
        await(() -> community.refreshList != null && community.refreshList.getAdapter().getCount() == 5);

        ListView list = (ListView) community.getView().findViewById(R.id.community_list);
        CommunityFragmentViewHolder section = (CommunityFragmentViewHolder) list.getAdapter().getView(0, null, list).getTag();
        assertEquals("求职交流", section.titleView.getText().toString());
        CommunityFragmentViewHolder module = (CommunityFragmentViewHolder) list.getAdapter().getView(2, null, list).getTag();
        assertEquals("面经爆料", module.titleView.getText().toString());
        assertEquals("说说你的面试经历", module.descView.getText().toString());

        // Clicking position 2, the module row, starts its post list with the module passed under
        // arg_filter.
        list.performItemClick(null, 2, 0);
        Intent next = started(main, CommunitySubActivity.class);
        assertEquals(2, ((CommunityFragmentItemData) next.getSerializableExtra("arg_filter")).getId());
    }

    @Test
    public void readsAModulesPostsWithBannerAndComposeButtons() throws Exception {
        CommunitySubActivity a = openModule(1, 4);
        // The title comes from the module name set in openModule.
        assertEquals("求职问答", a.toolbar.getTitle().toString());
        // The single header is the banner, which is why list positions run one ahead of adapter
        // indexes in the other tests.
        assertEquals(1, a.listView.getHeaderViewsCount());
        // the activity card first, then the posts newest first
        assertEquals("简历诊断", row(a, 0).activityTitleView.getText().toString());
        // Adapter index 2 is the poll, the second-newest post.
        CommunityPageHolder post = row(a, 2);
        assertEquals("赵同学", post.nickText.getText().toString());
        assertEquals("毕业去向选哪个？", post.voteContentView.getText().toString());

        // the float button opens the menu; its text button composes a post for this module
        a.findViewById(R.id.refresh_icon).performClick();
        a.findViewById(R.id.refresh_publish).performClick();
        ShadowActivity.IntentForResult compose = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CommunityAddTextActivity.class.getName(), compose.intent.getComponent().getClassName());
        // 3841 is 0xf01, the same request code the guide list's add button uses in the first-run
        // test.
        assertEquals(3841, compose.requestCode);
        assertEquals(1, compose.intent.getIntExtra("modiule_id", 0));
    }

    @Test
    public void opensAPostWithItsCommentsFromTheList() throws Exception {
        CommunitySubActivity a = openModule(1, 4);
        // list position 4: after the banner, the activity card and two newer posts
        a.listView.performItemClick(null, 4, 0);
        // Posts open for a result with code 3842, one above the compose code, so the list can take
        // back what changed in the detail.
        ShadowActivity.IntentForResult opened = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(3842, opened.requestCode);
        // Post 1 loads with two comments: a top-level one and a reply to it.
        CommunityDetailActivity d = openDetail(opened.intent, 2);

        assertEquals("求职问答", d.toolbar.getTitle().toString());
        assertEquals("应届生简历写几页合适？", d.headerHolder.voteContentView.getText().toString());
        assertEquals(2, d.refreshList.getAdapter().getCount());
        ListView comments = d.commentListView;
        // Index 1 is the reply; its nick line joins the replier and the person replied to.
        CommentViewHolder reply = (CommentViewHolder) d.refreshList.getAdapter().getView(1, null, comments).getTag();
        assertEquals("王老师回复赵同学", reply.nickView.getText().toString());
        assertEquals("同意，重点突出", reply.commentView.getText().toString());
    }

    @Test
    public void commentsAndRepliesOnAPost() throws Exception {
        login(1);
        // communityDetailById opens post 1 directly, without going through the list.
        CommunityDetailActivity d = openDetail(IntentFactory.communityDetailById(1, "求职问答", app), 2);
        // tapping the first comment makes the next comment a reply to it
        d.commentListView.performItemClick(null, 1, 0);
        // The hint names the author of the tapped comment. Position 1 is that first comment
        // because the post header takes position 0.
        assertEquals("回复 赵同学", d.commentInput.getHint().toString());
        d.commentInput.setText("谢谢");
        d.commentInput.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Sending posts the comment to the server and reloads, so the reply is the third row once
        // the wait ends.
        await(() -> d.refreshList.getAdapter().getCount() == 3);

        List<Map<String, Object>> stored = server.store.table("community_comments");
        // replyId 1 is the id of the tapped comment, so the new comment was tied to it rather than
        // posted at top level.
        assertEquals(1, stored.get(stored.size() - 1).get("replyId"));
        CommentViewHolder mine = (CommentViewHolder) d.refreshList.getAdapter().getView(2, null, d.commentListView).getTag();
        // The logged-in user shows as the replier.
        assertEquals("小林回复赵同学", mine.nickView.getText().toString());
        // The header count moves from 2 to 3 along with the new row.
        assertEquals("3", d.headerHolder.commentCountView.getText().toString());

        // back in the list, the post shows the new count
        d.finish();
        // finish returns RESULT_OK with the updated post under comm_data, and that post carries
        // the count of 3 the list row will show.
        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
        assertEquals(3, ((com.ixvira.athena.model.CommunityItemData) shadowOf(d).getResultIntent()
                .getSerializableExtra("comm_data")).getCommentCount());
    }

    @Test
    public void theFirstCommentOnAPostShows() throws Exception {
        login(1);
        // opened as a link opens it, without the module's name: the loaded post gives the title
        CommunityDetailActivity d = openDetail(IntentFactory.communityDetailById(2, null, app), 0);
        // With a null title, the toolbar takes the module name from the loaded post.
        assertEquals("求职问答", d.toolbar.getTitle().toString());
        d.commentInput.setText("选读研");
        d.commentInput.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Post 2 starts with no comments, so the one sent becomes row 0.
        await(() -> d.refreshList.getAdapter().getCount() == 1);
        CommentViewHolder first = (CommentViewHolder) d.refreshList.getAdapter().getView(0, null, d.commentListView).getTag();
        assertEquals("选读研", first.commentView.getText().toString());
    }

    @Test
    public void likesAPostInTheListAndTakesItBackInTheDetail() throws Exception {
        login(1);
        CommunitySubActivity a = openModule(1, 4);
        // Adapter index 3 is post 1, the oldest, which starts with one like.
        CommunityPageHolder post = row(a, 3);
        assertEquals("1", post.niceCountText.getText().toString());
        post.niceButton.performClick();
        // The store hands back its own list, so the wait sees the server's change as it happens.
        // The like only counts once user 1 is in the list and the row reads 2.
        List<Object> nices = (List<Object>) server.store.find("community_posts", "id", 1).get("niceUsers");
        await(() -> nices.contains(1) && row(a, 3).niceCountText.getText().toString().equals("2"));

        CommunityDetailActivity d = openDetail(IntentFactory.communityDetailById(1, "求职问答", app), 2);
        // The detail reads the like count for the same post from the server, so it already shows
        // 2.
        TextView niceText = (TextView) d.headerView.findViewById(R.id.nice_text);
        assertEquals("2", niceText.getText().toString());
        d.headerHolder.niceButton.performClick();
        // A second tap in the detail takes the like back: user 1 leaves the list and the count
        // drops to 1.
        await(() -> !nices.contains(1) && niceText.getText().toString().equals("1"));
        // hasChanged makes the detail hand the post back when it closes, so the list can update.
        assertTrue(d.hasChanged);
    }

    @Test
    public void votesInAPollAndShowsTheShares() throws Exception {
        login(1);
        CommunitySubActivity a = openModule(1, 4);
        final CommunityPageHolder poll = row(a, 2);
        // Tapping the third option casts user 1's vote.
        poll.voteLayout.optionViews[2].performClick();
        await(() -> poll.voteLayout.hasVote);
        assertEquals("投票成功", ShadowToast.getTextOfLatestToast());
        // The server adds the vote to option 2, leaving counts of 1, 3 and 3.
        assertEquals("1,3,3", server.store.find("community_posts", "id", 2).get("vote"));
        // 1, 3 and 3 of 7 votes
        assertEquals("14%", percent(poll, 0));
        // Shares are cut down, not rounded: 3 of 7 is 42.86 and shows as 42%; 1 of 7 is 14.28 and
        // shows as 14%.
        assertEquals("42%", percent(poll, 1));
        assertEquals("42%", percent(poll, 2));
        // The row's post object is updated in place with the new counts and the chosen index 2.
        assertEquals("1,3,3", poll.postItem.getVote());
        assertEquals("2", poll.postItem.getVoteIndex());
    }

    private String percent(CommunityPageHolder poll, int option) {
        // Reads the percentage label inside one option's row.
        return ((TextView) poll.voteLayout.optionViews[option].findViewById(R.id.vote_percent)).getText().toString();
    }

    @Test
    public void aPollWithMoreOptionsThanRowsShowsItsFirstFour() throws Exception {
        Map<String, Object> post = server.store.find("community_posts", "id", 2);
        // Five options joined by the separator the poll is split on.
        post.put("options", "大厂##$,,$##创业公司##$,,$##读研##$,,$##考公##$,,$##出国");
        // The five counts sum to 15. The voters entry records user 1 as having voted, so the poll
        // opens with its shares showing.
        post.put("vote", "3,4,1,2,5");
        ((Map<String, Object>) post.get("voters")).put("1", 4);
        login(1);
        CommunityPageHolder poll = row(openModule(1, 4), 2);
        // 3, 4, 1 and 2 of 15 votes
        assertEquals("20%", percent(poll, 0));
        // Only four option rows exist, yet the fifth option's 5 votes still count in the total: 3
        // of 15 is 20%, and 2 of 15 is 13.3, cut to 13%.
        assertEquals("13%", percent(poll, 3));
    }

    @Test
    public void aRecycledPictureRowKeepsNothingOfThePreviousPost() throws Exception {
        // The copy goes into a new map so that changing id, picture and content leaves post 3 as
        // it was. Post 4, as the newest, is listed first.
        Map<String, Object> plain = new HashMap<String, Object>(server.store.find("community_posts", "id", 3));
        plain.put("id", 4);
        plain.put("picUrl", "");
        plain.put("content", "");
        server.store.table("community_posts").add(plain);
        // Five rows: the activity card, post 4, post 3, the poll and post 1.
        CommunitySubActivity a = openModule(1, 5);
        // Index 2 is now post 3, the picture post with text.
        View pictureRow = a.adapter.getView(2, null, a.listView);
        assertEquals("今天面试很顺利", ((CommunityPageHolder) pictureRow.getTag()).contentView.getText().toString());
        // Passing that view back as the convert view for index 1 rebinds it to post 4, which has
        // no picture and no text. Both must be cleared rather than left over from post 3.
        CommunityPageHolder recycled = (CommunityPageHolder) a.adapter.getView(1, pictureRow, a.listView).getTag();
        assertEquals(null, recycled.picView.getBackground());
        assertEquals("", recycled.contentView.getText().toString());
    }

    @Test
    public void aPostWhosePictureIsAShortColourShowsNoColour() throws Exception {
        // A three-character value in place of the picture address.
        server.store.find("community_posts", "id", 3).put("picUrl", "FFF");
        CommunityPageHolder picture = row(openModule(1, 4), 1);
        assertEquals("今天面试很顺利", picture.contentView.getText().toString());
        // The row still binds its text, and the picture view gets a ColorDrawable of colour 0.
        assertEquals(0, ((ColorDrawable) picture.picView.getBackground()).getColor());
    }

    @Test
    public void aDeleteThatIsRefusedOrCannotBeSentTakesTheSpinnerAway() throws Exception {
        login(4);
        // The delete dialog is opened directly for post 1, which user 4 does not own.
        Intent intent = new Intent(app, DoubtOrDeleteActivity.class);
        intent.putExtra("key_id", 1);
        intent.putExtra("key_delete", true);
        final DoubtOrDeleteActivity dialog = Robolectric.buildActivity(DoubtOrDeleteActivity.class, intent).setup().get();
        // The same confirm path runs twice: once refused by the server, once with no server to
        // reach. Both runs must end with the spinner gone.
        for (int attempt = 0; attempt < 2; attempt++) {
            // another user's post is refused; then the server is gone
            if (attempt == 1) server.stop();
            // The delete button shows a confirm dialog whose positive button sends the request.
            dialog.findViewById(R.id.action_request_delete).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling the main looper runs what the click posted, so the request is under way
            // before the wait starts.
            shadowOf(Looper.getMainLooper()).idle();
            await(() -> !dialog.progressDialog.isShowing());
        }
        // Neither failure closes the dialog.
        assertFalse(dialog.isFinishing());
        // The store outlives stop, so it can still be read to see that post 1 remains.
        assertTrue(server.store.find("community_posts", "id", 1) != null);
    }

    @Test
    public void deletesOwnPostAndStartsAReportOnAnothers() throws Exception {
        login(4);
        CommunitySubActivity a = openModule(1, 4);
        // the poll is this user's own: the more button offers delete
        row(a, 2).moreButton.performClick();
        ShadowActivity.IntentForResult more = shadowOf(a).getNextStartedActivityForResult();
        // 36865 is 0x9001, the request code for the more menu.
        assertEquals(36865, more.requestCode);
        DoubtOrDeleteActivity dialog = MineTests.confirmDelete(more.intent);
        // After confirmDelete, the store no longer holds post 2.
        assertEquals(null, server.store.find("community_posts", "id", 2));
        // The list drops the row from the dialog's result: afterwards 3 rows remain, and index 2
        // is post 1.
        shadowOf(a).receiveResult(more.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        assertEquals(3, a.adapter.getCount());
        assertEquals("应届生简历写几页合适？", row(a, 2).voteContentView.getText().toString());

        // another user's post offers a report, which opens the report screen
        row(a, 2).moreButton.performClick();
        // Row 2 is now post 1, another user's post, so the dialog offers a report instead of
        // delete.
        more = shadowOf(a).getNextStartedActivityForResult();
        dialog = Robolectric.buildActivity(DoubtOrDeleteActivity.class, more.intent).setup().get();
        // The report choice closes the dialog with a result, and the list then opens the report
        // screen for the post.
        dialog.findViewById(R.id.action_request_doubt).performClick();
        shadowOf(a).receiveResult(more.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        Intent report = started(a, CommunityDoubtActivity.class);
        assertEquals(1, report.getIntExtra("key_id", 0));
        // key_comment false marks the target as a post.
        assertEquals(false, report.getBooleanExtra("key_comment", true));
    }

    @Test
    public void reportsACommentWithAReason() throws Exception {
        login(1);
        Intent intent = new Intent(app, CommunityDoubtActivity.class);
        intent.putExtra("key_id", 2);
        intent.putExtra("key_comment", true);
        intent.putExtra("key_title", "王老师");
        CommunityDoubtActivity a = Robolectric.buildActivity(CommunityDoubtActivity.class, intent).setup().get();
        // Submit stays disabled until a reason is picked.
        assertEquals(false, a.submitButton.isEnabled());
        // The third reason is stored as 2 below, so reasons go out as zero-based indexes.
        a.reasonGroup.check(R.id.item_3);
        a.descriptionInput.setText("骂人");
        a.submitButton.performClick();
        // The activity finishes once the server accepts the report.
        await(a::isFinishing);
        assertEquals("举报成功，感谢您的参与", ShadowToast.getTextOfLatestToast());
        Map<String, Object> doubt = server.store.table("community_doubts").get(0);
        assertEquals(2, doubt.get("targetId"));
        // The boolean key_comment is sent as 1.
        assertEquals(1, doubt.get("isComment"));
        assertEquals(2, doubt.get("reason"));
        assertEquals("骂人", doubt.get("desc"));
    }

    @Test
    public void firstRunGuidePicksAModuleAndShowsItsPosts() throws Exception {
        // No community status is set here, so the community tab starts the guide.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.switchToTab(2);
        // The looper is idled first, so any start posted from the tab switch has run before the
        // intent is checked.
        shadowOf(Looper.getMainLooper()).idle();
        Intent guide = started(main, CommunityGuideActivity.class);
        final CommunityGuideActivity g = Robolectric.buildActivity(CommunityGuideActivity.class, guide).setup().get();
        await(() -> g.refreshList.getAdapter().getCount() == 2);
        ListView guides = (ListView) g.findViewById(R.id.community_list);
        assertEquals("刚开始找工作？来求职问答提问",
                ((CommunityGuideViewHolder) guides.getAdapter().getView(0, null, guides).getTag()).descView.getText().toString());

        guides.performItemClick(null, 0, 0);
        // Picking a module saves status 1, the same value the section test sets to skip the guide.
        assertEquals(1, AppPrefs.getCommunityStatus(app));
        assertTrue(g.isFinishing());
        Intent chosen = started(g, CommunityGuideListActivity.class);
        final CommunityGuideListActivity l = Robolectric.buildActivity(CommunityGuideListActivity.class, chosen).setup().get();
        assertEquals("求职问答", ((TextView) l.findViewById(R.id.guide_list_title)).getText().toString());
        // the guide picture heads the module's posts
        assertEquals(1, l.listView.getHeaderViewsCount());
        // Four adapter rows, the same as the module's own list.
        await(() -> l.adapter.getCount() == 4);
        l.findViewById(R.id.btn_add).performClick();
        ShadowActivity.IntentForResult compose = shadowOf(l).getNextStartedActivityForResult();
        assertEquals(CommunityAddTextActivity.class.getName(), compose.intent.getComponent().getClassName());
        // 0xf01 is 3841, the compose code used from the module list.
        assertEquals(0xf01, compose.requestCode);
    }

    @Test
    public void deletingAPostInItsDetailRemovesItsRowFromTheList() throws Exception {
        login(4);
        CommunitySubActivity a = openModule(1, 4);
        // list position 3: the poll, item 2 after the banner
        a.listView.performItemClick(null, 3, 0);
        ShadowActivity.IntentForResult opened = shadowOf(a).getNextStartedActivityForResult();
        // The poll has no comments.
        CommunityDetailActivity d = openDetail(opened.intent, 0);
        // The post belongs to user 4, so the header's more button leads to delete.
        d.headerHolder.moreButton.performClick();
        ShadowActivity.IntentForResult more = shadowOf(d).getNextStartedActivityForResult();
        DoubtOrDeleteActivity dialog = MineTests.confirmDelete(more.intent);
        shadowOf(d).receiveResult(more.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        assertTrue(d.isFinishing());

        // Passing the detail's result to the list, as the system would on close, removes the
        // poll's row.
        shadowOf(a).receiveResult(opened.intent, shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
        assertEquals(3, a.adapter.getCount());
        // Rows shift up: the picture post stays at 1, and post 1 moves to 2.
        assertEquals("今天面试很顺利", row(a, 1).contentView.getText().toString());
        assertEquals("应届生简历写几页合适？", row(a, 2).voteContentView.getText().toString());
    }

    @Test
    public void playsACommentsVoiceAndStopsItOnASecondTap() throws Exception {
        String url = "http://localhost:8765/hades/upload/files/audio/hello.mp3";
        // The shadow player only prepares sources it has been told about; this one reports a
        // length of 12000 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(12000, 0));
        // Post 3 has one comment, whose audio is at this address.
        CommunityDetailActivity d = openDetail(IntentFactory.communityDetailById(3, "求职问答", app), 1);
        final CommentAdapter adapter = (CommentAdapter) d.refreshList.getAdapter();
        CommentViewHolder voice = (CommentViewHolder) adapter.getView(0, null, d.commentListView).getTag();
        // 12000 ms is shown as 12".
        assertEquals("12\"", voice.durationView.getText().toString());
        voice.replyView.performClick();
        // Playback starts only after the player is prepared, so the test waits for it.
        await(() -> adapter.player != null && adapter.player.isPlaying());
        assertEquals(0, adapter.playingPosition);
        voice.replyView.performClick();
        // playingPosition tracks which row is playing; a second tap on the same row stops it and
        // resets the value to -1.
        assertEquals(-1, adapter.playingPosition);
    }
}
