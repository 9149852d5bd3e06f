/*
 * Adapts the user's community posts for MinePostActivity's list, building each row holder as a
 * CommunityHolder from the community widgets.
 */
package com.ixvira.athena.widget.mine;

import android.content.Context;

import com.ixvira.athena.model.CommunityItemData;
import com.ixvira.athena.widget.BaseSwipeActivity.BaseRefreshAdapter;
import com.ixvira.athena.widget.BaseSwipeActivity.ViewHolder;
import com.ixvira.athena.widget.community.CommunityHolder;

class MinePostAdapter extends BaseRefreshAdapter<CommunityItemData> {

	private final MinePostActivity activity;

	MinePostAdapter(MinePostActivity minePostActivity, Context context, int layoutId) {
		super(context, layoutId);
		this.activity = minePostActivity;
	}

	@Override
	public ViewHolder<CommunityItemData> createViewHolder() {
		// Each holder gets the activity, its application2 and the activity's current imageDialog,
		// so all rows share the dialog the activity holds.
		return new CommunityHolder(activity, activity.application2, activity.imageDialog);
	}
}
