/*
 * Lets the user change their password using three fields: old, new and confirmation. Each field
 * has a clear button, a focus highlight and a visibility toggle. submit reads the fields and
 * validates them with checkInput. If no request is in flight, it marks submitting, disables the
 * button and sends updatePassword with the shared callback. handleResponse parses the reply, shows
 * a toast with the outcome, and then either finishes the activity on success or restores the
 * button, and finally dismisses the dialog. onCreate must run initViews before initListeners and
 * bindClicks, because both use the views it finds.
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
import com.ixvira.athena.listener.ClearButtonWatcher;
import com.ixvira.athena.listener.FocusEnableListener;
import com.ixvira.athena.listener.PasswordVisibilityListener;
import com.ixvira.athena.helper.SessionPrefs;
import com.ixvira.athena.utils.UserConstant;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.PreloadDialog;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.FormatValidator;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

public class MineChangePassActivity extends BaseActivity implements View.OnClickListener {

    EditText oldPassword;
    EditText newPassword;
    EditText confirmPassword;
    Button submitButton;
    /**
     * Guards against sending a second request while one is pending. submit sets it to true, and it
     * changes again only through setSubmitting.
     */
    private boolean submitting;
    private PreloadDialog dialog;
    private ImageView newClearButton;
    private ImageView oldClearButton;
    private ImageView confirmClearButton;
    /**
     * Created once per activity, with the activity passed in both roles; every updatePassword call
     * reuses this one listener.
     */
    private BaseResponseListener callback = new PassCallback(this, this);

    /**
     * The checks run in order and stop at the first failure, which shows one toast and returns
     * false. For example, with a valid old and new password but a different confirmation, only the
     * mismatch toast appears and the result is false.
     */
    private boolean checkInput(String oldPass, String newPass, String comfirmPass) {
        boolean valid = false;
        if (!FormatValidator.isValidPassword(oldPass)) {
            ToastUtils.showShort(this, "原密码输入错误");
        } else if (!FormatValidator.isValidPassword(newPass)) {
            ToastUtils.showShort(this, "请输入合法的密码");
        } else if (!FormatValidator.isSame(newPass, comfirmPass)) {
            ToastUtils.showShort(this, "两次输入密码不一致");
        } else {
            valid = true;
        }
        return valid;
    }

    void handleResponse(String res) {
        boolean success = false;
        // A null parse result is treated as an unreadable server reply and gets its own toast.
        FFResponse response = JsonUtils.fromJson(res, new CommentPassTypeRef(this));
        if (response == null) {
            ToastUtils.showShort(application2, "服务器信息出错");

        } else {
            // Only a status exactly equal to "success" counts as success; any other status,
            // including null, takes the failure branch.
            if ("success".equals(response.status)) {
                ToastUtils.showShort(application2, "修改成功！");
                success = true;
            } else {
                ToastUtils.showShort(application2, "修改出现问题，密码保持原样");
            }
        }
        if (success) {
            finish();

        } else {
            // On failure the submit button, which submit disabled, is handed back to
            // SessionPrefs.restoreButton so the user can retry.
            SessionPrefs.restoreButton(submitButton);
        }

        // Runs on both the success and the failure path.
        dismissDialog();
    }

    void setSubmitting(boolean state) {
        submitting = state;
    }

    private void initViews() {
        oldPassword = (EditText) findViewById(R.id.edit_old_password);
        oldClearButton = (ImageView) findViewById(R.id.clear_old_password);
        newPassword = (EditText) findViewById(R.id.edit_new_password);
        newClearButton = (ImageView) findViewById(R.id.clear_new_password);
        confirmPassword = (EditText) findViewById(R.id.edit_confirm_password);
        confirmClearButton = (ImageView) findViewById(R.id.clear_confirm_password);
        submitButton = (Button) findViewById(R.id.confirm_change_button);
    }

    private void initListeners() {

        dialog = new PreloadDialog(this);

        // A single watcher instance is shared by all three fields.
        InputWatcher inputWatcher = new InputWatcher(this);
        oldPassword.addTextChangedListener(inputWatcher);
        newPassword.addTextChangedListener(inputWatcher);
        confirmPassword.addTextChangedListener(inputWatcher);
        oldPassword.addTextChangedListener(new ClearButtonWatcher(oldClearButton));
        oldPassword.setOnFocusChangeListener(new FocusEnableListener(findViewById(R.id.old_password_container)));
        newPassword.addTextChangedListener(new ClearButtonWatcher(newClearButton));
        newPassword.setOnFocusChangeListener(new FocusEnableListener(findViewById(R.id.new_password_container)));
        confirmPassword.addTextChangedListener(new ClearButtonWatcher(confirmClearButton));
        confirmPassword.setOnFocusChangeListener(new FocusEnableListener(findViewById(R.id.confirm_container)));
        // Only the confirmation field gets an editor action handler, so the keyboard action on the
        // last field is handled by EditorActionHandler.
        confirmPassword.setOnEditorActionListener(new EditorActionHandler(this));
    }

    private void bindClicks() {
        newClearButton.setOnClickListener(this);
        oldClearButton.setOnClickListener(this);
        confirmClearButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        findViewById(R.id.toggle_old_password).setOnClickListener(new PasswordVisibilityListener(oldPassword));
        findViewById(R.id.toggle_new_password).setOnClickListener(new PasswordVisibilityListener(newPassword));
        findViewById(R.id.toggle_confirm_password).setOnClickListener(new PasswordVisibilityListener(confirmPassword));
        findViewById(R.id.btn_navigate_back).setOnClickListener(this);
    }

    private void initData() {

    }

    final void submit() {

        String oldPass = oldPassword.getText().toString();

        String newPass = newPassword.getText().toString();
        String comfirmPass = confirmPassword.getText().toString();
        // Validation runs before the submitting check, so error toasts still appear while a
        // request is pending.
        if (checkInput(oldPass, newPass, comfirmPass)) {
            if (!submitting) {
                setSubmitting(true);
                // The event element is named before the request is sent.
                eventLog.elementName = "do_reg";
                submitButton.setEnabled(false);
                new UserApi().updatePassword(oldPass, newPass, callback);
            }
        }

    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked: requestCode is ignored, and super is not called. Only
        // the registration-success code is acted on; it sets the same result and closes this
        // screen.
        switch (resultCode){

            case UserConstant.ACTIVITY_RES_CODE_REG_SUCC:
                setResult(UserConstant.ACTIVITY_RES_CODE_REG_SUCC);
                finish();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_old_password:
                // Clearing the text also fires the field's text watchers, including its
                // ClearButtonWatcher.
                oldPassword.getText().clear();
                eventLog.elementName = "clear_psw_o";
                break;
            case R.id.clear_new_password:
                newPassword.getText().clear();
                eventLog.elementName = "clear_psw_n";
                break;
            case R.id.clear_confirm_password:
                confirmPassword.getText().clear();
                eventLog.elementName = "clear_psw_r";
                break;
            case R.id.confirm_change_button:
                submit();
                break;
            case R.id.btn_navigate_back:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pass);
        pageRefer = "change_pass";
        // pageRefer is set just before this call, so the logged event carries this page's
        // reference.
        logEvent("login");
        initViews();
        initListeners();
        bindClicks();
        initData();
    }
}
