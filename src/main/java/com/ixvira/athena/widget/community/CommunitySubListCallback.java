/*
 * Handles the paged reply for the sub-community list and loads its rows into the activity's
 * swiperList. The reply is decoded through CommunitySubListTypeRef. Each row is tagged with the
 * filterData name, the page info is taken from the reply, and closeLoading runs at the end of
 * every outcome, so the loading state is always released.
 */
package com.ixvira.athena.widget.community;

import android.content.Context;

import com.android.volley.VolleyError;
import com.ixvira.athena.model.CommunityPageItemData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.service.PageResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

import java.util.List;

class CommunitySubListCallback extends BaseResponseListener {
	final CommunitySubActivity activity;

	CommunitySubListCallback(CommunitySubActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {
		super.onError(error);

		// A network error sets page 1 of 1 and adds a null list, then closes loading like the
		// other paths.
		activity.swiperList.setPageInfo(1, 1);
		activity.swiperList.addList(null);
		activity.swiperList.closeLoading();
	}

	@Override
	public void onResponse(String response) {
		PageResponse<CommunityPageItemData> pageResponse = null;
		List<CommunityPageItemData> adapterList = null;
		FFResponse<PageResponse<CommunityPageItemData>> head = JsonUtils.fromJson(response, new CommunitySubListTypeRef(this));
		if (head == null) {
			// A null parse result or an "error" status clears the shown rows only on a refresh.
			// Loading a later page keeps the earlier rows.
			if (activity.swiperList.isFresh) {
				activity.swiperList.delAll();
			}
			ToastUtils.showShort(activity.application2, "请求服务器出错");
		} else if ("error".equals(head.status)) {
			if (activity.swiperList.isFresh) {
				activity.swiperList.delAll();
			}
			ToastUtils.showShort(activity.application2, head.error);
		} else {
			pageResponse = head.data;
			adapterList = pageResponse == null ? null : pageResponse.getResult();
			if (adapterList != null) {
				int pageIndex = pageResponse.getPage();
				int totalPages = pageResponse.getTotalPage();
				int size = adapterList.size();
				for (int i = 0; i < size; i++) {
					adapterList.get(i).setModuleName(activity.filterData.getName());
				}
				// Page info is set before the rows are added. A reply for page 2 of 4 records both
				// numbers, then appends that page's rows.
				activity.swiperList.setPageInfo(pageIndex, totalPages);
				activity.swiperList.addList(adapterList);
			} else {
				// A null result clears the rows only on a refresh.
				if (activity.swiperList.isFresh) {
					activity.swiperList.delAll();
				}
			}
		}
		activity.swiperList.closeLoading();
	}
}
