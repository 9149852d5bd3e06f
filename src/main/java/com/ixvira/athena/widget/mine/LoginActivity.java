/*
 * Logs a user in with phone and password, and opens the register and find-password screens for a
 * result. A successful login, whether typed here or returned by one of those screens, goes through
 * `onLoginSuccess`. That method saves the session, may send stored profile details to the server,
 * and closes the screen with `RESULT_OK`. On a failed login, the dialog is dismissed, an error
 * toast is shown and the login button is passed to `SessionPrefs.restoreButton`.
 */
package com.ixvira.athena.widget.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixvira.athena.R;
import com.ixvira.athena.api.TraineeApi;
import com.ixvira.athena.api.UserApi;
import com.ixvira.athena.helper.AppPrefs;
import com.ixvira.athena.helper.SessionPrefs;
import com.ixvira.athena.listener.ClearButtonWatcher;
import com.ixvira.athena.listener.FocusEnableListener;
import com.ixvira.athena.listener.PasswordVisibilityListener;
import com.ixvira.athena.model.TraineeModel;
import com.ixvira.athena.model.UserData;
import com.ixvira.athena.utils.UserConstant;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.PreloadDialog;
import com.ixvira.seiya.service.ApiClient;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.FormatValidator;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

/**
 * Activity which displays a login screen to the user, offering registration as
 * well.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    EditText phoneEdit, passwordEdit;
    Button loginButton;
    private ImageView phoneClearIcon, passwordClearIcon, passwordVisibilityIcon;

    PreloadDialog loadingDialog;
    private BaseResponseListener loginListener = new LoginResponseListener(this);
    
    /**
     * Set to 12289 just before the login request.
     */
    int requestState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        pageRefer = "login_activity";
        bindViews();
        bindListeners();
        initData();
    }

    private void initData() {

    }

    private void bindListeners() {
        findViewById(R.id.register_button).setOnClickListener(this);
        findViewById(R.id.forget_password_button).setOnClickListener(this);
        loginButton.setOnClickListener(this);
        phoneClearIcon.setOnClickListener(this);
        passwordClearIcon.setOnClickListener(this);
        passwordVisibilityIcon.setOnClickListener(new PasswordVisibilityListener(passwordEdit));

        // Created here and used without null checks in `attemptLogin` and `onLoginResult`, so
        // `bindListeners` must run before any login.
        loadingDialog = new PreloadDialog(this, true);
        LoginTextWatcher loginWatcher = new LoginTextWatcher(this);
        phoneEdit.addTextChangedListener(loginWatcher);
        passwordEdit.addTextChangedListener(loginWatcher);
        phoneEdit.addTextChangedListener(new ClearButtonWatcher(phoneClearIcon));
        passwordEdit.addTextChangedListener(new ClearButtonWatcher(passwordClearIcon));
        phoneEdit.setOnFocusChangeListener(new FocusEnableListener(findViewById(R.id.phone_wrapper)));
        passwordEdit.setOnFocusChangeListener(new FocusEnableListener(findViewById(R.id.password_wrapper)));
        passwordEdit.setOnEditorActionListener(new LoginEditorActionListener(this));
    }

    private void bindViews() {
        phoneEdit = (EditText) findViewById(R.id.phone_edit);
        phoneClearIcon = (ImageView) findViewById(R.id.phone_clear);
        passwordEdit = (EditText) findViewById(R.id.password_edit);
        passwordClearIcon = (ImageView) findViewById(R.id.password_clear);
        loginButton = (Button) findViewById(R.id.login_button);
        passwordVisibilityIcon = (ImageView) findViewById(R.id.password_visibility_icon);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, not the request code. Both success codes expect "user"
        // and "sid" extras, in the form `FindBackPassActivity` writes them.
        switch (resultCode) {
            case UserConstant.ACTIVITY_RES_CODE_FIND_SUCC:
                Bundle extras = data.getExtras();
                onLoginSuccess((UserData) extras.get("user"), extras.getString("sid"));
                finish();
                break;
            case UserConstant.ACTIVITY_RES_CODE_REG_SUCC:
                extras = data.getExtras();
                onLoginSuccess((UserData) extras.get("user"), extras.getString("sid"));
                finish();
                break;
            default:
                break;
        }
        // The parent handler runs after this activity has already acted on the result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_button:
                openActivityForResult(RegisterActivity.class, UserConstant.ACTIVITY_REQ_CODE_REG);
                break;
            case R.id.login_button:
                attemptLogin();
                break;
            case R.id.password_clear:
                passwordEdit.getText().clear();
                break;
            case R.id.phone_clear:
                phoneEdit.getText().clear();
                break;
            case R.id.forget_password_button:
                openActivityForResult(FindBackPassActivity.class, UserConstant.ACTIVITY_REQ_PWD_FORGET);
                break;
        }
    }

    final void attemptLogin() {
        String phone = phoneEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        // Besides phone and password, the login sends the device key and the string "1".
        String key = application2.deviceKey;
        if (validateInput(phone, password)) {
            // The button is disabled and the dialog shown before sending. Both are undone on the
            // failure paths of `onLoginResult`.
            loginButton.setEnabled(false);
            loadingDialog.setLoadingText("正在登录...");
            requestState = 12289;
            loadingDialog.show();
            new UserApi().login(phone, password, key, String.valueOf(1), loginListener);
        }
    }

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

    void onLoginResult(String data, String sid) {
        // A null parse result gets a generic error toast. The known error strings are translated,
        // and any other error text is shown as the server sent it.
        FFResponse result = JsonUtils.fromJson(data, new LoginResponseType(this));
        if (result != null) {
            if ("success".equals(result.status)) {
                ToastUtils.showShort(application2, "登录成功！");
                onLoginSuccess((UserData) result.data, sid);
            } else {
                String text = result.error;
                if ("no exist".equals(result.error)) {
                    text = "该手机号尚未注册，请注册！";
                } else if ("error password".equals(result.error)) {
                    text = "密码错误，请重新输入！";
                } else if ("blank passwd".equals(result.error)) {
                    text = "还未设置密码，请去'忘记密码'设置密码！";
                }
                // On failure the dialog is dismissed before the toast. On success,
                // `onLoginSuccess` dismisses it instead.
                loadingDialog.dismiss();
                ToastUtils.showShort(application2, text);
                SessionPrefs.restoreButton(loginButton);
            }
        } else {
            loadingDialog.dismiss();
            ToastUtils.showShort(application2, "服务器信息错误");
            SessionPrefs.restoreButton(loginButton);
        }
    }

    private void onLoginSuccess(UserData user, String sid) {
        SessionPrefs.saveLogin(application2, user, sid);
        loadingDialog.dismiss();
        
        // The stored string is split on the literal separator `##$,,$##` (the `$` signs are
        // escaped in the regex). For example, "0##$,,$##UnivA##$,,$##Math" gives type 0,
        // university "UnivA" and profession "Math".
        String automicLoginInfo = AppPrefs.getUserInfo(application2);
        if(!TextUtils.isEmpty(automicLoginInfo)){
            TraineeModel trainee = new TraineeModel();
            String[] splitItems = automicLoginInfo.split("##\\$,,\\$##");
            // The first part must parse as an int. Type 0 also needs at least three parts, while
            // any other type sends only the type.
            trainee.type = Integer.parseInt(splitItems[0]);
            if(trainee.type == 0){
                trainee.setUnivName(splitItems[1]);
                trainee.setProfession(splitItems[2]);
            }
            // The default listener is used, so this screen does not wait for or react to the
            // reply.
            new TraineeApi().updateTrainee(trainee, ApiClient.createDefaultListener());
        }
        
        setResult(RESULT_OK);
        finish();
    }

}
