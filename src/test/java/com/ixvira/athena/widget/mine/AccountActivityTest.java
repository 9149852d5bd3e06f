/*
 * Checks the account screen for user 1 against the API server. The screen must replace a stale
 * local balance with the server's value and show it. Each of its four entry buttons must start its
 * own screen.
 */
package com.ixvira.athena.widget.mine;

import static com.ixvira.athena.widget.mine.MineTests.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
public class AccountActivityTest {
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
    public void showsTheServersBalanceAndOpensItsEntries() throws Exception {
        // The server says 0 while the local copy says 500, so the wait proves the screen fetched
        // the balance instead of showing the cached one.
        server.store.find("users", "id", 1).put("account", 0);
        app.userData.account = 500;
        final AccountActivity a = Robolectric.buildActivity(AccountActivity.class, new Intent(app, AccountActivity.class))
                .setup().get();
        final TextView balance = (TextView) a.findViewById(R.id.account_text);
        // Both the stored user data and the label have to update; 0 hundredths shows as 0.00.
        await(() -> app.userData.account == 0 && "0.00".equals(balance.getText().toString()));

        // The two arrays pair up by index, so each button id lines up with the screen it must
        // open.
        int[] entries = {R.id.recharge_btn, R.id.trade_info, R.id.go_withdraw, R.id.set_withdraw_account};
        Class<?>[] screens = {RechargeActivity.class, TradeListActivity.class, WithdrawActivity.class, WithdrawAccountActivity.class};
        for (int i = 0; i < entries.length; i++) {
            a.findViewById(entries[i]).performClick();
            // Each click starts one activity, and reading it also removes it from the queue before
            // the next pass.
            assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
