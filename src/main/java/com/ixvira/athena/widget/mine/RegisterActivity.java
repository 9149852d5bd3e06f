/*
 * Runs a two-step phone registration. Step one collects the phone number and an SMS code: a valid
 * phone lets the code be sent, and submitting a six-digit code swaps in the step-two panel for the
 * password and invite code. Step two checks the inputs and calls UserApi.register. Both requests
 * report to the same responseCallback, with pendingAction recording which one was sent and
 * requesting blocking overlap. handleVcodeResponse and handleRegisterResponse turn the JSON
 * replies into messages, or into a finished result that holds the new user and sid.
 */
package com.ixvira.athena.widget.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixvira.athena.R;
import com.ixvira.athena.api.UserApi;
import com.ixvira.athena.handler.CountdownHandler;
import com.ixvira.athena.listener.ClearButtonWatcher;
import com.ixvira.athena.listener.FocusEnableListener;
import com.ixvira.athena.listener.NonEmptyTextWatcher;
import com.ixvira.athena.listener.PasswordVisibilityListener;
import com.ixvira.athena.model.UserData;
import com.ixvira.athena.utils.UserConstant;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.PreloadDialog;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.FormatValidator;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private View stepOneLayout;
    private View stepTwoLayout;
    private View clearPhoneView;
    EditText phoneInput;                      // 手机输入框
    EditText vcodeInput;                      // 验证码输入框
    private View clearVcodeView;              // 清除验证码
    Button submitButton;                      // 注册按钮
    private UserApi userApi;
    /**
     * true while the step-one panel shows. onSubmitClicked and onBackPressed switch this flag and
     * the panels together.
     */
    private boolean firstStep = true;
    /**
     * Holds REGISTER_REQ_TYPE_VCODE or REGISTER_REQ_TYPE_REG for the request last sent, because
     * both requests share responseCallback.
     */
    int pendingAction;
    /**
     * Once set, requestVcode and the register step both return early until setRequesting(false) is
     * called.
     */
    private boolean requesting;
    private Button sendCodeButton;            // 请求验证码计时器按钮
    private CountdownHandler countdownTimer;
    private PreloadDialog progressDialog;
    /**
     * Created at field initialization, so it exists before onCreate and is reused for every
     * request.
     */
    private BaseResponseListener responseCallback = new RegisterResponseCallback(this, this);// 请求结果回调
    EditText passwordInput;                   // 密码输入框
    private View clearPasswordView;
    EditText inviteInput;                     // 邀请码输入框
    private View clearInviteView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        pageRefer = "register_one";
        logEvent("login");
        // initViews must run first, because the watcher and click setup dereference the views it
        // finds.
        initViews();
        bindInputWatchers();
        bindClickListeners();
        initUserApi();
    }

    /**
     * 校验输入格式
     */
    private boolean validateInput(String phone, String password) {
        // The checks stop at the first failure, so only one toast shows, and the phone is checked
        // before the password.
        if (!FormatValidator.isValidPhone(phone)) {
            ToastUtils.showShort(RegisterActivity.this, "请输入正确的手机号");
            return false;
        }
        if (!FormatValidator.isValidPassword(password)) {
            ToastUtils.showShort(RegisterActivity.this, "请输入合法的密码");
            return false;
        }
        return true;
    }

    /**
     * 处理验证码请求返回
     */
    void handleVcodeResponse(String result) {
        FFResponse response = JsonUtils.fromJson(result,
                new RegisterStringType(this));
        // A null parse result covers a reply that could not be read as an FFResponse.
        if (response == null) {
            ToastUtils.showShort(RegisterActivity.this, "服务器信息出错");
            return;
        }

        // Success needs no action here, and the countdown started in requestVcode keeps running.
        if (!"success".equals(response.status)) {
            String msg = "验证码发送失败！";
            if ("invalid phone".equals(response.error)) {
                msg = "请输入正确的手机号！";
            } else if ("exist phone".equals(response.error)) {
                msg = "该手机号已注册，请直接登录！";
                countdownTimer.finish();
                finish();
            }
            ToastUtils.showShort(RegisterActivity.this, msg);
        }
    }

    final void handleRegisterResponse(String result, final String sid) {
        FFResponse response = JsonUtils.fromJson(result,
                new RegisterUserType(this));
        // Every failure path dismisses the dialog and re-enables submit, which onSubmitClicked
        // disabled before sending.
        if (response == null) {
            progressDialog.dismiss();
            ToastUtils.showShort(application, "服务器信息出错");
            submitButton.setEnabled(true);
            return;
        }
        // The new user and sid go back to the caller as extras under ACTIVITY_RES_CODE_REG_SUCC.
        if ("success".equals(response.status)) {
            ToastUtils.showShort(application, "注册成功！");
            final UserData user = (UserData) response.data;
            progressDialog.dismiss();
            Intent data = new Intent();
            data.putExtra("user", user);
            data.putExtra("sid", sid);
            setResult(UserConstant.ACTIVITY_RES_CODE_REG_SUCC, data);
            finish();
        } else {
            // Known error codes map to readable messages. Any other error text is shown exactly as
            // the server sent it.
            String msg = response.error;
            if ("invalid phone".equals(response.error)) {
                msg = "手机号格式不正确";
            } else if ("invalid vcode".equals(response.error)) {
                msg = "验证码错误";
            } else if ("exist phone".equals(response.error)) {
                msg = "该手机号已被注册, 请直接登录";
            } else if ("server exception".equals(response.error)) {
                msg = "服务器异常";
            }
            progressDialog.dismiss();
            ToastUtils.showShort(application, msg);
            submitButton.setEnabled(true);
        }
    }

    /**
     * Package-private, so other classes in this package can clear the block that requesting places
     * on new requests.
     */
    void setRequesting(boolean requesting) {
        this.requesting = requesting;
    }

    /**
     * 查找View
     */
    private void initViews() {
        sendCodeButton = (Button) findViewById(R.id.reg_send_vcode);
        phoneInput = (EditText) findViewById(R.id.reg_et_phone);
        vcodeInput = (EditText) findViewById(R.id.reg_et_vcode);
        clearPhoneView = findViewById(R.id.reg_clear_phone);
        clearVcodeView = findViewById(R.id.reg_clear_vcode);
        inviteInput = (EditText) findViewById(R.id.reg_et_invite);
        clearInviteView = findViewById(R.id.reg_clear_invite);
        stepOneLayout = findViewById(R.id.reg_step_first);
        stepTwoLayout = findViewById(R.id.reg_panel_step_2);
        passwordInput = (EditText) findViewById(R.id.reg_et_password);
        clearPasswordView = findViewById(R.id.reg_clear_password);
        submitButton = (Button) findViewById(R.id.reg_submit);
        stepOneLayout = findViewById(R.id.reg_step_first);
        stepTwoLayout = findViewById(R.id.reg_panel_step_2);
        RegisterEditorActionListener actionListener = new RegisterEditorActionListener(this);
        vcodeInput.setOnEditorActionListener(actionListener);
        passwordInput.setOnEditorActionListener(actionListener);
    }

    /**
     * 输入框内容监听
     */
    private void bindInputWatchers() {
        // Also creates the progress dialog and the countdown bound to sendCodeButton, so initViews
        // must already have run.
        progressDialog = new PreloadDialog(this);
        countdownTimer = new CountdownHandler(sendCodeButton);
        RegisterTextWatcher nonEmptyWatcher = new RegisterTextWatcher(this);
        RegisterPasswordWatcher watcher = new RegisterPasswordWatcher(this);
        // phoneInput gets two text watchers: this one, given clearPhoneView and sendCodeButton,
        // and nonEmptyWatcher below, which the code input shares.
        phoneInput.addTextChangedListener(new NonEmptyTextWatcher(
                clearPhoneView, sendCodeButton));
        phoneInput
                .setOnFocusChangeListener(new FocusEnableListener(
                        findViewById(R.id.reg_panel_phone)));
        phoneInput.addTextChangedListener(nonEmptyWatcher);
        vcodeInput.addTextChangedListener(nonEmptyWatcher);
        // The password and invite inputs share a single RegisterPasswordWatcher.
        passwordInput.addTextChangedListener(watcher);
        inviteInput.addTextChangedListener(watcher);
        vcodeInput.addTextChangedListener(new ClearButtonWatcher(clearVcodeView));
        vcodeInput.setOnFocusChangeListener(new FocusEnableListener(
                findViewById(R.id.reg_panel_vcode)));
        passwordInput.addTextChangedListener(new ClearButtonWatcher(
                clearPasswordView));
        passwordInput.setOnFocusChangeListener(new FocusEnableListener(
                findViewById(R.id.reg_panel_password)));
        inviteInput.addTextChangedListener(new ClearButtonWatcher(clearInviteView));
        inviteInput.setOnFocusChangeListener(new FocusEnableListener(
                findViewById(R.id.reg_pannel_invite)));
    }

    /**
     * 点击事件监听
     */
    private void bindClickListeners() {
        sendCodeButton.setOnClickListener(this);
        clearPasswordView.setOnClickListener(this);
        clearVcodeView.setOnClickListener(this);
        clearInviteView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        clearPhoneView.setOnClickListener(this);
        findViewById(R.id.reg_go_login).setOnClickListener(this);
        findViewById(R.id.titlebar_back).setOnClickListener(this);
        findViewById(R.id.reg_toogle_password)
                .setOnClickListener(new PasswordVisibilityListener(
                        passwordInput));
    }

    private void initUserApi() {
        userApi = new UserApi();
    }

    final void onSubmitClicked() {
        // Step one only checks the code length: "12345" is refused and "123456" moves on. The
        // phone is not checked here and nothing is sent.
        if (firstStep) {
            String vcode = vcodeInput.getText().toString();
            if (vcode.length() != 6) {
                ToastUtils.showShort(application, "请输入6位验证码");
            } else {
                firstStep = false;
                stepOneLayout.setVisibility(View.GONE);
                stepTwoLayout.setVisibility(View.VISIBLE);
                submitButton.setText(R.string.register);
            }
            return;
        }
        String phone = phoneInput.getText().toString();
        String vcode = vcodeInput.getText().toString();
        String password = passwordInput.getText().toString();
        String invite = inviteInput.getText().toString();
        // Input validation runs first and can show a toast. After that, an empty code or a request
        // already in flight returns silently.
        if (!validateInput(phone, password)
                || TextUtils.isEmpty(vcode) || requesting) {
            return;
        }
        // pendingAction is set before the call so the shared callback knows this reply belongs to
        // registration.
        pendingAction = UserConstant.REGISTER_REQ_TYPE_REG;
        setRequesting(true);
        eventLog.elementName = "do_reg";
        submitButton.setEnabled(false);
        userApi.register(phone, password, application.deviceKey, vcode, invite, responseCallback);
    }

    private void requestVcode() {
        String phone = phoneInput.getText().toString();
        // The guard comes first, so a tap while another request is out neither restarts the
        // countdown nor sends again.
        if (requesting) {
            return;
        }
        pendingAction = UserConstant.REGISTER_REQ_TYPE_VCODE;
        requesting = true;
        eventLog.elementName = "get_reg_vcode";
        // The countdown starts and the button is disabled before the request goes out, so repeated
        // taps cannot send more codes.
        countdownTimer.sendEmptyMessage(0); // 开始验证码请求计时
        sendCodeButton.setEnabled(false);
        userApi.sendVerifyCode(phone, "reg", responseCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only REG_SUCC from a child activity is acted on: it is passed up and this page closes.
        // Other result codes are ignored.
        switch (resultCode) {
            case UserConstant.ACTIVITY_RES_CODE_REG_SUCC:
                setResult(UserConstant.ACTIVITY_RES_CODE_REG_SUCC);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back from step two returns to step one instead of leaving. From step one it finishes
        // with the same 16385 result code as the go-to-login link.
        if (firstStep) {
            setResult(16385);
            finish();
        } else {
            firstStep = true;
            stepTwoLayout.setVisibility(View.GONE);
            stepOneLayout.setVisibility(View.VISIBLE);
            submitButton.setText(R.string.next_step);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reg_send_vcode:
                // An invalid phone makes the tap do nothing, with no message.
                if (FormatValidator.isValidPhone(phoneInput.getText().toString())) {
                    requestVcode();
                }
                break;
            case R.id.reg_clear_password:
                passwordInput.getText().clear();
                eventLog.elementName = "clear_psw";
                break;
            case R.id.reg_clear_vcode:
                vcodeInput.getText().clear();
                eventLog.elementName = "clear_vcode";
                break;
            case R.id.reg_clear_invite:
                inviteInput.getText().clear();
                eventLog.elementName = "";
                break;
            case R.id.reg_submit:
                onSubmitClicked();
                break;
            case R.id.reg_clear_phone:
                phoneInput.getText().clear();
                break;
            case R.id.reg_go_login:
                setResult(16385);
                finish();
                break;
            case R.id.titlebar_back:
                onBackPressed();
                break;
        }
    }


}
