/*
 * Turns a tap in the followed-mentor list into opening the mentor's main page, whose intent
 * IntentFactory builds from the mentor id.
 */
package com.ixvira.athena.widget.mine;

import android.view.View;
import android.widget.AdapterView;

import com.ixvira.athena.helper.IntentFactory;
import com.ixvira.athena.model.MentorData;

/**
 * A tap on a followed mentor opens the mentor's page.
 */
class LikeMentorItemClickListener implements AdapterView.OnItemClickListener {
    final LikeMentorActivity likeMentorActivity;

    LikeMentorItemClickListener(final LikeMentorActivity activity) {
        likeMentorActivity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The tapped position is used directly as the adapter index.
        final MentorData mentor = likeMentorActivity.adapter.getItem(position);
        // A null item is skipped, so the tap does nothing.
        if (mentor != null) {
            likeMentorActivity.startActivity(IntentFactory.mentorMainPage(mentor.getId(), likeMentorActivity));
        }
    }
}
