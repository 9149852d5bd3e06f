/*
 * Tests paying for a booking. setUp logs in user 1 and stores unpaid appointment 9 for topic 1,
 * which the pay screen loads by id. With a zero balance, the pay button sends the user to recharge
 * for the missing amount and the booking stays unpaid. With enough balance it pays at once: it
 * charges the price less the coupon and marks the coupon as used. Each test finishes the screen to
 * read the pay flag it returns to its caller.
 */
package com.ixvira.athena.widget.mentor;

import static com.ixvira.athena.widget.read.ReadFragmentTest.await;
import static com.ixvira.athena.widget.mine.MineTests.login;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.athena.helper.IntentFactory;
import com.ixvira.athena.widget.mine.RechargeActivity;
import com.ixvira.stubserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TopicPayActivityTest {
    private ApiServer server;
    /**
     * The same map object is added to the store, so the tests see the state the server writes into
     * it.
     */
    private Map<String, Object> booking;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(8765);
        login(server, (PalaceApplication) RuntimeEnvironment.getApplication(), 1);
        // an unpaid booking of topic 1 (200 yuan), as the booking form leaves it
        booking = new LinkedHashMap<String, Object>();
        booking.put("id", 9);
        booking.put("userId", 1);
        booking.put("topicId", 1);
        booking.put("topicTitle", "产品经理入门");
        booking.put("mentorId", 2);
        booking.put("mentorName", "王明");
        booking.put("state", 0);
        // A fixed appointment time in epoch milliseconds.
        booking.put("apmtTime", 1800000000000L);
        server.store.table("appointments").add(booking);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private TopicPayActivity open() throws Exception {
        final TopicPayActivity a = Robolectric.buildActivity(TopicPayActivity.class,
                IntentFactory.topicPay(9, RuntimeEnvironment.getApplication())).setup().get();
        // Polls the activity's paid field; the checks in each test read the screen only once it is
        // true.
        await(() -> a.paid);
        return a;
    }

    @Test
    public void zeroBalanceSendsToRechargeAndTheBookingStaysUnpaid() throws Exception {
        TopicPayActivity a = open();
        assertEquals("0.00", ((TextView) a.findViewById(R.id.text_balance)).getText().toString());
        RadioButton coupon = (RadioButton) a.couponGroup.getChildAt(0);
        // User 1 holds a 50.00 coupon, listed first in the group.
        assertEquals("优惠券：新人券 ¥50.00", coupon.getText().toString());
        // The remaining amount is the 200.00 price less the 50.00 coupon: 150.00.
        assertEquals("150.00", ((TextView) a.findViewById(R.id.text_remaining_amount)).getText().toString());

        a.findViewById(R.id.button_pay).performClick();
        ShadowActivity sa = shadowOf(a);
        Intent recharge = sa.getNextStartedActivityForResult().intent;
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        // The recharge amount is given in hundredths, so 150.00 becomes 15000.
        assertEquals(15000, recharge.getIntExtra("recharge_fee", -1));
        // the billing stand-in answers unpaid: the recharge screen returns cancelled
        sa.receiveResult(recharge, Activity.RESULT_CANCELED, null);
        // Finishing after the cancelled recharge fixes the result handed back to the caller.
        a.finish();

        assertEquals(0, booking.get("state"));
        // The screen still returns RESULT_OK, but with pay set to 1 while the stored state stays
        // 0.
        assertEquals(Activity.RESULT_OK, sa.getResultCode());
        assertEquals(1, sa.getResultIntent().getIntExtra("pay", -1));
    }

    @Test
    public void aBalanceCoveringThePriceLessTheCouponPays() throws Exception {
        // 16000 hundredths is 160.00, which covers the 150.00 due.
        server.store.find("users", "id", 1).put("account", 16000);
        final TopicPayActivity a = open();
        assertEquals(View.VISIBLE, a.findViewById(R.id.text_remaining).getVisibility());

        a.findViewById(R.id.button_pay).performClick();
        // Payment has gone through once the full-content layout turns visible.
        await(() -> a.findViewById(R.id.layout_full_content).getVisibility() == View.VISIBLE);
        // Worked through: 16000 - 15000 leaves 1000. The booking moves to state 12 and coupon 1's
        // status to 1.
        assertEquals(12, booking.get("state"));
        assertEquals(1000, server.store.find("users", "id", 1).get("account"));
        assertEquals(1, server.store.find("coupons", "id", 1).get("status"));
        a.finish();
        // After a payment the returned pay flag is 0, against 1 in the unpaid case.
        assertEquals(0, shadowOf(a).getResultIntent().getIntExtra("pay", -1));
    }
}
