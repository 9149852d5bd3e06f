/*
 * Forwards the swipe layout's refresh callback to the list activity, keeping only a reference to
 * that activity.
 */
package com.ixvira.athena.widget;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh on a BaseSwipeActivity reloads page 1.
 */
class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final BaseSwipeActivity activity;

    SwipeRefreshListener(BaseSwipeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The argument true reloads from the first page; SwipeScrollListener passes false to ask
        // for the next page.
        activity.loadPage(true);
    }
}
