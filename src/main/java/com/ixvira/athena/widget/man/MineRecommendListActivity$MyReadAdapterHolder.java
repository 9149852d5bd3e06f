package com.ixvira.athena.widget.man;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvira.athena.R;
import com.ixvira.athena.helper.FormatUtil;
import com.ixvira.athena.model.ReadItemData;
import com.ixvira.athena.widget.BaseSwipeActivity;

/**
 * Row holder for a shared reading, showing publish time, title and view count.
 */
public class MineRecommendListActivity$MyReadAdapterHolder implements BaseSwipeActivity.ViewHolder<ReadItemData> {
	public TextView timeView;
	public TextView titleView;
	public TextView viewCountView;
	public ImageView viewIcon;
	final MineRecommendListActivity activity;

	public MineRecommendListActivity$MyReadAdapterHolder(MineRecommendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void initView(View view) {
		timeView = (TextView) view.findViewById(R.id.recommend_time);
		titleView = (TextView) view.findViewById(R.id.recommend_title);
		viewCountView = (TextView) view.findViewById(R.id.recommend_view_count);
		viewIcon = (ImageView) view.findViewById(R.id.recommend_view_count_icon);
	}

	@Override
	public void bindData(ReadItemData d, int position) {
		// A missing time or one that formats as empty gives a blank label, clearing any text left
		// in a reused row.
		if(d.getPublishTime() != null) {
			String time = FormatUtil.formatDate(d.getPublishTime(), "yyyy-MM-dd HH:mm");
			if (!TextUtils.isEmpty(time)) {
	    			timeView.setText(time);
			} else {
				timeView.setText("");
			}
		} else {
			timeView.setText("");
		}
		
		String title = d.getTitle();
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		} else {
			// An empty title falls back to the fixed label for this list.
			titleView.setText("知识分享");
		}
		int viewCount = d.getViewCounts();
		// Zero or negative counts hide both the icon and the number rather than showing 0.
		if (viewCount > 0) {
			viewIcon.setVisibility(View.VISIBLE);
			viewCountView.setVisibility(View.VISIBLE);
			viewCountView.setText(String.valueOf(viewCount));
		} else {
			viewIcon.setVisibility(View.GONE);
			viewCountView.setVisibility(View.GONE);
		}
	}
}
