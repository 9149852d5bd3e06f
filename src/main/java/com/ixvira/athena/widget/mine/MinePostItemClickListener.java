/*
 * Opens the community detail page for a tapped post. The row's CommunityItemData supplies its id
 * and module name to IntentFactory.communityDetailById, and the intent is started without waiting
 * for a result.
 */
package com.ixvira.athena.widget.mine;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.ixvira.athena.helper.IntentFactory;
import com.ixvira.athena.model.CommunityItemData;

class MinePostItemClickListener implements OnItemClickListener {

	private final MinePostActivity activity;

	MinePostItemClickListener(MinePostActivity minePostActivity) {
		this.activity = minePostActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		CommunityItemData item = activity.adapter.getItem(position);
		activity.startActivity(IntentFactory.communityDetailById(item.getId(), item.getModuleName(), activity));
	}
}
