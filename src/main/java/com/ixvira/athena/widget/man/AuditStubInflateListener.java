package com.ixvira.athena.widget.man;

import android.view.View;
import android.view.ViewStub;

/**
 * Marks ManageFragment's audit stub as inflated. A ViewStub inflates only once, so the flag tells
 * later code to toggle visibility instead.
 */
class AuditStubInflateListener implements ViewStub.OnInflateListener{
	final ManageFragment fragment;

	AuditStubInflateListener(ManageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onInflate(ViewStub stub, View inflated) {
		fragment.auditInflated = true;
	}
}
