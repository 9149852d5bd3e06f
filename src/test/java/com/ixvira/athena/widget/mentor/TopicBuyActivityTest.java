/*
 * Walks the booking flow for topic 1 with user 1 logged in. The topic detail page opens the
 * booking form, which must reject an incomplete form without calling the server. The form then
 * opens the time picker, and once a time is chosen it creates an appointment and moves on to
 * payment. The picker runs as its own activity, so its result is handed back by hand, and drag
 * feeds touch events to its time wheel. The last checks read the appointment row the server
 * stored, so they verify what was sent rather than what the form displayed.
 */
package com.ixvira.athena.widget.mentor;

import static com.ixvira.athena.widget.read.ReadFragmentTest.await;
import static com.ixvira.athena.widget.mine.MineTests.login;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.athena.helper.IntentFactory;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TopicBuyActivityTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(8765);
        login(server, (PalaceApplication) RuntimeEnvironment.getApplication(), 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sends down, move, move and up on one gesture clock, spread over two seconds. The finger
     * rests at the target for a second before lifting, so the release is not a quick flick.
     */
    private static void drag(View wheel, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 10, toY, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_MOVE, 10, toY, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    @Test
    public void refusesAnIncompleteFormThenBooksAtTheChosenTime() throws Exception {
        // the form as the topic page opens it
        final TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class,
                IntentFactory.topicDetail(1, RuntimeEnvironment.getApplication())).setup().get();
        // The buy form is started from the topic data loaded here, so the tap waits until that
        // data is present.
        await(() -> detail.topicData != null);
        detail.findViewById(R.id.layout_action).performClick();
        // Starts the form from the exact intent the detail page produced, with all its extras.
        final TopicBuyActivity a = Robolectric.buildActivity(TopicBuyActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("资费：200.00元", ((TextView) a.findViewById(R.id.topic_price)).getText().toString());
        // The name field is already filled in before any typing.
        assertEquals("林晓", a.nameEdit.getText().toString());

        int sent = server.requests.size();
        a.findViewById(R.id.submit_button).performClick();
        // All three missing parts are reported together in one toast, one per line. The unchanged
        // request count shows nothing was sent.
        assertEquals("请选择要预约的时间\n请输入自我介绍\n请提出问题", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.requests.size());

        ((EditText) a.findViewById(R.id.about_me)).setText("大四学生，想做产品");
        ((EditText) a.findViewById(R.id.my_question)).setText("怎样从零开始准备产品经理的面试和作品集呢？");
        ShadowActivity sa = shadowOf(a);
        a.appointTimeEdit.performClick();
        // The time field starts the picker for a result and hands it the mentor's available-times
        // text from the topic.
        Intent pick = sa.getNextStartedActivityForResult().intent;
        assertEquals("周末全天", pick.getStringExtra("mentor_time"));

        // the picker: turn the time wheel two rows on, then confirm
        DateChooseDialog dialog = Robolectric.buildActivity(DateChooseDialog.class, pick).setup().get();
        // seen from a Thursday (5), slots 2, 3 and 10 fall on Sunday, next Monday and the Monday after
        assertEquals("(本周日)", dialog.formatDateLabel(5, 2));
        // Calendar.THURSDAY is 5. The asserted labels fit slot n being n+1 days after the given
        // weekday: Thursday plus 3 is Sunday, plus 4 is Monday, and plus 11 is the Monday after
        // next.
        assertEquals("(下周一)", dialog.formatDateLabel(5, 3));
        assertEquals("(再下周一)", dialog.formatDateLabel(5, 10));
        View timeWheel = dialog.findViewById(R.id.wheel_time);
        // Assumes the wheel shows five rows. Dragging up by two row heights from the middle moves
        // the selection two rows on.
        int row = timeWheel.getHeight() / 5;
        drag(timeWheel, timeWheel.getHeight() / 2f, timeWheel.getHeight() / 2f - 2 * row);
        dialog.findViewById(R.id.button_confirm).performClick();
        ShadowActivity sd = shadowOf(dialog);
        // The confirm button finishes with this fixed result code, which the form has to
        // recognise.
        assertEquals(28675, sd.getResultCode());
        // Hands the picker's result and data to the form by hand, as if the picker had returned to
        // it.
        sa.receiveResult(pick, sd.getResultCode(), sd.getResultIntent());

        // Drains every picker intent queued so far, so the wait below only sees what the submit
        // starts.
        while (sa.getNextStartedActivity() != null) {
            // the pickers opened so far
        }
        a.findViewById(R.id.submit_button).performClick();
        await(() -> {
            Intent next = sa.peekNextStartedActivity();
            if (next == null || next.getComponent().getClassName().equals(TopicPayActivity.class.getName())) return next != null;
            sa.getNextStartedActivity(); // a picker opened again by the focus listener
            return false;
        });
        Intent pay = sa.getNextStartedActivity();
        assertEquals(TopicPayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen receives the new appointment's id, which is used to look up the stored
        // row.
        Map<String, Object> booking = server.store.find("appointments", "id", pay.getIntExtra("topic_orderid", -1));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Both sides are formatted with the same local time zone. The chosen slot therefore has to
        // come out as tomorrow's date at 09:00.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime()) + " 09:00",
                new SimpleDateFormat("yyyy-MM-dd HH:mm").format(booking.get("apmtTime")));
        assertEquals("大四学生，想做产品", booking.get("aboutMe"));
        // State 0 is what a newly created, unpaid booking is stored with.
        assertEquals(0, booking.get("state"));
    }
}
