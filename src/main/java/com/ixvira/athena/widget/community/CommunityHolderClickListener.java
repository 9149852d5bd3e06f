package com.ixvira.athena.widget.community;

import android.view.View;

import com.ixvira.athena.R;

class CommunityHolderClickListener implements View.OnClickListener {
	final CommunityHolder holder;

	CommunityHolderClickListener(CommunityHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// More opens the doubt-or-delete flow and the share area starts a share. Other ids do
		// nothing.
		switch (v.getId()) {
		case R.id.community_list_item_more:
			holder.openDoubtOrDelete();
			break;
		case R.id.click_area:
			holder.share();
			break;
		default:
			break;
		}
	}
}
