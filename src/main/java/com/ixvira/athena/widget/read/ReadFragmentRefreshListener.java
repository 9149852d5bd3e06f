/*
 * Requests home-list pages through CommentPageLoader with the panel's list callback, and opens a
 * tapped row's article by its id.
 */
package com.ixvira.athena.widget.read;

import com.ixvira.athena.api.read.CommentPageLoader;
import com.ixvira.athena.model.ReadItemData;
import com.ixvira.athena.model.RefreshSwiperList;

/**
 * Connects the home list's page requests and item clicks to the panel.
 */
class ReadFragmentRefreshListener implements RefreshSwiperList.RefreshListener {
    final ReadListPanel panel;

    ReadFragmentRefreshListener(ReadListPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void getData(int page) {
        CommentPageLoader.loadPage(page, panel.listCallback);
    }

    @Override
    public void onItemClick(int position) {
        // The position is one ahead of the adapter index, so tapping position 1 reads item 0.
        ReadItemData read = (ReadItemData) panel.refreshList.getAdapter().getItem(position - 1);
        panel.openLink(read.getId(), null, null, null );
    }
}
