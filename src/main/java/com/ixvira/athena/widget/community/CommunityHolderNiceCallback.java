/*
 * Reacts to a like toggle on a post row. It adjusts holder.item's like flag and count, then tells
 * the holder's listener, if one is set, about the item and its position.
 */
package com.ixvira.athena.widget.community;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.listener.NiceToggleHandler;

class CommunityHolderNiceCallback extends NiceToggleHandler {
	final CommunityHolder holder;

	CommunityHolderNiceCallback(CommunityHolder holder, PalaceApplication application, int likeIcon, int unlikeIcon) {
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
		int niceCount = holder.item.getNiceCount();
		if (nice) {
			niceCount++;
		} else {
			// Unliking never takes the count below zero: 0 stays 0, and 3 becomes 2.
			if (niceCount - 1 > -1) {
				niceCount--;
			} else {
				niceCount = 0;
			}
		}
		holder.item.setNice(nice);
		holder.item.setNiceCount(niceCount);
		if (holder.listener != null) {
			holder.listener.onNiceClick(holder.item, holder.position);
		}
	}
}
