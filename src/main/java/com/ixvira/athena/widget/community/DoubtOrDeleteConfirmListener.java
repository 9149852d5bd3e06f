/*
 * Dialog button listener whose click makes DoubtOrDeleteActivity send its request through
 * submitRequest.
 */
package com.ixvira.athena.widget.community;

import android.content.DialogInterface;

class DoubtOrDeleteConfirmListener implements android.content.DialogInterface.OnClickListener{

    final DoubtOrDeleteActivity activity;

    DoubtOrDeleteConfirmListener(final DoubtOrDeleteActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.submitRequest();
    }
}
