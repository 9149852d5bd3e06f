/*
 * Fills one mentor row with the avatar, name, optional title and description from a `MentorData`
 * item. Every branch writes each view, so a reused row never keeps the previous mentor's content.
 */
package com.ixvira.athena.widget.mine;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvira.athena.R;
import com.ixvira.athena.model.MentorData;
import com.ixvira.athena.widget.BaseSwipeActivity;

public class LikeMentorHolder implements BaseSwipeActivity.ViewHolder<MentorData> {

	public SimpleDraweeView avatarView;
	public TextView nameView, titleView, descView;
	
	@Override
	public void initView(View view) {
		nameView = (TextView) view.findViewById(R.id.name_text);
		titleView = (TextView) view.findViewById(R.id.mentor_title_text);
		descView = (TextView) view.findViewById(R.id.desc_text);
		avatarView = (SimpleDraweeView) view.findViewById(R.id.avatar_image);
	}

	@Override
	public void bindData(MentorData data, int position) {
		// A null avatar gets an empty URI, so a reused row does not go on showing the last
		// mentor's picture.
		if (data.getAvator() != null) {
            avatarView.setImageURI(Uri.parse(data.getAvator()));
		} else {
            avatarView.setImageURI(Uri.parse(""));
		}
		nameView.setText(data.getName());
		// The title row is hidden when the title is null or "". It is set back to visible when a
		// later item has one.
		if (!TextUtils.isEmpty(data.getTitle())) {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(data.getTitle());
		} else {
			titleView.setVisibility(View.GONE);
		}
		// A null description is written as "" for the same row-reuse reason.
		if (data.getDscpt() != null) {
			descView.setText(data.getDscpt());
		} else {
			descView.setText("");
		}
	}

}
