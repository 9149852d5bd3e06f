/*
 * Tests the red-packet page for user 1. The activity waits for its redPacket data, titles the
 * toolbar, and loads a page from the stub server with the session token as the token query value.
 * The test then fetches that page over HTTP and takes its first link. The WebView's client must
 * claim that link, which starts a WeChat share. WXEntryActivity, built from the share intent, must
 * lead to a share-success toast.
 */
package com.ixvira.athena.widget.mine;

import static com.ixvira.athena.widget.mine.MineTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.robolectric.shadows.ShadowToast;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.stubserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.net.URLConnection;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class RedPacketActivityTest {
    private ApiServer server;
    private PalaceApplication app;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(8765);
        app = (PalaceApplication) RuntimeEnvironment.getApplication();
        MineTests.login(server, app, 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loadsThePageForTheUserAndSharesToWechat() throws Exception {
        final RedPacketActivity a = Robolectric.buildActivity(RedPacketActivity.class, new Intent(app, RedPacketActivity.class))
                .setup().get();
        await(() -> a.redPacket != null);
        assertEquals("求职红包", a.toolbar.getTitle().toString());
        WebView web = (WebView) a.findViewById(R.id.web_content);
        // The token is sid-1 because MineTests.login opened that session for user 1.
        assertEquals("http://localhost:8765/hades/red_packet/page?token=sid-1", shadowOf(web).getLastLoadedUrl());

        // the page's first link, to WeChat friends, as a tap on it reaches the WebView's client
        URLConnection page = new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        assertEquals("text/html; charset=UTF-8", page.getContentType());
        // The \A delimiter makes Scanner return the whole body as one token; the regex captures
        // the double-quoted value of the first href.
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(new Scanner(page.getInputStream(), "UTF-8").useDelimiter("\\A").next());
        assertTrue(link.find());
        // true means the client handles the link itself rather than letting the WebView load it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1)));
        // WeChat answers the share sent
        Robolectric.buildActivity(com.ixvira.athena.wxapi.WXEntryActivity.class, shadowOf(a).getNextStartedActivity()).setup();
        // The success toast may come after the reply is processed, so it is polled.
        await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
