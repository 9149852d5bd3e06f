/*
 * Handles a like toggle from a page row, where the post being liked and the row sent to the
 * listener are separate objects. A like raises the count by one, and an unlike lowers it by one.
 */
package com.ixvira.athena.widget.community;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.listener.NiceToggleHandler;

/**
 * Updates the like flag and count on holder.postItem, and passes holder.pageItem to the listener.
 */
class CommunityPageHolderNiceCallback extends NiceToggleHandler {
	final CommunityPageHolder holder;

	CommunityPageHolderNiceCallback(CommunityPageHolder holder, PalaceApplication application, int likeIcon, int unlikeIcon) {
		super(application, likeIcon, unlikeIcon);
		this.holder = holder;
	}

	@Override
	public void onLoginRequired() {
		super.onLoginRequired();
	}

	@Override
	public void onNiceChanged(boolean nice) {
		super.onNiceChanged(nice);
		int niceCount = holder.postItem.getNiceCount();
		if (nice) {
			niceCount++;
		} else {
			// The count is floored at zero, so unliking at 0 keeps 0 instead of going to -1.
			if (niceCount - 1 > -1) {
				niceCount--;
			} else {
				niceCount = 0;
			}
		}
		holder.postItem.setNice(nice);
		holder.postItem.setNiceCount(niceCount);
		if (holder.listener != null) {
			holder.listener.onNiceClick(holder.pageItem, holder.position);
		}
	}
}
