/*
 * Checks how the coupon list renders each coupon state, using rows seeded into the stub server's
 * coupons table for the logged-in user 1. The test adds two coupons, opens the activity, waits for
 * the load, and inflates each row through the adapter to read its amount, overlay and status text.
 */
package com.ixvira.athena.widget.mine;

import static com.ixvira.athena.widget.mine.MineTests.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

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
public class CouponActivityTest {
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
     * Builds a coupon row for user 1 with a fixed amount of 1000; only id, expiry and status vary
     * between calls.
     */
    private static Map<String, Object> coupon(int id, long expireTime, int status) {
        Map<String, Object> c = new LinkedHashMap<String, Object>();
        c.put("id", id);
        c.put("userId", 1);
        c.put("name", "券" + id);
        c.put("amount", 1000);
        c.put("expireTime", expireTime);
        c.put("status", status);
        return c;
    }

    @Test
    public void showsUsableUsedAndExpiredCoupons() throws Exception {
        // This coupon is unused (status 0) but its expire time is long past, so it is expected as
        // the expired row.
        server.store.table("coupons").add(coupon(7, 1000000000000L, 0));
        // Status 1 with a later expire time makes this the used row, so the status flag must win
        // over the date.
        server.store.table("coupons").add(coupon(8, 1900000000000L, 1));
        final CouponActivity a = Robolectric.buildActivity(CouponActivity.class, new Intent(app, CouponActivity.class))
                .setup().get();
        // Three rows means the two added here plus one coupon the store already holds for user 1.
        await(() -> a.adapter.getCount() == 3);
        ListView list = (ListView) a.findViewById(R.id.listview);
        // Row 0 is the usable coupon; its amount reads 50.00 rather than anything derived from the
        // 1000 set by coupon(), so it is the store's existing coupon.
        View usable = list.getAdapter().getView(0, null, list);
        assertEquals("50.00", ((TextView) usable.findViewById(R.id.coupon_amount_view)).getText().toString());
        assertEquals(View.GONE, usable.findViewById(R.id.coupon_used_overlay).getVisibility());
        View expired = list.getAdapter().getView(1, null, list);
        assertEquals("已过期", ((TextView) expired.findViewById(R.id.coupon_status_text_view)).getText().toString());
        View used = list.getAdapter().getView(2, null, list);
        assertEquals("已使用", ((TextView) used.findViewById(R.id.coupon_status_text_view)).getText().toString());
    }
}
