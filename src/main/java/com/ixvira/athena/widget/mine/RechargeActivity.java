/*
 * Tops up the user's balance through Alipay or WeChat Pay. The amount is either typed in yuan or
 * fixed by a cents value from the launch extras. submitRecharge converts the amount to cents and
 * sends it to TradeApi.recharge, with a callback that carries both the yuan and the cents values.
 * pay hands tradeNo to the payment helper that payType selects. Each onResume checks the recharge
 * result when AppPrefs reports a paid state, and then reloads the account through UserApi behind
 * the shared progress dialog.
 */
package com.ixvira.athena.widget.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixvira.athena.R;
import com.ixvira.athena.api.RechargeApi;
import com.ixvira.athena.api.TradeApi;
import com.ixvira.athena.api.UserApi;
import com.ixvira.athena.helper.AppPrefs;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.PreloadDialog;
import com.ixvira.seiya.alipay.AlipayHelper;
import com.ixvira.seiya.util.PriceFormat;
import com.ixvira.seiya.util.ToastUtils;
import com.ixvira.seiya.wechat.WxPayHelper;

/**
 * 充值
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener {

    View submitButton;

    private EditText amountInput;
    PreloadDialog progressDialog;
    private CheckBox wechatCheckBox;
    private CheckBox alipayCheckBox;
    /**
     * 0 selects Alipay and 1 selects WeChat. As a field it starts at 0, so Alipay is used until
     * the WeChat panel is tapped.
     */
    private int payType;
    /**
     * Both pay and checkRechargeResult send this trade number, so it must hold the current trade
     * before either of them runs.
     */
    String tradeNo;
    /**
     * Amount in cents from the recharge_fee extra. Bundle.getInt yields 0 when the key is absent,
     * and a value of 0 or less leaves the amount editable.
     */
    private int presetFee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        enableBackNavigation();
        if (extras != null) {
            presetFee = extras.getInt("recharge_fee");
        }
        initViews();
    }

    private void initViews() {
        amountInput = (EditText) findViewById(R.id.recharge_amount_et);
        submitButton = findViewById(R.id.recharge_btn_submit);
        if (presetFee > 0) {
            amountInput.setEnabled(false);
            submitButton.setEnabled(true);
            amountInput.setText(PriceFormat.formatCents(presetFee));
        }
        alipayCheckBox = (CheckBox) findViewById(R.id.recharge_ck_alipay);
        wechatCheckBox = (CheckBox) findViewById(R.id.recharge_ck_wechat);
        progressDialog = new PreloadDialog(this);
        submitButton.setOnClickListener(this);
        findViewById(R.id.recharge_panel_alipay).setOnClickListener(this);
        findViewById(R.id.recharge_panel_wechat).setOnClickListener(this);
        amountInput.addTextChangedListener(new AmountTextWatcher(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The result check runs only while AppPrefs holds the paid flag. The account reload below
        // runs on every resume either way.
        if (AppPrefs.isPaySucc(application)) { // 支付成功
            checkRechargeResult();
        }
        loadUserInfo();
    }

    private void loadUserInfo() {
        progressDialog.setMessage("");
        progressDialog.show();
        new UserApi().getAccount(application.userId,
                new RechargeResponseCallback(this, application));
    }

    private void submitRecharge() {
        String amountStr = amountInput.getText().toString();
        // Only empty text is rejected here. Text that is not a number, such as a lone ".", makes
        // parseDouble throw NumberFormatException.
        if (TextUtils.isEmpty(amountStr)) {
            ToastUtils.showShort(application, "请输入正确的金额");
            return;
        }
        Double amount = Double.parseDouble(amountStr);
        progressDialog.show();
        // Rounding absorbs binary error: 12.34 * 100 is 1233.9999..., which a plain cast would cut
        // to 1233, while Math.round gives 1234 cents.
        int amountInt = (int) Math.round(amount * 100);
        new TradeApi().recharge(application.userId, amountInt,
                new RechargeStringCallback(this, amount, amountInt));
    }


    void pay(double amount, int fee) {
        if (payType == 0) { // 通过支付宝充值
            AlipayHelper.pay(tradeNo, "", "", amount,
                    new RechargePayCallback(this, this));
        } else { // 通过微信充值
            // The WeChat path takes the fee in cents, while Alipay takes the amount as a double.
            progressDialog.setMessage("正在生成微信支付订单");
            WxPayHelper.pay(tradeNo, "", fee, this);
        }
    }

    @Override
    public void onBackPressed() {
        // 用户取消充值时，返回取消的结果
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void finish() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recharge_panel_alipay:
                alipayCheckBox.setChecked(true);
                wechatCheckBox.setChecked(false);
                payType = 0;
                break;
            case R.id.recharge_panel_wechat:
                alipayCheckBox.setChecked(false);
                wechatCheckBox.setChecked(true);
                payType = 1;
                break;
            case R.id.recharge_btn_submit:
                submitRecharge();
                break;
        }
    }

    /**
     * 检查充值结果
     */
    final void checkRechargeResult() {
        RechargeApi client = new RechargeApi();
        client.checkRecharge(payType, tradeNo,
                new RechargeSuccessCallback(this, application));
    }
}
