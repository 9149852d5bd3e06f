/*
 * Shows one article row in a tag's list. bindViews attaches a ReadItemClickListener to the whole
 * row and finds its child views. bind then fills those views from a ReadItemData, with fallback
 * text or state for each empty field.
 */
package com.ixvira.athena.widget.read;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvira.athena.R;
import com.ixvira.athena.model.ReadItemData;
import com.ixvira.athena.widget.RefreshRecyclerHandler;

class ReadItemViewHolder extends RefreshRecyclerHandler.RecyclerHolder {
    public TextView titleView;
    public TextView tagView;
    public TextView viewCountView;
    public SimpleDraweeView avatarView;
    public ImageView viewIcon;
    final ReadSubFragment fragment;

    public ReadItemViewHolder(ReadSubFragment fragment, View v) {
        super(v);
        this.fragment = fragment;
    }

    @Override
    public void bindViews(View v) {
        v.setOnClickListener(new ReadItemClickListener(this));
        avatarView = (SimpleDraweeView) v.findViewById(R.id.user_read_iv);
        tagView = (TextView) v.findViewById(R.id.user_read_tag);
        titleView = (TextView) v.findViewById(R.id.user_read_title);
        viewCountView = (TextView) v.findViewById(R.id.user_read_view_count);
        viewIcon = (ImageView) v.findViewById(R.id.user_read_viewed_icon);
    }

    public void bind(ReadItemData item) {
        // setImageURI is called even without an avatar, so every bind replaces whatever image the
        // view held before.
        if (!TextUtils.isEmpty(item.avatar)) {
            avatarView.setImageURI(Uri.parse(item.avatar));
        } else {
            avatarView.setImageURI(Uri.parse(""));
        }
        String mentorName = item.getMentorName();
        if (!TextUtils.isEmpty(mentorName)) {
            // With a mentor name, the tag shows that name plus a suffix; otherwise it shows a
            // fixed label.
            tagView.setText(mentorName + "推荐");
        } else {
            tagView.setText("入行");
        }

        if (!TextUtils.isEmpty(item.title)) {
            this.titleView.setText(item.title);
        } else {
            this.titleView.setText("知识分享");
        }

        int viewCount = item.getViewCounts();
        // A positive count shows the view icon and the number, so 12 shows "12"; zero or a
        // negative count hides the icon and blanks the text.
        if (viewCount > 0) {
            this.viewIcon.setVisibility(View.VISIBLE);
            this.viewCountView.setText(String.valueOf(viewCount));
        } else {
            this.viewIcon.setVisibility(View.GONE);
            this.viewCountView.setText("");
        }
    }

    @Override
    public void bindData(Object obj) {
        // The cast is unchecked at compile time; any object that is not a ReadItemData throws
        // ClassCastException here.
        bind((ReadItemData) obj);
    }
}
