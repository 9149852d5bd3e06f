/*
 * Handles the positive click of the unfollow dialog: shows loading and asks MentorService to
 * remove the mentor the long press picked.
 */
package com.ixvira.athena.widget.mine;

import android.content.DialogInterface;

import com.ixvira.athena.api.MentorService;

class UnfollowConfirmListener implements DialogInterface.OnClickListener {
    final LikeMentorActivity likeMentorActivity;

    UnfollowConfirmListener(final LikeMentorActivity activity) {
        likeMentorActivity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        likeMentorActivity.showLoading();
        // The row comes from pendingPosition, which the long-press listener set. The which
        // argument is not read, so any button wired to this listener unfollows.
        MentorService.instance.removeFavorite(likeMentorActivity.adapter.getItem(likeMentorActivity.pendingPosition).getId(),
                likeMentorActivity.deleteListener);
    }
}
