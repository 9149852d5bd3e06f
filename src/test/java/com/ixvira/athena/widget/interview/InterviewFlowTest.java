/*
 * Walks a job interview flow through its screens, with user 1 logged in and a job shared through
 * the InterViewFlowManager singleton. Each screen is built by Robolectric from the intent the
 * previous screen started, so the test follows the same path the app does. The first test fills
 * the profile form and checks the fields saved in the server's users table. The second records two
 * voice answers with a shadowed audio source, then checks the stored answers and the review list
 * built from them.
 */
package com.ixvira.athena.widget.interview;

import static com.ixvira.athena.widget.read.ReadFragmentTest.await;
import static com.ixvira.athena.widget.mine.MineTests.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.athena.lamemp3recode.Mp3RecorderTest;
import com.ixvira.athena.model.JobData;
import com.ixvira.athena.utils.ControlActivityutil;
import com.ixvira.athena.utils.InterViewFlowManager;
import com.ixvira.stubserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.Calendar;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class InterviewFlowTest {
    private ApiServer server;
    private PalaceApplication app;

    @Before
    public void setUp() throws Exception {
        // The job set below lives in a singleton, so every screen built later in the test reads
        // this same job, such as its name on the form.
        server = ApiServer.start(8765);
        app = (PalaceApplication) RuntimeEnvironment.getApplication();
        login(server, app, 1);
        JobData job = new JobData();
        job.setName("产品经理");
        job.setUrl("http://localhost:8765/hades/job/intro/1");
        job.setQid(1);
        InterViewFlowManager.getInst().setJobData(job);
    }

    @After
    public void tearDown() {
        // The audio source set by the voice test is cleared here so it can't feed a later test's
        // recorder.
        ShadowAudioRecord.clearSource();
        server.stop();
    }

    @Test
    public void introStepOneAndFormSendAllFields() throws Exception {
        // Step 0 of getNextStepIntent gives the intro screen; step 3 is used later to open the
        // answer screen directly.
        Intent toIntro = ControlActivityutil.getNextStepIntent(app, 0, null);
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, toIntro).setup().get();
        intro.findViewById(R.id.gonext).performClick();
        Intent toStepOne = shadowOf(intro).getNextStartedActivity();
        StepOneActivity stepOne = Robolectric.buildActivity(StepOneActivity.class, toStepOne).setup().get();
        stepOne.findViewById(R.id.gonext).performClick();
        Intent toForm = shadowOf(stepOne).getNextStartedActivity();

        FillFormActivity form = Robolectric.buildActivity(FillFormActivity.class, toForm).setup().get();
        assertEquals("产品经理", ((TextView) form.findViewById(R.id.step_want)).getText().toString());
        ((TextView) form.findViewById(R.id.step_age)).setText("2000-1-5");
        ((EditText) form.findViewById(R.id.step_name)).setText("林晓晓");
        ((EditText) form.findViewById(R.id.step_school)).setText("清华大学");
        // Next is enabled only once the birth date, name and school are all filled in.
        assertTrue(form.findViewById(R.id.gonext).isEnabled());
        form.findViewById(R.id.gonext).performClick();

        final Map<String, Object> user = server.store.find("users", "id", 1);
        // Saving is asynchronous, so the test waits both for the stored name and for the next
        // screen to be queued.
        await(() -> "林晓晓".equals(user.get("userName")) && shadowOf(form).peekNextStartedActivity() != null);
        assertEquals("清华大学", user.get("univName"));
        // The typed date 2000-1-5 is stored zero-padded as 2000-01-05.
        assertEquals("2000-01-05", user.get("birthDay"));
        // The entry year is expected to be the current calendar year, taken when the test runs.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), user.get("inYear"));
        assertEquals(AnswerActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        // the profile is complete now: the form comes back filled, and a cleared name keeps next off
        FillFormActivity again = Robolectric.buildActivity(FillFormActivity.class, toForm).setup().get();
        assertTrue(again.findViewById(R.id.gonext).isEnabled());
        ((EditText) again.findViewById(R.id.step_name)).setText("");
        assertFalse(again.findViewById(R.id.gonext).isEnabled());
    }

    @Test
    public void answersEachQuestionByVoiceThenReviewsThem() throws Exception {
        // Mp3RecorderTest's ToneSource, built with 44100, becomes the input of the shadowed
        // AudioRecord so recording has data to encode.
        ShadowAudioRecord.setSource(new Mp3RecorderTest.ToneSource(44100));
        final AnswerActivity a = Robolectric.buildActivity(AnswerActivity.class,
                ControlActivityutil.getNextStepIntent(app, 3, null)).setup().get();
        // Questions arrive from the server, so the first one is read only after the list is set.
        await(() -> a.questions != null);
        assertEquals("请做一个自我介绍", a.adapter.getItem(0).getText());

        // The stub interview has two questions; each pass records and submits one answer.
        for (int i = 0; i < 2; i++) {
            final int answered = i + 1;
            a.findViewById(R.id.answer_record).performClick();
            // Sixty 20 ms sleeps give about 1.2 seconds of real recording, with the main looper
            // idled each time so posted work keeps running.
            for (int t = 0; t < 60; t++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            a.findViewById(R.id.answer_record).performClick();
            // the app has taken the reply: next question shown, or the review started
            await(() -> server.store.table("answers").size() == answered
                    && (answered < 2 ? a.questionIndex == answered : shadowOf(a).peekNextStartedActivity() != null));
        }
        Intent toReview = shadowOf(a).getNextStartedActivity();
        assertEquals(ReviewActivity.class.getName(), toReview.getComponent().getClassName());
        Map<String, Object> task = server.store.find("tasks", "id", 1);
        // Answering every question marks task 1 as done in the store.
        assertEquals(true, task.get("done"));
        assertTrue(String.valueOf(server.store.table("answers").get(0).get("audioPath")).endsWith(".mp3"));

        final ReviewActivity review = Robolectric.buildActivity(ReviewActivity.class, toReview).setup().get();
        final ListView list = (ListView) review.findViewById(R.id.listview);
        // two questions, each with its answer
        await(() -> list.getAdapter().getCount() == 4);
        ChatMsgViewAdapter adapter = (ChatMsgViewAdapter) list.getAdapter();
        assertEquals("你最喜欢的产品是什么？", adapter.getItem(2).getText());
        assertTrue(adapter.getItem(3).getSavePath().endsWith(".mp3"));
    }
}
