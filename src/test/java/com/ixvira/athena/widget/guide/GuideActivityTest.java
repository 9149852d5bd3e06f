/*
 * Checks the first-run chooser: a fresh install counts as new, opening the chooser clears that
 * flag, and the next button works only after an option is picked. Option a leads to the student
 * guide and closes the chooser; option b leads to the plan list and saves "1" as the user info.
 */
package com.ixvira.athena.widget.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.athena.helper.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void firstRunChooserOpensStudentGuideOrPlanList() {
        PalaceApplication app = (PalaceApplication) RuntimeEnvironment.getApplication();
        // Nothing has run yet, so the user still counts as new.
        assertTrue(AppPrefs.isNewer(app));

        GuideActivity a = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // Creating the chooser is enough to clear the flag.
        assertFalse(AppPrefs.isNewer(app));
        assertFalse(a.findViewById(R.id.next_btn).isEnabled());
        a.findViewById(R.id.option_a).performClick();
        a.findViewById(R.id.next_btn).performClick();
        assertEquals(GuideStudent1Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());

        // A second chooser, built after the flag is cleared, still works.
        GuideActivity b = Robolectric.buildActivity(GuideActivity.class).setup().get();
        b.findViewById(R.id.option_b).performClick();
        b.findViewById(R.id.next_btn).performClick();
        assertEquals(GuideLearnListActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
        // The stored user info is only checked on the option b path.
        assertEquals("1", AppPrefs.getUserInfo(app));
    }
}
