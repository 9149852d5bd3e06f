/*
 * Tests the withdraw flow against the local ApiServer on port 8765, which is started before and
 * stopped after each test, with user 1 logged in. The account screen is opened from the withdraw
 * screen, filled in and submitted; its result is handed back by hand, and then the withdraw
 * screen's own amount checks and the server's refusal are tested. The server's store is read
 * directly to confirm what each step saved or left unchanged.
 */
package com.ixvira.athena.widget.mine;

import static com.ixvira.athena.widget.mine.MineTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;


import java.util.Map;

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
public class WithdrawActivityTest {
    private ApiServer server;
    private PalaceApplication app;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(8765);
        app = (PalaceApplication) RuntimeEnvironment.getApplication();
        // Every later store lookup uses id 1, so it must match the user logged in here.
        MineTests.login(server, app, 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void setsTheAccountThenRefusesMoreThanTheBalance() throws Exception {
        final WithdrawActivity w = Robolectric.buildActivity(WithdrawActivity.class, new Intent(app, WithdrawActivity.class))
                .setup().get();
        // Clicks made before the first load finishes could act on a screen the load would then
        // overwrite.
        await(() -> !w.loadingDialog.isShowing());
        w.findViewById(R.id.ali_account).performClick();
        Intent started = shadowOf(w).getNextStartedActivity();
        // Robolectric only records the started intent, so the account screen is built by hand from
        // that same intent.
        final WithdrawAccountActivity s = Robolectric.buildActivity(WithdrawAccountActivity.class, started).setup().get();
        ((EditText) s.findViewById(R.id.email_edit)).setText("13800000001");
        ((EditText) s.findViewById(R.id.real_name_edit)).setText("林");
        ((EditText) s.findViewById(R.id.id_num)).setText("110101199001011234");
        // With every other field filled, a one-character name keeps submit disabled and a
        // two-character name enables it.
        assertFalse(s.submitButton.isEnabled());
        ((EditText) s.findViewById(R.id.real_name_edit)).setText("林晓");
        assertTrue(s.submitButton.isEnabled());
        s.submitButton.performClick();
        await(s::isFinishing);
        // The server keeps the submitted account as a nested map under the user's paidAccount key.
        Map<?, ?> saved = (Map<?, ?>) server.store.find("users", "id", 1).get("paidAccount");
        assertEquals("林晓", saved.get("alipayName"));

        // Results are not delivered between Robolectric activities on their own; this passes the
        // account screen's result intent to w, which then shows the account number.
        shadowOf(w).receiveResult(started, android.app.Activity.RESULT_OK, shadowOf(s).getResultIntent());
        assertEquals("13800000001", ((TextView) w.findViewById(R.id.ali_account)).getText().toString());
        // An amount too long for a number keeps submit off instead of crashing the watcher.
        ((EditText) w.findViewById(R.id.withdraw_fee)).setText("12345678901");
        assertFalse(w.submitButton.isEnabled());
        ((EditText) w.findViewById(R.id.withdraw_fee)).setText("10");
        w.submitButton.performClick();
        // The refusal arrives as a toast with the server's message, and the store still shows an
        // account of 0, so nothing was withdrawn.
        await(() -> "balance not enough".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.store.find("users", "id", 1).get("account"));
    }
}
