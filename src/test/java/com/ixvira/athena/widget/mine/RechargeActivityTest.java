package com.ixvira.athena.widget.mine;

import static com.ixvira.athena.widget.mine.MineTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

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

    @Test
    public void makesAnUnpaidOrderAndTheBalanceStays() throws Exception {
        final RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class, new Intent(app, RechargeActivity.class))
                .setup().get();
        a.findViewById(R.id.recharge_panel_alipay).performClick();
        ((EditText) a.findViewById(R.id.recharge_amount_et)).setText("100");
        a.findViewById(R.id.recharge_btn_submit).performClick();
        await(() -> a.tradeNo != null && ShadowToast.getTextOfLatestToast() != null);

        Map<String, Object> order = server.store.find("recharges", "tradeSn", a.tradeNo);
        assertEquals(10000, order.get("fee"));
        assertEquals(false, order.get("paid"));
        assertFalse(a.isFinishing());
        assertEquals(0, server.store.find("users", "id", 1).get("account"));
    }
}
