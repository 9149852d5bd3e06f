/*
 * Applies the nick typed into the dialog. If anything is left after trimming, it updates the shown
 * text, application2.userData and then the server through uploadUserInfo, in that order.
 */
package com.ixvira.athena.widget.mine;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

class UserNickEditListener implements DialogInterface.OnClickListener {

    final UserInfoActivity activity;
    private final EditText nickEdit;

    UserNickEditListener(UserInfoActivity activity, EditText nickEdit) {
        this.activity = activity;
        this.nickEdit = nickEdit;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Trimming turns "  Ann " into "Ann", and it turns input made only of spaces into an empty
        // string.
        String nick = nickEdit.getText().toString().trim();
        // An empty nick is ignored and the old one kept.
        if (!TextUtils.isEmpty(nick)) {
            activity.nickView.setText(nick);
            activity.application2.userData.nick = nick;
            activity.uploadUserInfo("nick", nick);
        }
    }
}
