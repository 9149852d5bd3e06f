/*
 * Builds the row holders for MineProveActivity's list, each one an inner MineProveHolder of that
 * activity.
 */
package com.ixvira.athena.widget.mine;

import android.content.Context;

import com.ixvira.athena.model.MineProveItemData;
import com.ixvira.athena.widget.BaseSwipeActivity.BaseRefreshAdapter;
import com.ixvira.athena.widget.BaseSwipeActivity.ViewHolder;

class MineProveAdapter extends BaseRefreshAdapter<MineProveItemData> {

    private final MineProveActivity activity;

    MineProveAdapter(MineProveActivity mineProveActivity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = mineProveActivity;
    }

    @Override
    public ViewHolder<MineProveItemData> createViewHolder() {
        // The qualified new binds each holder to this specific activity instance, giving it access
        // to the activity's fields.
        return activity.new MineProveHolder();
    }
}
