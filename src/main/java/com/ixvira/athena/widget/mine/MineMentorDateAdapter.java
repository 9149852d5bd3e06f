/*
 * Builds the row holders for MineMentorDateActivity's appointment list, each one an inner
 * AppointmentHolder of that activity.
 */
package com.ixvira.athena.widget.mine;

import android.content.Context;

import com.ixvira.athena.model.AppointDetailData;
import com.ixvira.athena.widget.BaseSwipeActivity.BaseRefreshAdapter;
import com.ixvira.athena.widget.BaseSwipeActivity.ViewHolder;

class MineMentorDateAdapter extends BaseRefreshAdapter<AppointDetailData> {

    private final MineMentorDateActivity activity;

    MineMentorDateAdapter(MineMentorDateActivity mineMentorDateActivity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = mineMentorDateActivity;
    }

    @Override
    public ViewHolder<AppointDetailData> createViewHolder() {
        // The qualified new ties each holder to this specific activity instance, so the holder can
        // read that activity's fields.
        return activity.new AppointmentHolder();
    }
}
