/*
 * Resets a forgotten password in two server steps that share one response listener: the user first
 * asks for a verification code for a valid phone number, then submits that code with a new
 * password. A single `requesting` flag stops either request from starting while the other is
 * pending. `requestState` gets a distinct value before each request goes out: 20481 for the code
 * and 20482 for the reset. Asking for a code also starts a countdown on the code button, and
 * `finish` drops the countdown's pending messages. The activity shows a loading dialog during the
 * reset request and dismisses it when the reply is handled.
 */
package com.ixvira.athena.widget.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixvira.athena.R;
import com.ixvira.athena.api.UserApi;
import com.ixvira.athena.handler.CountdownHandler;
import com.ixvira.athena.helper.SessionPrefs;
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
 * Screen for resetting a forgotten password with a phone number, a six-character verification code
 * and a new password. On success it returns result code 16388 with the user and the session id,
 * which LoginActivity reads.
 */
public class FindBackPassActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Built in `bindListeners` around `vcodeButton`. `requestVcode` starts it with
     * `sendEmptyMessage(0)`, and `finish` removes everything still queued on it.
     */
    private CountdownHandler countdownHandler;
    EditText phoneEdit, vcodeEdit, passwordEdit, confirmPasswordEdit;
    private Button vcodeButton;
    Button submitButton;

    private ImageView passwordClearIcon, vcodeClearIcon, confirmClearIcon;
    private View phoneClearIcon;

    private PreloadDialog loadingDialog;
    /**
     * One listener instance receives the replies to both the code request and the reset request.
     */
    private BaseResponseListener responseListener = new FindBackPassLoadCallback(this, this);

    /**
     * Set before either request goes out, so a second tap cannot start another request. The reply
     * callback clears it.
     */
    private boolean requesting;
    /**
     * Holds 20481 after a code request and 20482 after a reset request. It is assigned just before
     * the matching `UserApi` call.
     */
    int requestState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        pageRefer = "find_pass";
        logEvent("login");
        // `bindViews` must run first, because both listener setup methods dereference the view
        // fields it fills.
        bindViews();
        bindListeners();
        setClickListeners();
        initData();
    }

    private void initData() {

    }

    private void bindViews() {
        vcodeButton = (Button) findViewById(R.id.off_vcode_button);
        phoneEdit = (EditText) findViewById(R.id.phone_edit);
        vcodeEdit = (EditText) findViewById(R.id.off_vcode_edit);
        vcodeClearIcon = (ImageView) findViewById(R.id.off_vcode_clear);
        passwordEdit = (EditText) findViewById(R.id.off_psw_edit);
        passwordClearIcon = (ImageView) findViewById(R.id.off_password_clear);
        confirmPasswordEdit = (EditText) findViewById(R.id.confirm_password_edit);
        confirmClearIcon = (ImageView) findViewById(R.id.confirm_clear);
        submitButton = (Button) findViewById(R.id.edit_vcode_final_button);
        phoneClearIcon = findViewById(R.id.phone_clear);
    }

    private void bindListeners() {
        // `showLoading` also creates the dialog lazily if it is still null.
        loadingDialog = new PreloadDialog(this);
        countdownHandler = new CountdownHandler(vcodeButton);
        // The same watcher instance is attached to all four fields, so an edit in any of them
        // reaches it.
        FindBackPassTextWatcher textWatcher = new FindBackPassTextWatcher(this);
        phoneEdit.addTextChangedListener(new NonEmptyTextWatcher(phoneClearIcon, vcodeButton));
        phoneEdit.addTextChangedListener(textWatcher);
        phoneEdit.setOnFocusChangeListener(new FocusEnableListener(findViewById(R.id.phone_wrapper)));
        vcodeEdit.addTextChangedListener(textWatcher);
        passwordEdit.addTextChangedListener(textWatcher);
        confirmPasswordEdit.addTextChangedListener(textWatcher);
        vcodeEdit.addTextChangedListener(new ClearButtonWatcher(vcodeClearIcon));
        vcodeEdit.setOnFocusChangeListener(new FocusEnableListener(findViewById(R.id.vcode_wrapper)));
        passwordEdit.addTextChangedListener(new ClearButtonWatcher(passwordClearIcon));
        passwordEdit.setOnFocusChangeListener(new FocusEnableListener(findViewById(R.id.password_wrapper)));
        confirmPasswordEdit.addTextChangedListener(new ClearButtonWatcher(confirmClearIcon));
        confirmPasswordEdit.setOnFocusChangeListener(new FocusEnableListener(findViewById(R.id.confirm_password_wrapper)));
        confirmPasswordEdit.setOnEditorActionListener(new FindBackPassEditorActionListener(this));
    }

    private void setClickListeners() {
        vcodeButton.setOnClickListener(this);
        passwordClearIcon.setOnClickListener(this);
        vcodeClearIcon.setOnClickListener(this);
        confirmClearIcon.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        phoneClearIcon.setOnClickListener(this);
        findViewById(R.id.back_button).setOnClickListener(this);
        // These two icons get their own listeners and never go through `onClick`.
        findViewById(R.id.password_visibility_icon).setOnClickListener(new PasswordVisibilityListener(passwordEdit));
        findViewById(R.id.confirm_password_visibility_icon).setOnClickListener(new PasswordVisibilityListener(confirmPasswordEdit));
    }

    @Override
    public void finish() {
        super.finish();
        // `removeCallbacksAndMessages(null)` clears every queued message, so the countdown stops
        // updating the button once the screen closes. `onBackPressed` and the back button both
        // reach this path.
        countdownHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_clear:
                confirmPasswordEdit.getText().clear();
                eventLog.elementName = "clear_psw_r";
                break;
            case R.id.off_password_clear:
                passwordEdit.getText().clear();
                eventLog.elementName = "clear_psw";
                break;
            // Unlike the other clear icons, clearing the phone field sets no
            // `eventLog.elementName`.
            case R.id.phone_clear:
                phoneEdit.getText().clear();
                break;
            case R.id.off_vcode_clear:
                vcodeEdit.getText().clear();
                eventLog.elementName = "clear_vcode";
                break;
            case R.id.off_vcode_button:
                // An invalid phone number makes this tap do nothing: no toast is shown and no
                // request is sent.
                if (FormatValidator.isPhone(phoneEdit.getText().toString())) {
                    requestVcode();
                }
                break;
            case R.id.edit_vcode_final_button:
                submitFindPass();
                break;
            case R.id.back_button:
                finish();
                break;
        }
    }

    final void submitFindPass() {
        String phone = phoneEdit.getText().toString();
        String vcode = vcodeEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        // The code length is checked before anything else and must be exactly 6. For example,
        // "12345" shows the code toast, and neither the phone nor the password is validated.
        if (vcode.length() != 6) {
            ToastUtils.showShort(application2, "请输入正确的验证码");
        } else if (validateInput(phone, password) && !requesting) {
            // The state, the flag and the disabled button are all set before the request is sent.
            // A second tap while the reply is pending is then ignored by the `!requesting` check.
            requestState = 20482;
            requesting = true;
            eventLog.elementName = "do_find";
            submitButton.setEnabled(false);
            showLoading();
            new UserApi().findPassword(phone, password, vcode, responseListener);
        }
    }

    /**
     * Reports only the first failing check: the phone is checked before the password. It returns
     * true only when both pass.
     */
    private boolean validateInput(String phone, String password) {
        if (!FormatValidator.isPhone(phone)) {
            ToastUtils.showShort(this, "请输入正确的手机号");
        } else if (!FormatValidator.isPassword(password)) {
            ToastUtils.showShort(this, "请输入合法的密码");
        } else {
            return true;
        }
        return false;
    }

    // Shows the server's error when the verification code request fails
    void onVcodeResult(String data) {
        // A reply that fails to parse (null) shows nothing. A "success" status also shows nothing.
        FFResponse result = JsonUtils.fromJson(data, new FindBackPassStringTypeReference(this));
        if (result != null && !"success".equals(result.status)) {
            ToastUtils.showShort(this, result.error);
        }
    }

    final void onFindPassResult(String data, String sid) {
        // A null parse result is reported as a generic server-information error. On both failure
        // paths the submit button is handed to `SessionPrefs.restoreButton`.
        FFResponse result = JsonUtils.fromJson(data, new FindBackPassUserTypeReference(this));
        if (result != null) {
            if ("success".equals(result.status)) {
                ToastUtils.showShort(application2, "找回成功！");
                UserData user = (UserData) result.data;
                Intent intent = new Intent();
                // The result code and these two extras form the contract that
                // `LoginActivity.onActivityResult` reads.
                intent.putExtra("user", user);
                // The session id goes under "sid". LoginActivity passes it to
                // SessionPrefs.saveLogin.
                intent.putExtra("sid", sid);
                setResult(UserConstant.ACTIVITY_RES_CODE_FIND_SUCC, intent);
                finish();
            } else {
                // Four known English error strings are swapped for Chinese messages. Any other
                // error, for example "timeout", is shown unchanged.
                String text = result.error;
                if ("invalid phone".equals(result.error)) {
                    text = "手机号格式不正确";
                } else if ("invalid vcode".equals(result.error)) {
                    text = "验证码错误";
                } else if ("no exist".equals(result.error)) {
                    text = "该手机号尚未注册";
                } else if ("server exception".equals(result.error)) {
                    text = "服务器异常";
                }
                ToastUtils.showShort(application2, text);
                SessionPrefs.restoreButton(submitButton);
            }
        } else {
            ToastUtils.showShort(application2, "服务器信息出错");
            SessionPrefs.restoreButton(submitButton);
        }
        // Runs on every path, including after `finish()` on success, so the loading dialog never
        // outlives the reply.
        dismissLoading();
    }

    private void requestVcode() {
        String phone = phoneEdit.getText().toString();
        // The flag is shared with the reset request, so a code cannot be requested while a reset
        // is still pending.
        if (!requesting) {
            requestState = 20481;
            requesting = true;
            eventLog.elementName = "get_find_vcode";
            // The countdown starts and the button is disabled before the request is sent, so the
            // button stays locked even if the reply comes back quickly.
            countdownHandler.sendEmptyMessage(0);
            vcodeButton.setEnabled(false);
            new UserApi().sendVerifyCode(phone, "findPass", responseListener);
        }
    }

    /**
     * Package-private, so code in the same package can clear the flag when a reply arrives.
     */
    void setRequesting(boolean requesting) {
        this.requesting = requesting;
    }

    private void dismissLoading() {
        // The check avoids dismissing a dialog that was never shown or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new PreloadDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Routing Back through `finish` keeps the countdown cleanup. Since no result is set here,
        // the caller gets `RESULT_CANCELED`.
        finish();
    }

}
