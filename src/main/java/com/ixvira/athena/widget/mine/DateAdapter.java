/*
 * List adapter for the user's appointment screen. It gives each row a new DateViewHolder bound to
 * the owning MineDateActivity.
 */
package com.ixvira.athena.widget.mine;

import android.content.Context;

import com.ixvira.athena.model.AppointDetailData;
import com.ixvira.athena.widget.BaseSwipeActivity;

/**
 * Appointment appoint adapter
 */
class DateAdapter extends BaseSwipeActivity.BaseRefreshAdapter<AppointDetailData> {

    final MineDateActivity activity;

    DateAdapter(MineDateActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    public BaseSwipeActivity.ViewHolder<AppointDetailData> createViewHolder() {
        // Each holder keeps the activity because the activity serves as the click listener for the
        // row's action button.
        return new DateViewHolder(activity);
    }
}
