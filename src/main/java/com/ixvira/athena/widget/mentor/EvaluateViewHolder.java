/*
 * Binds one EvaluateData item to a row. initView looks up the name, time, topic, comment and
 * avatar views once, and bindData fills them for each item. initView must run before bindData,
 * because bindData writes to the view fields that initView sets.
 */
package com.ixvira.athena.widget.mentor;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvira.athena.R;
import com.ixvira.athena.helper.FormatUtil;
import com.ixvira.athena.model.EvaluateData;
import com.ixvira.athena.widget.BaseSwipeActivity.ViewHolder;

class EvaluateViewHolder implements ViewHolder<EvaluateData> {
    TextView nameView, timeView, topicView, commentView;
    SimpleDraweeView avatarView;

    final MentorCommentActivity activity;
    EvaluateViewHolder(MentorCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void initView(View view) {
        nameView = (TextView) view.findViewById(R.id.mentor_name);
        timeView = (TextView) view.findViewById(R.id.comment_time);
        topicView = (TextView) view.findViewById(R.id.orderTopic);
        commentView = (TextView) view.findViewById(R.id.mentor_comment);
        avatarView = (SimpleDraweeView) view.findViewById(R.id.image_avatar);
    }

    @Override
    public void bindData(EvaluateData data, int position) {
        nameView.setText(data.getUserName());
        // commentTime is formatted with a year-month-day pattern, so the time of day is not shown.
        timeView.setText(FormatUtil.formatDate(data.commentTime,"yyyy-MM-dd"));
        // A fixed label is placed in front of the topic title.
        topicView.setText("参加的话题："+data.getTopicTitle());
        commentView.setText(data.getComment());
        // The view gets a URI on both branches, so a null avatar URL still replaces the image set
        // for an earlier item.
        if (data.getAvatar() != null) {
            avatarView.setImageURI(Uri.parse(data.getAvatar()));
        } else {
            avatarView.setImageURI(Uri.parse(""));
        }
    }
}
