/*
 * List adapter for the comment screen. It builds each row holder as an inner MineProveHolder of
 * the owning MineCommentActivity.
 */
package com.ixvira.athena.widget.mine;

import android.content.Context;

import com.ixvira.athena.model.MineCommentItemData;
import com.ixvira.athena.widget.BaseSwipeActivity;

/**
 * Comment adapter
 */
class CommentAdapter extends BaseSwipeActivity.BaseRefreshAdapter<MineCommentItemData> {

    final MineCommentActivity activity;

    CommentAdapter(MineCommentActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    public BaseSwipeActivity.ViewHolder<MineCommentItemData> createViewHolder() {
        // The qualified activity.new form binds the new holder to this activity instance. Java
        // requires it when creating a non-static inner class from outside.
        return activity.new MineProveHolder();
    }
}
