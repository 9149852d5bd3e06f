/*
 * Finishes the mentor appointment detail activity whenever the dialog it is attached to is
 * cancelled, such as by the back key.
 */
package com.ixvira.athena.widget.mine;

import android.content.DialogInterface;

/**
 * Mine mentor call cancel listener
 */
class DetailCancelListener implements DialogInterface.OnCancelListener {

    final MineMentorAppDetailActivity activity;

    DetailCancelListener(MineMentorAppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
