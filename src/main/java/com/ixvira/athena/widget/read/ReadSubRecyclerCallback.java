package com.ixvira.athena.widget.read;

import android.view.View;

import com.ixvira.athena.api.read.CommentPageLoader;
import com.ixvira.athena.model.ReadItemData;
import com.ixvira.athena.widget.RefreshRecyclerHandler;

/**
 * Supplies row holders and page requests to the fragment's recycler handler.
 */
class ReadSubRecyclerCallback implements RefreshRecyclerHandler.RefreshRecyclerI<ReadItemData> {
    final ReadSubFragment fragment;

    ReadSubRecyclerCallback(ReadSubFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public RefreshRecyclerHandler.RecyclerHolder<ReadItemData> createHolder(View v) {
        return new ReadItemViewHolder(fragment, v);
    }

    @Override
    public void loadPage(int page) {
        // Requests are filtered by the fragment's tagId. loadHandler must be set before the
        // first page is asked for.
        CommentPageLoader.loadPageByTags(page, fragment.tagId,
                fragment.loadHandler);
    }
}
