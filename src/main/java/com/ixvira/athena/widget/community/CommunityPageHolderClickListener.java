package com.ixvira.athena.widget.community;

import android.view.View;

import com.ixvira.athena.R;

class CommunityPageHolderClickListener implements View.OnClickListener {
	final CommunityPageHolder holder;

	CommunityPageHolderClickListener(CommunityPageHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// Delete opens the doubt-or-delete flow and the share row starts a share. Other ids do
		// nothing.
		switch (v.getId()) {
		case R.id.btn_delete:
			holder.openDoubtOrDelete();
			break;
		case R.id.ll_share:
			holder.share();
			break;
		default:
			break;
		}
	}
}
