/*
 * Opens the web page screen with url and title extras. It checks that the toolbar shows the title,
 * the WebView loads exactly that url, and finishing the page hides the preload dialog. No await is
 * used, since nothing here waits on the stub server.
 */
package com.ixvira.athena.widget.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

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

@RunWith(RobolectricTestRunner.class)
public class MineApplyMentorActivityTest {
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
    public void showsTheWebPageWithItsTitle() {
        Intent intent = new Intent(app, MineApplyMentorActivity.class);
        intent.putExtra("url", "http://localhost:8765/hades/community/post/1");
        intent.putExtra("title", "社区指南");
        MineApplyMentorActivity a = Robolectric.buildActivity(MineApplyMentorActivity.class, intent).setup().get();
        assertEquals("社区指南", a.toolbar.getTitle().toString());
        WebView web = (WebView) a.findViewById(R.id.web_view);
        assertEquals("http://localhost:8765/hades/community/post/1", shadowOf(web).getLastLoadedUrl());
        // Robolectric's WebView does not fetch pages, so the page-finished callback is called by
        // hand to drive the dialog dismissal.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://localhost:8765/hades/community/post/1");
        assertEquals(false, a.preloadDialog.isShowing());
    }
}
