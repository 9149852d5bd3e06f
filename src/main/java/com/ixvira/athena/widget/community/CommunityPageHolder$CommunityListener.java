package com.ixvira.athena.widget.community;

import com.ixvira.athena.model.CommunityPageItemData;

/**
 * Receives like and comment actions for a row, with its page data and list position.
 */
public interface CommunityPageHolder$CommunityListener {
    void onNiceClick(CommunityPageItemData data, int position);
    void onCommentClick(CommunityPageItemData data, int position);
}
