/*
 * Tests the main screen's Mine tab under Robolectric against a stub API server on port 8765.
 * Logged out, it shows the log-in/register prompt and sends a tab tap to LoginActivity. After
 * MineTests.login and a saved message count, a pause and resume make it show the user, the trainee
 * type and an unread badge of 2. Each entry view then starts its own screen, and a RESULT_OK from
 * the post list moves the main screen to the Community radio button.
 */
package com.ixvira.athena.widget.mine;

import static com.ixvira.athena.widget.mine.MineTests.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.athena.helper.SessionPrefs;
import com.ixvira.athena.widget.MainActivity;
import com.ixvira.stubserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private ApiServer server;
    private PalaceApplication app;

    @Before
    public void setUp() throws Exception {
        // The app's requests reach the server on this port, so it must be started before any
        // activity is built; tearDown stops it again so the next test can bind the same port.
        server = ApiServer.start(8765);
        app = (PalaceApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees the next screen
     * started after the previous one.
     */
    private static String nextScreen(MainActivity main) {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void offersLoginThenShowsTheUserAndOpensEachEntry() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = c.get();
        // Index 3 is the fourth tab; idling the main looper runs the queued fragment work before
        // its views are read.
        main.switchToTab(3);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView name = (TextView) main.findViewById(R.id.userName);
        assertEquals("登录／注册", name.getText().toString());
        main.findViewById(R.id.tabfourth).performClick();
        // Logged out, the same view that later opens AccountActivity leads to LoginActivity.
        assertEquals(LoginActivity.class.getName(), nextScreen(main));

        MineTests.login(server, app, 1);
        SessionPrefs.setMessageCount(app, 2);
        // The session and count were saved after the fragment was shown, so only a pause and
        // resume make it read them again.
        c.pause().resume();
        await(() -> "小林".equals(name.getText().toString()));
        assertEquals("学生", ((TextView) main.findViewById(R.id.trainType)).getText().toString());
        TextView unread = (TextView) main.findViewById(R.id.unreadNum);
        assertEquals(View.VISIBLE, unread.getVisibility());
        assertEquals("2", unread.getText().toString());

        // entries and screens are parallel arrays: entries[i] must start screens[i], so the two
        // must be kept the same length and order.
        int[] entries = {R.id.tabMe, R.id.tabThz, R.id.tabsecond, R.id.tabFive, R.id.tabfourth, R.id.tabfirst,
                R.id.usrInfoLayer, R.id.tipmMmy, R.id.tipCommetMy, R.id.tipProveMy, R.id.tipRp};
        Class<?>[] screens = {MessageActivity.class, LikeMentorActivity.class, TopicOrderListActivity.class,
                MineDateActivity.class, AccountActivity.class, CouponActivity.class, UserInfoActivity.class,
                MinePostActivity.class, MineCommentActivity.class, MineProveActivity.class, RedPacketActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), nextScreen(main));
        }

        // a post list's empty-view button answers RESULT_OK: it leads to the posts, on the Community tab
        main.findViewById(R.id.tipmMmy).performClick();
        // receiveResult answers the intent just started from the post list, as if that screen had
        // returned RESULT_OK.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        assertEquals(R.id.rb_btn_2, ((RadioGroup) main.findViewById(R.id.rg_main)).getCheckedRadioButtonId());
    }
}
