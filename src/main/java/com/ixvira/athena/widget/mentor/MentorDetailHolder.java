package com.ixvira.athena.widget.mentor;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Views of the mentor information in the page header, looked up once the header stub is inflated.
 */
class MentorDetailHolder {
    final MentorMainPageActivity activity;
    SimpleDraweeView avatarView;
    TextView titleView, descView, apmtCountView, followerView, workExpView;

    MentorDetailHolder(MentorMainPageActivity activity) {
        this.activity = activity;
    }
}
