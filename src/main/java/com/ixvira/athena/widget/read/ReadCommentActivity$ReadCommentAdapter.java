package com.ixvira.athena.widget.read;

import android.view.View;
import android.view.ViewGroup;

import com.ixvira.athena.model.ReadCommentItemData;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.BaseRefreshAdapter;

/**
 * Adapter for comment rows. Each row view keeps its ReadCommentViewHolder in its tag.
 */
public class ReadCommentActivity$ReadCommentAdapter extends BaseRefreshAdapter {
	int textColor;
	private BaseActivity context;
	final ReadCommentActivity owner;

	public ReadCommentActivity$ReadCommentAdapter(
			ReadCommentActivity readcommentactivity, BaseActivity context) {
		super(context);
		owner = readcommentactivity;
		this.context = context;
		textColor = 0xff333333;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReadCommentItemData item = (ReadCommentItemData) items.get(position);
		ReadCommentViewHolder viewHolder;
		// A holder is created and inflated only for new rows. Recycled rows reuse the holder from
		// their tag, so bind must set every field again.
		if (convertView == null) {
			viewHolder = new ReadCommentViewHolder(this);
			convertView = inflater.inflate(2130968628, null);
			viewHolder.initView(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ReadCommentViewHolder) convertView.getTag();
		}
		viewHolder.bind(item, position);
		return convertView;
	}

}
