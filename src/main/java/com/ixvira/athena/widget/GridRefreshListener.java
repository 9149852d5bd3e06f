/*
 * Connects the swipe layout's refresh callback to the grid activity and holds no state of its own.
 */
package com.ixvira.athena.widget;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh on a BaseSwipeGridViewActivity reloads page 1.
 */
class GridRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final BaseSwipeGridViewActivity activity;

    GridRefreshListener(BaseSwipeGridViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The argument true asks for a reload from the first page; GridScrollListener passes false
        // to ask for the next page.
        activity.loadPage(true);
    }
}
