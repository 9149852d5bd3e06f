package com.ixvira.athena.widget;

import android.widget.AbsListView;

/**
 * Enables pull-to-refresh once the first row is shown, and loads the next page when scrolling
 * stops within two rows of the end.
 */
class SwipeScrollListener implements AbsListView.OnScrollListener {
    final BaseSwipeActivity activity;
    boolean next;

    SwipeScrollListener(BaseSwipeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        if (firstVisibleItem == 0 && !activity.refreshLayout.isEnabled()) {
            activity.refreshLayout.setEnabled(true);
        }
        next = totalItemCount > 0 && firstVisibleItem > 0
                && firstVisibleItem + visibleItemCount > totalItemCount - 2;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && next) {
            activity.loadPage(false);
        }
    }
}
