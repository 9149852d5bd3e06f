/*
 * Drives the mentor list tab inside the main activity against a local API server on port 8765. The
 * server is started before and stopped after each test, so requests and stored rows do not carry
 * over between tests. The single test waits for the unfiltered list to load and taps the second
 * tag tab. It then checks the narrowed list and the tag id the last list request carried. Finally
 * it taps a row and checks which mentor page starts.
 */
package com.ixvira.athena.widget.mentor;

import static com.ixvira.athena.widget.read.ReadFragmentTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixvira.athena.R;
import com.ixvira.athena.widget.BaseRefreshAdapter;
import com.ixvira.athena.widget.MainActivity;
import com.ixvira.stubserver.ApiServer;
import com.ixvira.stubserver.Req;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MentorFragmentTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(8765);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void browsesMentorsByTagAndOpensOne() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MentorFragment fragment = null;
        // If several MentorFragment instances are attached, the last one wins. With none, fragment
        // stays null and the next line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MentorFragment) fragment = (MentorFragment) f;
        }
        final BaseRefreshAdapter mentors = fragment.swiperList.getAdapter();
        final ListView list = (ListView) main.findViewById(R.id.mentor_swipe_list);
        // Loading is asynchronous, so the count is polled with await. The server data holds two
        // mentors in all, and one under tag 2.
        await(() -> mentors.getCount() == 2);
        assertEquals("全部", ((TextView) main.findViewById(R.id.mentor_all)).getText().toString());

        // the second tag tab: 金融
        RadioButton finance = (RadioButton) ((android.view.ViewGroup) main.findViewById(R.id.mentor_filter_result)).getChildAt(1);
        assertEquals("金融", finance.getText().toString());
        finance.performClick();
        await(() -> mentors.getCount() == 1);
        Req last = null;
        // Scans every recorded request and keeps the last mentor/list call, so the asserted tid
        // belongs to the filtered load rather than the first one.
        for (Req r : server.requests) if (r.path.endsWith("mentor/list")) last = r;
        assertEquals("2", last.param("tid"));
        // Builds a fresh row view through the adapter and reads the holder stored as its tag. This
        // does not depend on the ListView having laid out any children.
        MentorHolder row = (MentorHolder) mentors.getView(0, null, list).getTag();
        assertEquals("李华", row.nameView.getText().toString());
        assertEquals("投行求职", row.topicView.getText().toString());

        // Clicking position 0 of the filtered list must pass that mentor's id, 3, to the mentor
        // page.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MentorMainPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("mentor_id", -1));
    }
}
