/*
 * Sets the page holder's picInflated flag once its post ViewStub has inflated into the real
 * layout.
 */
package com.ixvira.athena.widget.community;

import android.view.View;
import android.view.ViewStub;

class CommunityPageHolderPostInflateListener implements ViewStub.OnInflateListener {
	final CommunityPageHolder holder;

	CommunityPageHolderPostInflateListener(CommunityPageHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onInflate(ViewStub stub, View inflated) {
		holder.picInflated = true;
	}
}
