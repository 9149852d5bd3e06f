/*
 * Handles the reply that gives the current sub-community its header picture URL, path and title,
 * then starts loading page 1 of its posts. Only the first item of the result is read, and each of
 * its fields replaces a default only when it is not empty. Whatever the reply holds, the three
 * values are cached under the filter id, the header image is set from that cache, and page 1 is
 * requested with activity.listCallback.
 */
package com.ixvira.athena.widget.community;

import android.content.Context;
import android.text.TextUtils;

import com.ixvira.athena.api.community.CommentListRequest;
import com.ixvira.athena.model.ReadShufflingData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.service.PageResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

import java.util.List;

class CommunitySubShuffleCallback extends BaseResponseListener {
	final CommunitySubActivity activity;

	CommunitySubShuffleCallback(CommunitySubActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		// These defaults stay when the reply fails or has no items. Title falls back to a fixed
		// label, not an empty string.
		String picUrl = "";
		String path = "";
		String title = "活动详情";
		FFResponse<PageResponse<ReadShufflingData>> ffResponse = JsonUtils.fromJson(response, new CommunitySubShuffleTypeRef(this));
		if (ffResponse == null) {
			ToastUtils.showShort(activity, "请求服务器出错");
		} else if ("error".equals(ffResponse.status)) {
			ToastUtils.showShort(activity, ffResponse.error);
		} else {
			PageResponse<ReadShufflingData> pageResponse = ffResponse.getData();
			List<ReadShufflingData> result = pageResponse.getResult();
			// An empty or null result list keeps all three defaults.
			if (result != null && result.size() > 0) {
				ReadShufflingData data = result.get(0);
				if (!TextUtils.isEmpty(data.getPicUrl())) {
					picUrl = data.getPicUrl();
				}
				if (!TextUtils.isEmpty(data.getPath())) {
					path = data.getPath();
				}
				if (!TextUtils.isEmpty(data.getTitle())) {
					title = data.getTitle();
				}
			}
		}
		activity.hideProgress();
		// The values are cached even when they are still defaults, so a failed reply stores the
		// defaults for this filter id.
		activity.cachedPicUrls.put(activity.filterData.getId(), picUrl);
		activity.cachedPaths.put(activity.filterData.getId(), path);
		activity.cachedTitles.put(activity.filterData.getId(), title);
		activity.setHeaderImage(activity.cachedPicUrls.get(activity.filterData.getId()));
		// The adapter is tagged with the filter name before page 1 is requested, the same step the
		// guide list takes in getData.
		activity.adapter.extraTag = activity.filterData.getName();
		CommentListRequest.loadPage(activity.filterData.id, 1, activity.listCallback);
	}
}
