/*
 * Edits the Alipay account, ID card number and holder name used for withdrawals. The fields are
 * prefilled from an optional "account" extra. One WithdrawAccountTextWatcher is shared by all
 * three fields, and each field gets its own focus listener. Submitting builds a new UserAccount
 * from the on-screen text, shows the loading dialog and sends it with updateAccount, and
 * WithdrawAccountSubmitCallback handles the reply.
 */
package com.ixvira.athena.widget.mine;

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

/**
 * 设置提现账户: the Alipay account (phone or e-mail), the holder's ID card number and name.
 */
public class WithdrawAccountActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These are declared as TextView, but findViewById's results are cast to EditText in onCreate.
     */
    TextView accountEdit, idCardEdit, nameEdit;
    Button submitButton;
    PreloadDialog loadingDialog;
    /**
     * This is null when the screen opens without an extra, and each submit replaces it with a new
     * object.
     */
    UserAccount account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_account);
        enableBackNavigation();
        pageRefer = "withdraw_account";
        loadingDialog = new PreloadDialog(this);
        accountEdit = (EditText) findViewById(R.id.email_edit);
        idCardEdit = (EditText) findViewById(R.id.id_num);
        nameEdit = (EditText) findViewById(R.id.real_name_edit);
        submitButton = (Button) findViewById(R.id.confirm);
        // Without the extra the three fields start empty.
        account = (UserAccount) getIntent().getSerializableExtra("account");
        if (account != null) {
            accountEdit.setText(account.alipayAccount);
            idCardEdit.setText(account.pid);
            nameEdit.setText(account.alipayName);
        }
        WithdrawAccountTextWatcher watcher = new WithdrawAccountTextWatcher(this);
        accountEdit.addTextChangedListener(watcher);
        idCardEdit.addTextChangedListener(watcher);
        nameEdit.addTextChangedListener(watcher);
        // The fields were filled before the watcher was attached, so those setText calls fired
        // nothing. This single direct call runs the watcher's check against the prefilled text.
        watcher.afterTextChanged(null);
        accountEdit.setOnFocusChangeListener(new WithdrawAccountAlipayFocusListener(this));
        idCardEdit.setOnFocusChangeListener(new WithdrawAccountIdCardFocusListener(this));
        nameEdit.setOnFocusChangeListener(new WithdrawAccountNameFocusListener(this));
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The object is built only from what is on screen; the one received as an extra is not
        // edited.
        account = new UserAccount();
        account.alipayAccount = accountEdit.getText().toString();
        account.pid = idCardEdit.getText().toString();
        account.alipayName = nameEdit.getText().toString();
        loadingDialog.show();
        new UserApi().updateAccount(account, new WithdrawAccountSubmitCallback(this));
    }
}
