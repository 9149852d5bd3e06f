package com.ixvira.athena.widget;

import android.widget.AbsListView;

/**
 * Enables pull-to-refresh once the first cell is shown, and loads the next page when scrolling
 * stops within two cells of the end.
 */
class GridScrollListener implements AbsListView.OnScrollListener {
    final BaseSwipeGridViewActivity activity;
    boolean next;

    GridScrollListener(BaseSwipeGridViewActivity activity) {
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
