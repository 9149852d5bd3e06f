/*
 * Handles the reply to the follower-list request for MineFollowListActivity. It parses the body
 * into a list of follow entries and shows a toast when the reply cannot be parsed or has status
 * "error". Otherwise it replaces the grid adapter's items and updates the empty state. Network
 * errors go to the base listener first.
 */
package com.ixvira.athena.widget.man;

import android.content.Context;

import com.android.volley.VolleyError;
import com.ixvira.athena.model.FollowListData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.MapUtils;
import com.ixvira.seiya.util.ToastUtils;

import java.util.List;

/**
 * Fills the follower grid with the whole list; loading is finished on every path.
 */
class CommentHandler extends BaseResponseListener {
	final MineFollowListActivity activity;

	CommentHandler(MineFollowListActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {
		super.onError(error);
		activity.finishLoading();
	}

	@Override
	public void onSuccess(String json) {
		FFResponse<List<FollowListData>> response = JsonUtils.fromJson(json, new FollowListTypeReference(this));
		if (response == null) {
			ToastUtils.showShort(activity.application2, "请求服务器出错");
		} else if ("error".equals(response.status)) {
			ToastUtils.showShort(activity.application2, response.error);
		} else {
			// The flag is true, as the recommend list passes for its page 1. The reply carries no
			// paging, so every load puts the whole list in again.
			activity.followAdapter.updateItems(response.data, true);
			// The flag passed is true when the list has entries and false when it is empty.
			activity.showEmptyState(!MapUtils.isEmpty(response.data));
		}
		// This runs outside the branches, so the loading indicator stops after a toast too.
		activity.finishLoading();
	}
}
