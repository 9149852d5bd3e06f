/*
 * Sets voteInflated on the page holder once its vote ViewStub has become the inflated vote layout.
 */
package com.ixvira.athena.widget.community;

import android.view.View;
import android.view.ViewStub;

class CommunityPageHolderVoteInflateListener implements ViewStub.OnInflateListener {
	final CommunityPageHolder holder;

	CommunityPageHolderVoteInflateListener(CommunityPageHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onInflate(ViewStub stub, View inflated) {
		holder.voteInflated = true;
	}
}
