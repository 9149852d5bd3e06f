/*
 * Adapter for the knowledge-share rows of MineRecommendListActivity. It passes the context and
 * layout id to the base refresh adapter and supplies each row's holder.
 */
package com.ixvira.athena.widget.man;

import android.content.Context;

import com.ixvira.athena.model.ReadItemData;
import com.ixvira.athena.widget.BaseSwipeActivity;

/**
 * Rows of the knowledge-share list.
 */
class RecommendListAdapter extends BaseSwipeActivity.BaseRefreshAdapter<ReadItemData> {
	final MineRecommendListActivity activity;

	RecommendListAdapter(MineRecommendListActivity activity, Context context, int resId) {
		super(context, resId);
		this.activity = activity;
	}

	@Override
	public BaseSwipeActivity.ViewHolder<ReadItemData> createViewHolder() {
		// A new holder is made on each call, and each one gets the activity.
		return new MineRecommendListActivity.MyReadAdapterHolder(activity);
	}
}
