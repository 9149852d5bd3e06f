/*
 * List adapter for GuideLearnListActivity's plans, built on BaseRefreshAdapter, which receives the
 * context and the row layout id.
 */
package com.ixvira.athena.widget.guide;

import android.content.Context;

import com.ixvira.athena.model.PlanListData;
import com.ixvira.athena.widget.BaseSwipeActivity.BaseRefreshAdapter;
import com.ixvira.athena.widget.BaseSwipeActivity.ViewHolder;

class PlanListAdapter extends BaseRefreshAdapter<PlanListData> {
    final GuideLearnListActivity activity;

    PlanListAdapter(GuideLearnListActivity activity,Context context, int resId) {
        super(context, resId);
        this.activity = activity;
    }

    /**
     * Each call returns a new PlanListViewHolder that binds one PlanListData row.
     */
    @Override
    public ViewHolder<PlanListData> createViewHolder() {
        return new PlanListViewHolder();
    }
}
