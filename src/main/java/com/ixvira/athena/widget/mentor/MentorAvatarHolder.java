package com.ixvira.athena.widget.mentor;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Views of the intro header on the mentor page: a picture and its text.
 */
class MentorAvatarHolder {
    final MentorMainPageActivity activity;
    SimpleDraweeView imageView;
    TextView textView;

    MentorAvatarHolder(MentorMainPageActivity activity) {
        this.activity = activity;
    }
}
