/*
 * Handles a header click when the open appointment count is not one, opening
 * MineMentorDateActivity through the helper's BaseActivity.openActivity.
 */
package com.ixvira.athena.widget.man.helper;

import android.view.View;

import com.ixvira.athena.widget.mine.MineMentorDateActivity;

class MentorDateClickListener implements View.OnClickListener {
    final ManagerHelper helper;

    MentorDateClickListener(ManagerHelper h){
        helper = h;
    }

    @Override
    public void onClick(View v) {
        helper.activity.openActivity(MineMentorDateActivity.class);
    }
}
