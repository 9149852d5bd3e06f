/*
 * Drags a work-experience wheel up by two rows with synthetic touch events and checks the range
 * the dialog returns. Each row's height is taken as a fifth of the wheel's height. Confirming sets
 * RESULT_OK with the choice in the choose_workExp extra.
 */
package com.ixvira.athena.widget.man;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.ixvira.athena.R;
import com.ixvira.athena.views.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorkExpChooseDialogTest {

    /**
     * Sends one touch event at x = 50 with the given times and y to the wheel, then recycles the
     * event.
     */
    private static void touch(WheelView wheel, int action, long downTime, long time, float y) {
        MotionEvent e = MotionEvent.obtain(downTime, time, action, 50, y, 0);
        wheel.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void dragTwoRowsUpPicksTheThirdRange() {
        WorkExpChooseDialog dialog = Robolectric.buildActivity(WorkExpChooseDialog.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WheelView wheel = (WheelView) dialog.findViewById(R.id.hour);
        // The row height assumes the wheel shows five rows, so a wheel of 500 pixels gives rows of
        // 100.
        float row = wheel.getHeight() / 5f;

        long t = SystemClock.uptimeMillis();
        touch(wheel, MotionEvent.ACTION_DOWN, t, t, 100);
        // Each move goes up one row a second after the last, so the drag ends two rows up.
        touch(wheel, MotionEvent.ACTION_MOVE, t, t + 1000, 100 - row);
        touch(wheel, MotionEvent.ACTION_MOVE, t, t + 2000, 100 - 2 * row);
        touch(wheel, MotionEvent.ACTION_UP, t, t + 3000, 100 - 2 * row);
        // The main looper is idled so the wheel can finish settling before the choice is read.
        shadowOf(Looper.getMainLooper()).idle();

        dialog.findViewById(R.id.dialog_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        // Two rows up must land on 5-10年.
        assertEquals("5-10年", shadowOf(dialog).getResultIntent().getStringExtra("choose_workExp"));
    }
}
