/*
 * Handles clicks on the guide-list screen. The add button opens CommunityAddTextActivity with the
 * current filter's id and name, the back button finishes the activity, and every other view id is
 * ignored.
 */
package com.ixvira.athena.widget.community;

import android.content.Intent;
import android.view.View;

import com.ixvira.athena.R;
import com.ixvira.athena.helper.IntentFactory;

class CommunityGuideListClickListener implements View.OnClickListener {
	final CommunityGuideListActivity activity;

	CommunityGuideListClickListener(CommunityGuideListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_add:
			Intent intent = IntentFactory.module(activity.filter.id, activity.filter.getName(), activity, CommunityAddTextActivity.class);
			activity.startActivityForResult(intent, 0xf01);
			break;
		case R.id.btn_back:
			activity.finish();
			break;
		default:
			break;
		}
	}
}
