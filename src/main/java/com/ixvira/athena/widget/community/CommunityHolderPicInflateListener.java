/*
 * Sets the holder's picInflated flag once the picture ViewStub has been replaced by its inflated
 * layout.
 */
package com.ixvira.athena.widget.community;

import android.view.View;
import android.view.ViewStub;

class CommunityHolderPicInflateListener implements ViewStub.OnInflateListener {
	final CommunityHolder holder;

	CommunityHolderPicInflateListener(CommunityHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onInflate(ViewStub stub, View inflated) {
		holder.picInflated = true;
	}
}
