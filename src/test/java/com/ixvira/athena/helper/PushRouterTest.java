/*
 * Sends one push message through each of three push entry points and checks which detail screen it
 * opens: the Umeng notification click handler, the Xiaomi MiReceiver and the Getui PushReceiver.
 * Each test runs against a local ApiServer on port 8765. The app's state decides the route. With
 * no activity alive, the push goes to SplashActivity, then MainActivity, then the target screen,
 * which coldStart walks through by hand. With MainActivity running, a PUSH_MSG intent is sent back
 * to it. The static PalaceApplication.isMiui flag is set by the MiPush test and reset after every
 * test. The last test calls PushRouter.intentForMessage directly.
 */
package com.ixvira.athena.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.model.MessageModel;
import com.ixvira.athena.push.MiReceiver;
import com.ixvira.athena.push.PushReceiver;
import com.ixvira.athena.widget.MainActivity;
import com.ixvira.athena.widget.SplashActivity;
import com.ixvira.athena.widget.community.CommunityDetailActivity;
import com.ixvira.athena.widget.mentor.MentorMainPageActivity;
import com.ixvira.athena.widget.read.ReadDetailActivity;
import com.ixvira.stubserver.ApiServer;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PushRouterTest {
    private ApiServer server;
    private PalaceApplication app;

    @Before
    public void setUp() throws Exception {
        // Each test starts its own server and tearDown stops it, so the fixed port is free again
        // for the next test.
        server = ApiServer.start(8765);
        app = (PalaceApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // isMiui is static and outlives the test that set it, so leaving it true would send later
        // tests down the MIUI path.
        PalaceApplication.isMiui = false;
        server.stop();
    }

    /** The next started activity of the given class, skipping others (the guide, ...). */
    private Intent started(Class<?> screen) {
        // Takes intents off Robolectric's started-activity queue until one matches. Intents of
        // other classes are consumed and dropped, so each call for a class needs a separate start
        // of that class.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals(screen.getName())) return i;
        }
        throw new AssertionError(screen.getSimpleName() + " not started");
    }

    /** The app was not running: the push opened the splash screen, which leads on to the main one. */
    private void coldStart() {
        Intent splash = started(SplashActivity.class);
        Robolectric.buildActivity(SplashActivity.class, splash).setup();
        // The splash screen moves on after a delay. Idling 2 s of simulated time runs that delayed
        // step, which queues MainActivity; building MainActivity then lets it start the screen the
        // push asked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup();
    }

    @Test
    public void clickedUmengNotificationOpensTheArticleThroughTheSplashScreen() throws Exception {
        // The custom field holds the message as JSON text. msgType 20 with extMsg "7" is expected
        // to end as article_id 7 on ReadDetailActivity.
        JSONObject body = new JSONObject().put("after_open", "go_custom")
                .put("custom", "{\"msgType\":20,\"extMsg\":\"7\",\"title\":\"新文章\"}");
        PushAgent.getInstance(app).getNotificationClickHandler()
                .handleMessage(app, new UMessage(new JSONObject().put("body", body)));
        // Runs whatever the click handler posted to the main thread before the splash screen is
        // looked for.
        shadowOf(Looper.getMainLooper()).idle();
        coldStart();
        assertEquals(7, started(ReadDetailActivity.class).getIntExtra("article_id", 0));
        // The routed message is expected to be cleared from the application's static slot once it
        // has been used.
        assertNull(PalaceApplication.messageModel);
    }

    @Test
    public void clickedMiPushMessageOpensTheMentorInTheRunningApp() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Set only after MainActivity is built, so only the receiver sees the MIUI flag.
        PalaceApplication.isMiui = true;
        MiPushMessage message = new MiPushMessage();
        message.setNotified(true);
        message.setContent("{\"msgType\":21,\"extMsg\":\"2\"}");
        new MiReceiver().onReceive(app, new Intent(PushMessageReceiver.ACTION)
                .putExtra(PushMessageReceiver.KEY_MESSAGE, message));
        shadowOf(Looper.getMainLooper()).idle();

        // The running app gets the push back as a PUSH_MSG intent. newIntent hands it to the live
        // activity, which opens mentor 2 for msgType 21.
        Intent again = started(MainActivity.class);
        assertEquals("com.ixvira.athena.PUSH_MSG", again.getAction());
        main.newIntent(again);
        assertEquals(2, started(MentorMainPageActivity.class).getIntExtra("mentor_id", 0));
    }

    @Test
    public void getuiPayloadOpensThePost() {
        // Action 10001 carries the payload as bytes. msgType 30 with extMsg "5" is expected to
        // become key_post_id 5.
        Intent push = new Intent("com.igexin.sdk.action.YOUR_GETUI_APP_ID").putExtra("action", 10001)
                .putExtra("payload", "{\"msgType\":30,\"extMsg\":\"5\"}".getBytes())
                .putExtra("taskid", "t1").putExtra("messageid", "m1");
        new PushReceiver().onReceive(app, push);
        coldStart();
        assertEquals(5, started(CommunityDetailActivity.class).getIntExtra("key_post_id", 0));
    }

    @Test
    public void messageWithoutItsIdOpensNothing() {
        MessageModel message = new MessageModel();
        message.msgType = 23;
        // An empty extMsg leaves no id to route to, so no intent is built and null comes back.
        message.extMsg = "";
        assertNull(PushRouter.intentForMessage(app, message));
    }
}
