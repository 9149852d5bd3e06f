/*
 * Handles one page of the knowledge-share request for MineRecommendListActivity. It parses the
 * body as a paged response and stores the page number and total pages on the activity. It then
 * gives the rows to the adapter and updates the empty state. Null or error replies show a toast.
 */
package com.ixvira.athena.widget.man;

import android.content.Context;

import com.android.volley.VolleyError;
import com.ixvira.athena.model.ReadItemData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.service.PageResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.MapUtils;
import com.ixvira.seiya.util.ToastUtils;

import java.util.List;

/**
 * Handles one page of the knowledge shares; loading is finished on every path.
 */
class RecommendListCallback extends BaseResponseListener {
	final MineRecommendListActivity activity;

	RecommendListCallback(MineRecommendListActivity activity, Context context) {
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
		FFResponse<PageResponse<ReadItemData>> response = JsonUtils.fromJson(json, new RecommendPageTypeReference(this));
		if (response == null) {
			ToastUtils.showShort(activity.application2, "请求服务器出错");
		} else if ("error".equals(response.status)) {
			ToastUtils.showShort(activity.application2, response.error);
		} else {
			// response.data is the page wrapper; getResult gives the rows on this page.
			List<ReadItemData> data = response.data.getResult();
			// totalPages and pageNumber are stored on the activity for its paging to read.
			activity.totalPages = response.data.totalPage;
			activity.pageNumber = response.data.page;
			// The flag is true only for page 1, so the first page starts the list afresh; page 3,
			// for example, arrives with false.
			activity.recommendAdapter.updateItems(data, activity.pageNumber == 1);
			// The flag is true when this page has rows.
			activity.showEmptyState(!MapUtils.isEmpty(data));
		}
		// This runs outside the branches, so the loading indicators stop after a toast too.
		activity.finishLoading();
	}
}
