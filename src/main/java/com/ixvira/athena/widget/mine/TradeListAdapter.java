/*
 * Adapts UserTradeModel rows for TradeListActivity's refreshable list. Layout handling comes from
 * BaseRefreshAdapter, and createViewHolder makes a new TradeHolder tied to the activity each time
 * it is called.
 */
package com.ixvira.athena.widget.mine;

import android.content.Context;

import com.ixvira.athena.model.UserTradeModel;
import com.ixvira.athena.widget.BaseSwipeActivity;

class TradeListAdapter extends BaseSwipeActivity.BaseRefreshAdapter<UserTradeModel> {

    final TradeListActivity activity;

    public TradeListAdapter(TradeListActivity activity, Context context, int resourceId) {
        super(context, resourceId);
        this.activity = activity;
    }

    @Override
    public BaseSwipeActivity.ViewHolder<UserTradeModel> createViewHolder() {
        return new TradeListActivity.TradeHolder(activity);
    }
}
