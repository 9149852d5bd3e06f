package com.ixvira.athena.widget.man;

import android.view.View;

import com.ixvira.athena.R;

/**
 * Shows the example introduction; the dialog is created on the first click and reused.
 */
class ApplyExampleClickListener implements View.OnClickListener {
    final ApplyPerIntFragment fragment;

    ApplyExampleClickListener(ApplyPerIntFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.exampleDialog == null) {
            fragment.exampleDialog = new ApplyExampleDialog(fragment.activity, R.layout.example_intro);
        }
        fragment.exampleDialog.show();
    }
}
