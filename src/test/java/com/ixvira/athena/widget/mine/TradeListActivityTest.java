/*
 * Logged in as user 1, the trade list loads two trades from the stub server, newest first. Row 0
 * is a topic payment shown as -150.00, and row 1 is a recharge shown as +150.00 with the recharge
 * description. Amounts carry two decimals and a sign that depends on the trade's direction.
 */
package com.ixvira.athena.widget.mine;

import static com.ixvira.athena.widget.mine.MineTests.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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
public class TradeListActivityTest {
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
    public void listsTheTradesNewestFirst() throws Exception {
        final TradeListActivity a = Robolectric.buildActivity(TradeListActivity.class, new Intent(app, TradeListActivity.class))
                .setup().get();
        // The count must be exactly 2, so an extra or missing trade fails the test.
        await(() -> a.adapter.getCount() == 2);
        ListView list = (ListView) a.findViewById(R.id.listview);
        // getView with a null convertView inflates each row directly, so its text is read without
        // a layout pass.
        View topic = list.getAdapter().getView(0, null, list);
        assertEquals("-150.00", ((TextView) topic.findViewById(R.id.trade_fee)).getText().toString());
        View recharge = list.getAdapter().getView(1, null, list);
        assertEquals("+150.00", ((TextView) recharge.findViewById(R.id.trade_fee)).getText().toString());
        assertEquals("充值", ((TextView) recharge.findViewById(R.id.trade_desc)).getText().toString());
    }
}
