package com.ixvira.athena.widget;

import android.view.View;

/**
 * The toolbar's back arrow: acts as the back key.
 */
class BackNavigationListener implements View.OnClickListener {
    final BaseActivity activity;

    BackNavigationListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
