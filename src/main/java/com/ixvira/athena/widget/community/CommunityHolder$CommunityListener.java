package com.ixvira.athena.widget.community;

import com.ixvira.athena.model.CommunityItemData;

/**
 * Receives like and comment actions for a row, with its data and list position.
 */
public interface CommunityHolder$CommunityListener {
    void onNiceClick(CommunityItemData data, int position);
    void onCommentClick(CommunityItemData data, int position);
}
