/*
 * Sends feedback from the advice screen for logged-in user 1. An empty submit only shows a toast.
 * A filled one stores a single advice row on the server with the text and the user's phone, then
 * clears the input.
 */
package com.ixvira.athena.widget.mine;

import static com.ixvira.athena.widget.mine.MineTests.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import org.robolectric.shadows.ShadowToast;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.stubserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdviceActivityTest {
    private ApiServer server;
    private PalaceApplication app;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(8765);
        app = (PalaceApplication) RuntimeEnvironment.getApplication();
        MineTests.login(server, app, 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void refusesAnEmptyTextThenSendsTheAdvice() throws Exception {
        final AdviceActivity a = Robolectric.buildActivity(AdviceActivity.class, new Intent(app, AdviceActivity.class))
                .setup().get();
        a.findViewById(R.id.mine_advice_submit).performClick();
        // The toast comes straight from the click, so no wait is needed.
        assertEquals("请输入您的建议", ShadowToast.getTextOfLatestToast());

        final EditText input = (EditText) a.findViewById(R.id.mine_input_advice);
        input.setText("希望多些导师");
        a.findViewById(R.id.mine_advice_submit).performClick();
        // The field is cleared once the server has accepted the advice.
        await(() -> input.getText().length() == 0);
        assertEquals(1, server.store.table("advices").size());
        assertEquals("希望多些导师", server.store.table("advices").get(0).get("content"));
        // The phone comes from the logged-in user; it is not typed on this screen.
        assertEquals("13800000001", server.store.table("advices").get(0).get("phone"));
    }
}
