/*
 * Drives the post editors, the share sheets and the community list against the local ApiServer.
 * What was sent is checked on the server's community_posts table and its recorded requests. One
 * test publishes a text post with and without an image; the image is uploaded first. Another
 * publishes a poll and checks that a single option is refused. A third publishes a cover post at
 * the current place and counts its share. A WeChat reply is delivered by building WXEntryActivity
 * from the intent the screen started. The share is counted on the server only after that screen is
 * paused and resumed. A QQ share from UmengShareActivity is counted without that round trip.
 * lastShareChannel reads the channel of the most recent /share request.
 */
package com.ixvira.athena.widget.community;

import static com.ixvira.athena.widget.mine.MineTests.await;
import static com.ixvira.athena.widget.community.CommunityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.athena.helper.IntentFactory;
import com.ixvira.athena.model.CommunityFragmentItemData;
import com.ixvira.athena.model.CommunityItemData;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

/** Publishing posts and sharing them. */
@RunWith(RobolectricTestRunner.class)
public class CommunityPublishTest {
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

    private void login(int userId) {
        MineTests.login(server, app, userId);
    }

    private Map<String, Object> lastPost() {
        List<Map<String, Object>> posts = server.store.table("community_posts");
        // The most recently stored row. It is read right after a publish, so a publish that stored
        // nothing would show an older row here, and an empty table would throw.
        return posts.get(posts.size() - 1);
    }

