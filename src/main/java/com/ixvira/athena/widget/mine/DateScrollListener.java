package com.ixvira.athena.widget.mine;

import android.view.View;

import com.ixvira.athena.views.OnScrollChangedListener;

/**
 * Date more scroll changed listener
 */
class DateScrollListener implements OnScrollChangedListener {

    final MineDateActivity activity;

    DateScrollListener(MineDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The arrow shows while scroll x plus screen width is short of the tabGroup width.
        // For example, 100 + 720 < 1000 keeps it visible.
        int childWidth = activity.tabGroup.getWidth();
        int scrollWidth = l + activity.application2.getScreenWidth();
        if (scrollWidth < childWidth) {
            activity.arrowView.setVisibility(View.VISIBLE);
        } else {
            activity.arrowView.setVisibility(View.GONE);
        }
    }
}
