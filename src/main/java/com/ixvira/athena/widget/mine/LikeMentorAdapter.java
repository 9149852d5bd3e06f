/*
 * Adapter for the followed-mentor list. BaseRefreshAdapter does the list work; this class only
 * supplies a new LikeMentorHolder for each row and keeps a reference to its activity.
 */
package com.ixvira.athena.widget.mine;

import android.content.Context;

import com.ixvira.athena.model.MentorData;
import com.ixvira.athena.widget.BaseSwipeActivity;

/**
 * Followed-mentor rows, each bound by a LikeMentorHolder.
 */
class LikeMentorAdapter extends BaseSwipeActivity.BaseRefreshAdapter<MentorData> {
    final LikeMentorActivity likeMentorActivity;

    LikeMentorAdapter(final LikeMentorActivity activity, final Context context, final int layoutId) {
        super(context, layoutId);
        likeMentorActivity = activity;
    }

    @Override
    public LikeMentorHolder createViewHolder() {
        // A fresh holder on every call, so no two rows share one.
        return new LikeMentorHolder();
    }
}
