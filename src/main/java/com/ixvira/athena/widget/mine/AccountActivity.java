/*
 * Shows the user's account balance and sends four buttons to the recharge, trade-record, withdraw
 * and withdraw-account screens. On every resume the balance is first drawn from the cached
 * application2.userData.account, and then a fresh value is requested. MineCountRequester writes
 * the reply back into that same field and calls showBalance again, so the cached figure shows at
 * once and is replaced when the server answers.
 */
package com.ixvira.athena.widget.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixvira.athena.R;
import com.ixvira.athena.api.UserApi;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.seiya.util.PriceFormat;

/**
 * 我的账户: the balance, with recharge, trade records, withdraw and the withdraw account.
 */
public class AccountActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in onCreate; showBalance writes to it, so it has to exist before the first onResume.
     */
    TextView balanceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        enableBackNavigation();
        pageRefer = "my_account";
        balanceView = (TextView) findViewById(R.id.account_text);
        findViewById(R.id.recharge_btn).setOnClickListener(this);
        findViewById(R.id.trade_info).setOnClickListener(this);
        findViewById(R.id.go_withdraw).setOnClickListener(this);
        findViewById(R.id.set_withdraw_account).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showBalance();
        // Runs on every resume, so coming back from recharge or withdraw fetches the balance
        // again.
        new UserApi().getAccount(application2.userId, new MineCountRequester(this));
    }

    final void showBalance() {
        // The stored amount is in cents; PriceFormat.formatCents turns it into the displayed text.
        balanceView.setText(PriceFormat.formatCents(application2.userData.account));
    }

    @Override
    public void onClick(View v) {
        // Any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.recharge_btn:
                openActivity(RechargeActivity.class);
                break;
            case R.id.trade_info:
                openActivity(TradeListActivity.class);
                break;
            case R.id.go_withdraw:
                openActivity(WithdrawActivity.class);
                break;
            case R.id.set_withdraw_account:
                openActivity(WithdrawAccountActivity.class);
                break;
        }
    }
}
