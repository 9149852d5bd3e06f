/*
 * Adapts EvaluateData items for BaseRefreshAdapter. createViewHolder returns a new
 * EvaluateViewHolder tied to the comment activity on each call.
 */
package com.ixvira.athena.widget.mentor;

import android.content.Context;

import com.ixvira.athena.model.EvaluateData;
import com.ixvira.athena.widget.BaseSwipeActivity.BaseRefreshAdapter;
import com.ixvira.athena.widget.BaseSwipeActivity.ViewHolder;

class MentorCommentAdapter extends BaseRefreshAdapter<EvaluateData> {
    final MentorCommentActivity activity;

    MentorCommentAdapter(MentorCommentActivity activity, Context context, int resId) {
        super(context, resId);
        this.activity = activity;
    }
    @Override
    public ViewHolder createViewHolder() {
        return newViewHolder();
    }

    /**
     * The concrete return type lets callers use the EvaluateViewHolder without a cast.
     */
    public EvaluateViewHolder newViewHolder() {
        return new EvaluateViewHolder(activity);
    }
}
