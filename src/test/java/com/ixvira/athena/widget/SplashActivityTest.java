package com.ixvira.athena.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioGroup;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.athena.helper.SessionPrefs;
import com.ixvira.athena.push.MessageService;
import com.ixvira.athena.widget.guide.GuideActivity;
import com.ixvira.athena.widget.mentor.MentorFragment;
import com.ixvira.athena.widget.mine.MineFragment;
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

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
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

    /** Launches the app as the launcher does and returns what the splash screen started. */
    static Intent launch(Intent launcher) {
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsTheGuideOverTheMainScreen() {
        Intent guide = launch(new Intent(Intent.ACTION_MAIN));
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        Robolectric.buildActivity(GuideActivity.class, guide).setup();
        assertEquals(MainActivity.class.getName(),
                launch(new Intent(Intent.ACTION_MAIN)).getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void mainScreenShowsFourTabsLoadsEachWhenShownAndMarksTheAppRunning() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.rg_main);
        assertEquals(4, tabs.getChildCount());
        assertEquals(R.id.rb_btn_0, tabs.getCheckedRadioButtonId());
        assertTrue(SessionPrefs.isAthenaRunning());
        assertEquals(MessageService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        MentorFragment mentor = (MentorFragment) main.getSupportFragmentManager().getFragments().get(0);
        assertFalse(mentor.isHidden());
        assertFalse(mentor.needsInitialLoad);

        main.findViewById(R.id.rb_btn_3).performClick();
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().getFragments().get(3);
        assertFalse(mine.isHidden());
        assertTrue(mentor.isHidden());
        assertFalse(mine.needsInitialLoad);

        controller.pause().stop().destroy();
        assertFalse(SessionPrefs.isAthenaRunning());
        assertNull(MainActivity.messageHandler);
    }
}
