/*
 * Lists ReadItemData rows for TopicOrderListActivity using ReadAdapterHolder from the read
 * widgets. Each holder is built by createHolder and, when bound, receives the click listener that
 * the base adapter passes in.
 */
package com.ixvira.athena.widget.mine;

import android.content.Context;
import android.view.View;

import com.ixvira.athena.model.ReadItemData;
import com.ixvira.athena.widget.BaseSwipeActivity.BaseRefreshAdapter;
import com.ixvira.athena.widget.BaseSwipeActivity.ViewHolder;
import com.ixvira.athena.widget.read.ReadAdapterHolder;

class TopicOrderListAdapter extends BaseRefreshAdapter<ReadItemData> {

    private final TopicOrderListActivity activity;

    TopicOrderListAdapter(TopicOrderListActivity topicOrderListActivity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = topicOrderListActivity;
    }

    @Override
    public ViewHolder createViewHolder() {
        return createHolder();
    }

    @Override
    public void bindViewHolder(ViewHolder<ReadItemData> viewHolder, View.OnClickListener clickListener) {
        super.bindViewHolder(viewHolder, clickListener);
        // createViewHolder returns createHolder's result, which is a ReadAdapterHolder here, so
        // the cast holds unless a subclass overrides createHolder to return another type.
        ReadAdapterHolder holder = (ReadAdapterHolder) viewHolder;
        holder.setClickListener(clickListener);
    }

    public ReadAdapterHolder createHolder() {
        return new ReadAdapterHolder();
    }
}
