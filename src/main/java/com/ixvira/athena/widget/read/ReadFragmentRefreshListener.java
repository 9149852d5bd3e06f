package com.ixvira.athena.widget.read;

import com.ixvira.athena.api.read.CommentPageLoader;
import com.ixvira.athena.model.ReadItemData;
import com.ixvira.athena.model.RefreshSwiperList;

/**
 * Connects the home list's page requests and item clicks to the fragment.
 */
class ReadFragmentRefreshListener implements RefreshSwiperList.RefreshListener {
    final ReadListPanel fragment;

    ReadFragmentRefreshListener(ReadListPanel fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void getData(int page) {
        CommentPageLoader.loadPage(page, fragment.headerCallback);
    }

    @Override
    public void onItemClick(int position) {
        // The clicked position counts one leading row before the data. Position 1 maps to item 0.
        ReadItemData read = (ReadItemData) fragment.refreshList.getAdapter().getItem(position - 1);
        fragment.openLink(read.getId(), null, null, null );
    }
}
