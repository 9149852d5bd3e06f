package com.ixvira.athena.widget.mine;

import android.content.DialogInterface;

class UserSexSelectListener implements DialogInterface.OnClickListener {

    final UserInfoActivity activity;

    UserSexSelectListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Index i is both the sexOptions label index and the stored sex code, so the two must stay
        // aligned.
        activity.sexView.setText(activity.sexOptions[i]);
        activity.application2.userData.sex = i;
        activity.uploadUserInfo("sex", i);
    }
}
