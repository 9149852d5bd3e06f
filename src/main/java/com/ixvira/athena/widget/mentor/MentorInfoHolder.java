package com.ixvira.athena.widget.mentor;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Views of the evaluation card on the mentor page.
 */
class MentorInfoHolder {
    final MentorMainPageActivity activity;
    TextView nameView, timeView, topicView, commentView;
    SimpleDraweeView avatarView;

    MentorInfoHolder(MentorMainPageActivity activity) {
        this.activity = activity;
    }
}
