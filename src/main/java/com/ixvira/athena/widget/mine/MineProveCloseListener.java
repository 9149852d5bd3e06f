/*
 * Closes MineProveActivity on click and reports RESULT_OK to the caller. setResult runs before
 * finish so the result reaches the caller.
 */
package com.ixvira.athena.widget.mine;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

class MineProveCloseListener implements OnClickListener {

    private final MineProveActivity activity;

    MineProveCloseListener(MineProveActivity mineProveActivity) {
        this.activity = mineProveActivity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
