/*
 * Runs the app from a launcher intent on SplashActivity. After a 2 s wait, a first launch queues
 * both GuideActivity and MainActivity. It then builds MainActivity and checks several things: the
 * four tabs, which fragment is shown, whether each fragment has loaded, the running flag in
 * SessionPrefs and the start of MessageService. Destroying the activity must clear the running
 * flag and the static message handler. Other tests check that the guide appears on the first
 * launch only, and that a splash screen closed early starts nothing. The print helper writes the
 * visible text of a view tree to stdout, marking the checked radio button.
 */
package com.ixvira.athena.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.athena.helper.SessionPrefs;
import com.ixvira.athena.push.MessageService;
import com.ixvira.athena.widget.guide.GuideActivity;
import com.ixvira.stubserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Starts the app from its launcher through to the main screen, and prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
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

    /** Launches the app as the launcher does and returns what the splash screen started last. */
    private Intent launch() {
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        // The splash screen's next step is delayed, and 2 s of simulated time is enough to run it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(app).getNextStartedActivity();
    }

    private static void print(View v, String indent) {
        // A hidden view is skipped along with all its children.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + ((TextView) v).getText()
                    + (v instanceof RadioButton && ((RadioButton) v).isChecked() ? "  [selected]" : ""));
        }
        if (v instanceof ViewGroup) {
            // Children keep the parent's indent, so the output is a flat list of texts.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent);
        }
    }

    @Test
    public void leavingTheSplashScreenBeforeItEndsOpensNothing() {
        // The splash screen is destroyed before its delay passes. Idling afterwards must start
        // nothing, which proves the pending step is dropped with the activity.
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void launcherLeadsToTheMainScreenWithItsFourTabs() throws Exception {
        assertEquals(GuideActivity.class.getName(), launch().getComponent().getClassName());
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, start).setup();
        MainActivity main = controller.get();
        // Fifty rounds of a 20 ms real sleep followed by an idle give background loads about a
        // second to post their results to the main thread.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("MainActivity shows:");
        print(main.findViewById(R.id.fl_main), "  ");
        print(main.findViewById(R.id.rg_main), "  tab: ");

        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.rg_main);
        assertEquals(4, tabs.getChildCount());
        assertEquals(R.id.rb_btn_0, tabs.getCheckedRadioButtonId());
        assertEquals("导师", ((RadioButton) tabs.getChildAt(0)).getText().toString());
        assertTrue(SessionPrefs.isAthenaRunning());
        assertEquals(MessageService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        BaseFragment mentor = (BaseFragment) main.getSupportFragmentManager().getFragments().get(0);
        assertFalse(mentor.isHidden());
        // needsInitialLoad is false once a fragment's first load has run. The shown tab should
        // already have loaded.
        assertFalse(mentor.needsInitialLoad);

        main.findViewById(R.id.rb_btn_3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Fragments are read back by index 0 to 3 in the order they were added; tab 3 maps to
        // index 3.
        BaseFragment mine = (BaseFragment) main.getSupportFragmentManager().getFragments().get(3);
        assertFalse(mine.isHidden());
        assertTrue(mentor.isHidden());
        assertFalse(mine.needsInitialLoad);

        controller.pause().stop().destroy();
        // Destroying MainActivity is expected to clear both the running flag and the static
        // messageHandler.
        assertFalse(SessionPrefs.isAthenaRunning());
        assertNull(MainActivity.messageHandler);
    }

    @Test
    public void firstRunGuideShowsOnlyOnce() {
        Intent guide = launch();
        Robolectric.buildActivity(GuideActivity.class, guide).setup();
        // Empties the queue so that the second launch's result is only what that launch started.
        shadowOf(app).clearNextStartedActivities();
        // Building the guide once is enough for the next launch to go straight to MainActivity and
        // queue nothing else.
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
