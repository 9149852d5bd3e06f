/*
 * Shows the signed-in user's profile from application2.userData and sends a tap on each row to its
 * editor. The avatar goes through ChoosePicActivity and returns to onActivityResult under request
 * code 1. Nick and sex open dialogs whose listeners write back into userData and call
 * uploadUserInfo. Trainee type and password open their own screens, and logout ends the session
 * and closes this screen. onCreate fills most views once, while onResume re-reads the trainee type
 * each time the screen comes back to the front, so a change made on another screen shows on
 * return.
 */
package com.ixvira.athena.widget.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvira.athena.R;
import com.ixvira.athena.api.UserApi;
import com.ixvira.athena.helper.SessionPrefs;
import com.ixvira.athena.model.UserData;
import com.ixvira.athena.widget.BaseActivity;

/**
 * 个人信息: avatar, nick, sex, trainee type, phone; changing the password and logging out.
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * nickView is package-visible because UserNickEditListener sets its text after a successful
     * edit.
     */
    SimpleDraweeView avatarView;
    TextView sexView;
    TextView nickView;
    private TextView traineeView;
    /**
     * The index is the sex code for display: index 0 is shown for sex 0 and index 1 for any other
     * value. The same array supplies the sex dialog's items, so the item order matters.
     */
    String[] sexOptions = {"女", "男"};
    private UserApi userApi = new UserApi();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        enableBackNavigation();
        pageRefer = "user_info";
        avatarView = (SimpleDraweeView) findViewById(R.id.user_pic);
        nickView = (TextView) findViewById(R.id.text_nick);
        sexView = (TextView) findViewById(R.id.text_sex);
        traineeView = (TextView) findViewById(R.id.trainee_txt);
        findViewById(R.id.user_layout).setOnClickListener(this);
        findViewById(R.id.nick_layout).setOnClickListener(this);
        findViewById(R.id.sex_layout).setOnClickListener(this);
        findViewById(R.id.trainee_info).setOnClickListener(this);
        findViewById(R.id.change_pass).setOnClickListener(this);
        findViewById(R.id.logout).setOnClickListener(this);
        // The screen reads userData without a null check, so a user must be signed in before it
        // opens.
        UserData user = application2.userData;
        // A null or empty avatar leaves the view's default image in place.
        if (!TextUtils.isEmpty(user.getAvatar())) {
            avatarView.setImageURI(Uri.parse(user.getAvatar()));
        }
        nickView.setText(user.nick);
        // For example, sex 0 shows "女", and sex 1 or 2 both show "男".
        sexView.setText(sexOptions[user.sex == 0 ? 0 : 1]);
        ((TextView) findViewById(R.id.text_phone)).setText(user.getPhone());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // traineeType 0 selects the student string, and any other value selects the worker string.
        traineeView.setText(application2.userData.traineeType == 0 ? R.string.trainee_type_stu : R.string.trainee_type_worker);
    }

    /**
     * Saves one profile field on the server and in the stored session.
     */
    final void uploadUserInfo(String field, Object value) {
        // Callers update application2.userData first, as UserNickEditListener does, and then call
        // this.
        userApi.updateField(field, value);
        SessionPrefs.saveSession(application2, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 matches the avatar pick started in onClick. A cancelled pick, whose result is not
        // RESULT_OK, changes nothing.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            userApi.updateAvatar(data.getStringExtra("result_url"), new UserAvatarUploadCallback(this));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_layout:
                Intent intent = new Intent(this, ChoosePicActivity.class);
                intent.putExtra("key_cut_size", new int[]{1, 1, 200, 200});
                intent.putExtra("key_need_cut", true);
                // Request code 1 is what onActivityResult checks for.
                startActivityForResult(intent, 1);
                break;
            case R.id.nick_layout:
                EditText nickEdit = new EditText(this);
                // The field is prefilled with the current nick so the user edits it rather than
                // retyping it.
                nickEdit.setText(application2.userData.nick);
                // The listener keeps the EditText and reads it only when OK is pressed. Cancel has
                // no listener and just closes the dialog.
                new AlertDialog.Builder(this).setTitle("修改昵称").setView(nickEdit)
                        .setPositiveButton("确定", new UserNickEditListener(this, nickEdit))
                        .setNegativeButton("取消", null).show();
                break;
            case R.id.sex_layout:
                new AlertDialog.Builder(this).setItems(sexOptions, new UserSexSelectListener(this)).show();
                break;
            case R.id.trainee_info:
                openActivity(TraineeActivity.class);
                break;
            case R.id.change_pass:
                openActivity(MineChangePassActivity.class);
                break;
            case R.id.logout:
                // The token is read here, before the stored login is cleared on the next line.
                userApi.logout(application2.token);
                SessionPrefs.clearLoginInfo(application2);
                finish();
                break;
        }
    }
}
