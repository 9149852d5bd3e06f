package com.ixvira.athena.widget.mine;

import android.view.View;
import android.view.View.OnClickListener;

import com.ixvira.athena.R;
import com.ixvira.athena.helper.IntentFactory;

class TopicOrderClickListener implements OnClickListener {

	private final TopicOrderListActivity activity;

	TopicOrderClickListener(TopicOrderListActivity topicOrderListActivity) {
		this.activity = topicOrderListActivity;
	}

	@Override
	public void onClick(View view) {
		// Only the mentor link is handled; clicks from other views are ignored.
		switch (view.getId()) {
			case R.id.item_read_clickable_area:
				// The tag under key R.id.item_read_clickable_area must be an Integer mentor id; a null tag fails
				// on unboxing.
				int mentorId = (Integer) view.getTag(R.id.item_read_clickable_area);
				activity.startActivity(IntentFactory.mentorMainPage(mentorId, activity));
				break;

		}
	}
}
