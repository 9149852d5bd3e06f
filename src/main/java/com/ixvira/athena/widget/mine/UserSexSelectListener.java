package com.ixvira.athena.widget.mine;

import android.content.DialogInterface;

class UserSexSelectListener implements DialogInterface.OnClickListener {

    final UserInfoActivity activity;

    UserSexSelectListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Index which is both the sexOptions label index and the stored sex code, so the two must stay
        // aligned.
        activity.sexView.setText(activity.sexOptions[which]);
        activity.application2.userData.sex = which;
        activity.uploadUserInfo("sex", which);
    }
}
