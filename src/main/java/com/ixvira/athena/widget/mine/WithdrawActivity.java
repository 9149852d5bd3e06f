/*
 * Shows the balance from userData.account, loads the saved withdrawal account in the background,
 * and lets the user open WithdrawAccountActivity to set or change it; the result comes back
 * through onActivityResult. One WithdrawAmountTextWatcher observes both the account field and the
 * amount field. Submitting sends the shown account text and the amount to takeCash under a loading
 * dialog, and WithdrawApplyCallback handles the reply.
 */
package com.ixvira.athena.widget.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvira.athena.R;
import com.ixvira.athena.api.UserApi;
import com.ixvira.athena.model.UserAccount;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.PreloadDialog;
import com.ixvira.seiya.util.PriceFormat;

/**
 * 提现: the balance, the Alipay account the cash goes to, and the amount (whole yuan, at least 10).
 */
public class WithdrawActivity extends BaseActivity implements View.OnClickListener {

    PreloadDialog loadingDialog;
    /**
     * onActivityResult sets this from the editor's result. A null value means no account is known.
     */
    UserAccount account;
    TextView accountEdit;
    EditText amountEdit;
    Button submitButton;
    private TextView balanceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        enableBackNavigation();
        pageRefer = "withdraw";
        loadingDialog = new PreloadDialog(this);
        balanceView = (TextView) findViewById(R.id.account_text);
        accountEdit = (TextView) findViewById(R.id.ali_account);
        amountEdit = (EditText) findViewById(R.id.withdraw_fee);
        submitButton = (Button) findViewById(R.id.withdraw_apply);
        WithdrawAmountTextWatcher watcher = new WithdrawAmountTextWatcher(this);
        // The account field is watched too, so filling it through updateView re-runs the same
        // check that the amount triggers.
        accountEdit.addTextChangedListener(watcher);
        amountEdit.addTextChangedListener(watcher);
        accountEdit.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // The button starts disabled, and only the watcher attached above reacts to later input.
        submitButton.setEnabled(false);
        // The balance is passed to PriceFormat.formatCents, which matches the amount sent at
        // submit being multiplied by 100.
        balanceView.setText(PriceFormat.formatCents(application2.userData.account));
        // The dialog covers the background load of the saved account.
        loadingDialog.show();
        new UserApi().getWithdrawAccount(new WithdrawAccountLoadCallback(this, application2));
    }

    /**
     * Shows the loaded account; with none set yet the field invites the user to set one.
     */
    final void updateView() {
        if (account != null) {
            accountEdit.setText(account.alipayAccount);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted because this screen starts only one activity for a result.
        if (resultCode == RESULT_OK && data != null) {
            account = (UserAccount) data.getSerializableExtra("account");
            updateView();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ali_account:
                Intent intent = new Intent(this, WithdrawAccountActivity.class);
                // The current account, which may be null, prefills the editor.
                intent.putExtra("account", account);
                startActivityForResult(intent, 1);
                break;
            case R.id.withdraw_apply:
                loadingDialog.show();
                // The typed whole-yuan amount is scaled, so "15" is sent as 1500.
                new UserApi().takeCash(accountEdit.getText().toString(),
                        Integer.parseInt(amountEdit.getText().toString()) * 100,
                        new WithdrawApplyCallback(this, application2));
                break;
        }
    }
}
