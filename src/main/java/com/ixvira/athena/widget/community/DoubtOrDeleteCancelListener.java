/*
 * Dialog button listener held for DoubtOrDeleteActivity; its click runs no code of its own.
 */
package com.ixvira.athena.widget.community;

import android.content.DialogInterface;

class DoubtOrDeleteCancelListener implements android.content.DialogInterface.OnClickListener{

    final DoubtOrDeleteActivity activity;

    DoubtOrDeleteCancelListener(final DoubtOrDeleteActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