    @Test
    public void publishesATextPostWithAndWithoutAnImage() throws Exception {
        login(1);
        // Opens the editor for module 1, named 求职问答. The same intent is reused for the second
        // editor below.
        Intent compose = IntentFactory.module(1, "求职问答", app, CommunityAddTextActivity.class);
        CommunityAddTextActivity a = Robolectric.buildActivity(CommunityAddTextActivity.class, compose).setup().get();
        a.contentEdit.setText("有没有一起备考的");
        a.findViewById(R.id.btn_publish).performClick();
        // The editor finishes only once the server has replied, so waiting for isFinishing means
        // the post is stored.
        await(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("有没有一起备考的", lastPost().get("content"));

        // an image picked from the gallery is uploaded first, then posted with its URL
        File picture = File.createTempFile("picture", ".jpg");
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        CommunityAddTextActivity b = Robolectric.buildActivity(CommunityAddTextActivity.class, compose).setup().get();
        b.findViewById(R.id.btn_upload_image).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(b).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Answers the ACTION_GET_CONTENT request with the file URI, in place of a gallery.
        shadowOf(b).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        b.contentEdit.setText("我的简历");
        b.findViewById(R.id.btn_publish).performClick();
        await(b::isFinishing);
        assertEquals("我的简历", lastPost().get("content"));
        String url = (String) lastPost().get("picUrl");
        // picUrl holds the upload path the server returned for the picture, not the local file.
        assertTrue(url, url.contains("/upload/files/post/"));
    }

    @Test
    public void publishesAPollAndRefusesASingleOption() throws Exception {
        login(1);
        CommunityAddVoteActivity a = Robolectric.buildActivity(CommunityAddVoteActivity.class,
                IntentFactory.module(1, "求职问答", app, CommunityAddVoteActivity.class)).setup().get();
        // Counted before publishing, so the assertion below proves the refused poll stored
        // nothing.
        int posts = server.store.table("community_posts").size();
        a.contentEdit.setText("周末加班吗");
        a.option1Edit.setText("加");
        a.findViewById(R.id.btn_publish).performClick();
        assertEquals("至少给两个选项啊", ShadowToast.getTextOfLatestToast());
        assertEquals(posts, server.store.table("community_posts").size());

        // Adding an option shows the third field. Option 2 stays empty, so only two options are
        // filled.
        a.findViewById(R.id.ll_add_option).performClick();
        a.option3Edit.setText("不加");
        a.findViewById(R.id.btn_publish).performClick();
        await(a::isFinishing);
        // Options are joined with the separator "##$,,$##", and the empty second field is not
        // sent. vote holds one zero count per option, so two options give "0,0".
        assertEquals("加##$,,$##不加", lastPost().get("options"));
        assertEquals("0,0", lastPost().get("vote"));
    }

    @Test
    public void publishesACoverPostAtTheCurrentPlaceAndCountsItsShare() throws Exception {
        login(1);
        org.robolectric.android.controller.ActivityController<CommunityAddPicActivity> c = Robolectric.buildActivity(
                CommunityAddPicActivity.class, IntentFactory.module(3, "晒工位", app, CommunityAddPicActivity.class)).setup();
        final CommunityAddPicActivity a = c.get();
        // The editor fetches a color code and the current place in the background, so the test
        // waits for both.
        await(() -> a.colorCode != null && a.locationText.getText().length() > 0);
        assertEquals("北京市西城区", a.locationText.getText().toString());
        a.contentEdit.setText("我的新工位");
        // The hint shows length over limit: "我的新工位" is 5 characters out of 40.
        assertEquals("5/40", a.hintText.getText().toString());
        a.findViewById(R.id.btn_publish).performClick();
        // this module asks for a share, which goes to WeChat
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Map<String, Object> post = lastPost();
        assertEquals(0, post.get("type"));
        // A cover post stores the color code in picUrl, and its type is 0.
        assertEquals(a.colorCode, post.get("picUrl"));
        assertEquals("北京市西城区", post.get("location"));
        assertEquals(39.9289, (Double) post.get("lat"), 0.0001);

        assertEquals("我的新工位", post.get("content"));

        // WeChat answers, and back on the editor the share is counted
        Robolectric.buildActivity(com.ixvira.athena.wxapi.WXEntryActivity.class, shadowOf(a).getNextStartedActivity()).setup();
        // Pausing and resuming brings the editor back to the foreground, where the WeChat reply is
        // counted. The editor then finishes with RESULT_OK.
        c.pause().resume();
        // The map is the stored row itself, so the server's later update to shareCount shows up in
        // it while the test waits.
        await(() -> Integer.valueOf(1).equals(post.get("shareCount")));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void sharesAPostFromItsRowAndCountsTheShare() throws Exception {
        CommunityFragmentItemData module = new CommunityFragmentItemData();
        module.setId(1);
        module.setName("求职问答");
        final CommunitySubActivity a = Robolectric.buildActivity(CommunitySubActivity.class,
                IntentFactory.communitySub(module, app)).setup().get();
        // Waits until four rows are loaded. Row 3's clickable area then opens the share sheet.
        await(() -> a.adapter.getCount() == 4);
        ((CommunityPageHolder) a.adapter.getView(3, null, a.listView).getTag()).clickArea.performClick();
        Intent share = started(a, com.ixvira.athena.widget.umengapi.UmengShareActivity.class);
        // The title wraps the module name as 入行［...］, and the description is the post's content.
        assertEquals("入行［求职问答］", share.getStringExtra("share_title"));
        assertEquals("应届生简历写几页合适？", share.getStringExtra("share_desc"));
        assertEquals(1, share.getIntExtra("share_id", 0));

        // WeChat answers the share sent, and back on the sheet it is counted for the post with WeChat's channel
        org.robolectric.android.controller.ActivityController<com.ixvira.athena.widget.umengapi.UmengShareActivity> c =
                Robolectric.buildActivity(com.ixvira.athena.widget.umengapi.UmengShareActivity.class, share).setup();
        c.get().findViewById(R.id.share_wechat).performClick();
        // The WeChat button starts an activity. WXEntryActivity is built from that intent to stand
        // for WeChat's answer.
        Robolectric.buildActivity(com.ixvira.athena.wxapi.WXEntryActivity.class, shadowOf(c.get()).getNextStartedActivity()).setup();
        c.pause().resume();
        Map<String, Object> post = server.store.find("community_posts", "id", 1);
        await(() -> Integer.valueOf(1).equals(post.get("shareCount")));
        assertEquals("1", lastShareChannel());
        // QQ tells the sheet's listener itself, which reports QQ's channel
        Robolectric.buildActivity(com.ixvira.athena.widget.umengapi.UmengShareActivity.class, share).setup().get()
                .findViewById(R.id.share_qq).performClick();
        await(() -> Integer.valueOf(2).equals(post.get("shareCount")));
        assertEquals("2", lastShareChannel());
    }

    private String lastShareChannel() {
        String channel = null;
        // Scans every recorded request and keeps the channel of the last one whose path ends in
        // /share. Returns null if there is none.
        for (com.ixvira.stubserver.Req r : server.requests) if (r.path.endsWith("/share")) channel = r.param("channel");
        return channel;
    }

    @Test
    public void shareSheetPostsToThePickedPlatform() throws Exception {
        CommunityItemData post = new CommunityItemData();
        post.setId(1);
        post.setNick("王老师");
        post.setModuleName("求职问答");
        post.setContent("应届生简历写几页合适？");
        post.setShareLink("http://localhost:8765/hades/community/post/1");
        Intent intent = new Intent(app, CommunityShareActivity.class).putExtra("share_item", post);
        CommunityShareActivity a = Robolectric.buildActivity(CommunityShareActivity.class, intent).setup().get();
        a.findViewById(R.id.share_layout_qq).performClick();
        // A QQ share shows the 分享成功 toast and closes the sheet.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // The content that was sent is read from the static shareContent of ShareManager's
        // socialService.
        com.umeng.socialize.media.BaseShareContent sent = com.ixvira.seiya.util.ShareManager.socialService.shareContent;
        assertTrue(sent instanceof com.umeng.socialize.media.QQShareContent);
        // The title is the nick, then 在入行, then the module name.
        assertEquals("王老师在入行求职问答", sent.title);
        // The QQ share's target URL is the post's shareLink with ?isWx=0 appended.
        assertEquals("http://localhost:8765/hades/community/post/1?isWx=0", sent.targetUrl);
    }
}
