/*
 * Finishes the mentor appointment detail activity when its dialog is cancelled, for example by the
 * back key or a touch outside the dialog.
 */
package com.ixvira.athena.widget.mine;

import android.content.DialogInterface;

/**
 * Mine call dialog cancel listener
 */
class CallDialogCancelListener implements DialogInterface.OnCancelListener {

    final MineMentorAppDetailActivity activity;

    CallDialogCancelListener(MineMentorAppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
