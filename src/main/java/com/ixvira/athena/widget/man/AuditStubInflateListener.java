package com.ixvira.athena.widget.man;

import android.view.View;
import android.view.ViewStub;

/**
 * Marks ManageActivity's audit stub as inflated. A ViewStub inflates only once, so the flag tells
 * later code to toggle visibility instead.
 */
class AuditStubInflateListener implements ViewStub.OnInflateListener{
	final ManageActivity activity;

	AuditStubInflateListener(ManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInflate(ViewStub stub, View inflated) {
		activity.auditStubInflated = true;
	}
}
