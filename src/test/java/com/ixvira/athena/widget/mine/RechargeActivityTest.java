/*
 * Tests recharging for user 1. recharge() picks a payment panel, enters 1.15 and submits. With
 * Alipay, the server's order is stored in cents as 115, stays unpaid, and the balance stays 0. An
 * amount of 0 is refused by the server with an invalid fee toast, and the progress dialog is
 * hidden. With WeChat, the order gets a prepay id and WeChat is started; its not-paid answer
 * toasts a cancel message, and the screen stays open with the balance unchanged.
 */
package com.ixvira.athena.widget.mine;

import static com.ixvira.athena.widget.mine.MineTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import java.util.Map;

import org.robolectric.shadows.ShadowToast;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.athena.wxapi.WXPayEntryActivity;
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
public class RechargeActivityTest {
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

    /**
     * The panel must be clicked before the amount is entered and submitted, so the order is made
     * with that payment method.
     */
    private ActivityController<RechargeActivity> recharge(int panel) {
        ActivityController<RechargeActivity> c = Robolectric.buildActivity(RechargeActivity.class,
                new Intent(app, RechargeActivity.class)).setup();
        c.get().findViewById(panel).performClick();
        ((EditText) c.get().findViewById(R.id.recharge_amount_et)).setText("1.15");
        c.get().findViewById(R.id.recharge_btn_submit).performClick();
        return c;
    }

    @Test
    public void makesAnUnpaidOrderAndTheBalanceStays() throws Exception {
        final RechargeActivity a = recharge(R.id.recharge_panel_alipay).get();
        // tradeNo is set once the server creates the order; the toast check keeps the test waiting
        // until the reply has also been shown.
        await(() -> a.tradeNo != null && ShadowToast.getTextOfLatestToast() != null);

        // The client's tradeNo is the key to its order row, in the recharges column tradeSn.
        Map<String, Object> order = server.store.find("recharges", "tradeSn", a.tradeNo);
        // yuan to cents rounds: 1.15 * 100 is 114.99999999999999 in double
        assertEquals(115, order.get("fee"));
        assertEquals(false, order.get("paid"));
        assertFalse(a.isFinishing());
        // The user row's account stays 0 because the order was never paid.
        assertEquals(0, server.store.find("users", "id", 1).get("account"));
    }

    @Test
    public void aRechargeTheServerRefusesTakesTheSpinnerAway() throws Exception {
        final RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class,
                new Intent(app, RechargeActivity.class)).setup().get();
        // Setup may leave a progress dialog showing; waiting for it to close means the final check
        // only concerns the submit's dialog.
        await(() -> !a.progressDialog.isShowing());
        ((EditText) a.findViewById(R.id.recharge_amount_et)).setText("0");
        a.findViewById(R.id.recharge_btn_submit).performClick();
        // The server refuses a fee of 0, and its message is shown as the toast text.
        await(() -> "invalid fee".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.progressDialog.isShowing());
    }

    @Test
    public void wechatAnswersUnpaidAndTheBalanceStays() throws Exception {
        ActivityController<RechargeActivity> c = recharge(R.id.recharge_panel_wechat);
        final RechargeActivity a = c.get();
        // the order goes to WeChat Pay's unified order, whose prepay id opens WeChat; it answers not paid
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertNotNull(server.store.find("recharges", "tradeSn", a.tradeNo).get("prepayId"));
        // WXPayEntryActivity is built from the intent that opened WeChat, so it receives WeChat's
        // not-paid answer and toasts the cancel message at once.
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(a).getNextStartedActivity()).setup();
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming is the return from WeChat; the screen must not finish on an unpaid
        // order.
        c.pause().resume();
        assertFalse(a.isFinishing());
        assertEquals(0, server.store.find("users", "id", 1).get("account"));
    }
}
