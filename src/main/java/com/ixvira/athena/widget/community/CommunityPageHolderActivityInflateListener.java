/*
 * Sets placeholderInflated on the page holder once its activity ViewStub has inflated into the
 * real layout.
 */
package com.ixvira.athena.widget.community;

import android.view.View;
import android.view.ViewStub;

class CommunityPageHolderActivityInflateListener implements ViewStub.OnInflateListener {
	final CommunityPageHolder holder;

	CommunityPageHolderActivityInflateListener(CommunityPageHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onInflate(ViewStub stub, View inflated) {
		holder.placeholderInflated = true;
	}
}
