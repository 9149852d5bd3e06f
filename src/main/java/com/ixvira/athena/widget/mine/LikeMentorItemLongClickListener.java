package com.ixvira.athena.widget.mine;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long press on a followed mentor asks whether to unfollow that mentor.
 */
class LikeMentorItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final LikeMentorActivity likeMentorActivity;

    LikeMentorItemLongClickListener(final LikeMentorActivity activity) {
        likeMentorActivity = activity;
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The confirm and delete callbacks read the row back from pendingPosition.
        likeMentorActivity.pendingPosition = position;
        likeMentorActivity.showUnfollowDialog();
        return true;
    }
}
