/*
 * Supplies pages and handles row taps for the guide list. getData tags the adapter with the filter
 * name and requests the given page using the activity's shared request callback. onItemClick skips
 * header views and opens one of two screens: a post detail for type 0, or a web page for any other
 * type.
 */
package com.ixvira.athena.widget.community;

import android.content.Intent;

import com.ixvira.athena.api.community.CommentListRequest;
import com.ixvira.athena.helper.IntentFactory;
import com.ixvira.athena.model.CommunityPageItemData;
import com.ixvira.athena.model.RefreshSwiperList;
import com.ixvira.athena.widget.mine.MineApplyMentorActivity;

class CommunityGuideListListener implements RefreshSwiperList.RefreshListener {
	final CommunityGuideListActivity activity;

	CommunityGuideListListener(CommunityGuideListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void getData(int currentPage) {
		activity.adapter.extraTag = activity.filter.getName();
		CommentListRequest.loadPage(activity.filter.id, currentPage, activity.request);
	}

	@Override
	public void onItemClick(int index) {
		int headerCount = activity.listView.getHeaderViewsCount();
		// Positions below the header count fall on header views and are ignored. With 1 header, a
		// tap at index 3 reads adapter row 2.
		if (index > headerCount - 1) {
			CommunityPageItemData data = (CommunityPageItemData) activity.refreshList.getAdapter().getItem(index - headerCount);
			if (data.getType() == 0) {
				Intent intent = IntentFactory.communityDetail(data.getPost(), index, activity);
				activity.startActivityForResult(intent, 0xf02);
			} else {
				Intent intent = new Intent(activity, MineApplyMentorActivity.class);
				intent.putExtra("url", data.getActivity().getUrl());
				intent.putExtra("title", "");
				activity.startActivity(intent);
			}
		}
	}
}
