/*
 * Tests sharing an article from its detail screen without logging in. The detail screen starts the
 * share screen with the article's id and description, and sharing to QQ raises the article's
 * shareCount in the server's store to 1.
 */
package com.ixvira.athena.widget.read;

import static com.ixvira.athena.widget.read.ReadDetailActivityTest.open;
import static com.ixvira.athena.widget.read.ReadFragmentTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.athena.widget.umengapi.UmengShareActivity;
import com.ixvira.stubserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReadShareTest {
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

    @Test
    public void sharesArticleAndRecordsTheShare() throws Exception {
        ReadDetailActivity detail = open(app, 1);
        detail.findViewById(R.id.share_button).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(UmengShareActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("share_id", 0));
        assertEquals("新人如何入门", intent.getStringExtra("share_desc"));

        // The share screen is built from the recorded intent because Robolectric does not start
        // it.
        final UmengShareActivity share = Robolectric.buildActivity(UmengShareActivity.class, intent).setup().get();
        share.findViewById(R.id.share_qq).performClick();
        // Integer.valueOf(1).equals returns false while shareCount is still missing, so await
        // keeps polling instead of failing at once.
        await(() -> Integer.valueOf(1).equals(server.store.find("articles", "id", 1).get("shareCount")));
    }

}
