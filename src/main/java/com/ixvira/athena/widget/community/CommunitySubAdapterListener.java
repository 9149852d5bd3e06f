/*
 * Writes the updated post back into the sub adapter's items at the given position. A like also
 * redraws the list, while a comment click only stores the data without redrawing.
 */
package com.ixvira.athena.widget.community;

import com.ixvira.athena.model.CommunityPageItemData;

class CommunitySubAdapterListener implements CommunityPageHolder.CommunityListener{
    final CommunitySubAdapter adapter;

    CommunitySubAdapterListener(final CommunitySubAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onNiceClick(CommunityPageItemData data, int position) {
        adapter.items.set(position, data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCommentClick(CommunityPageItemData data, int position) {
        adapter.items.set(position, data);
    }
}
