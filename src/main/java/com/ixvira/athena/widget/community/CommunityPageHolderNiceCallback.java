package com.ixvira.athena.widget.community;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.listener.NiceListener;

/**
 * Updates the like flag and count on holder.post, but passes holder.item to the listener.
 */
class CommunityPageHolderNiceCallback extends NiceListener {
	final CommunityPageHolder holder;

	CommunityPageHolderNiceCallback(CommunityPageHolder holder, PalaceApplication application, int CommentId, int ItemId) {
		super(application, CommentId, ItemId);
		this.holder = holder;
	}

	@Override
	public void onLoginRequired() {
		super.onLoginRequired();
	}

	@Override
	public void onNiceChanged(boolean nice) {
		super.onNiceChanged(nice);
		int niceCount = holder.post.getNiceCount();
		if (nice) {
			niceCount++;
		} else {
			// The decrement stops at zero, so a count of 0 stays 0 instead of becoming -1.
			if (niceCount - 1 > -1) {
				niceCount--;
			} else {
				niceCount = 0;
			}
		}
		holder.post.setNice(nice);
		holder.post.setNiceCount(niceCount);
		if (holder.listener != null) {
			holder.listener.onItemNiceChanged(holder.item, holder.position);
		}
	}
}
