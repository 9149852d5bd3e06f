/*
 * Adapter for the follower grid of MineFollowListActivity. It passes the context and the layout id
 * resId to the base refresh adapter and supplies the holder for each cell.
 */
package com.ixvira.athena.widget.man;

import android.content.Context;

import com.ixvira.athena.model.FollowListData;
import com.ixvira.athena.widget.BaseSwipeGridViewActivity;

/**
 * Cells of the follower grid.
 */
class FollowListAdapter extends BaseSwipeGridViewActivity.BaseRefreshAdapter<FollowListData> {
	final MineFollowListActivity activity;

	FollowListAdapter(MineFollowListActivity activity, Context context, int resId) {
		super(context, resId);
		this.activity = activity;
	}

	@Override
	public BaseSwipeGridViewActivity.ViewHolder<FollowListData> createViewHolder() {
		// A new holder is made on each call, and each one gets the activity.
		return new MineFollowListActivity.FollowAdapterHolder(activity);
	}
}
