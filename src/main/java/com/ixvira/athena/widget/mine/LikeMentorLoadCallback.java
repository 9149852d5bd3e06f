/*
 * Handles the liked-mentor list reply. A parse failure or an "error" status shows a short toast;
 * otherwise the whole list replaces the adapter items and the empty state is set. finishLoading
 * runs after every reply and after network errors.
 */
package com.ixvira.athena.widget.mine;

import android.content.Context;

import com.android.volley.VolleyError;
import com.ixvira.athena.model.MentorData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.MapUtils;
import com.ixvira.seiya.util.ToastUtils;

import java.util.List;

class LikeMentorLoadCallback extends BaseResponseListener {
    final LikeMentorActivity likeMentorActivity;

    LikeMentorLoadCallback(final LikeMentorActivity activity, final Context context) {
        super(context);
        likeMentorActivity = activity;
    }

    @Override
    public void handleError(final VolleyError error) {
        super.handleError(error);
        likeMentorActivity.finishLoading();
    }

    @Override
    public void handleResponse(final String body) {
        final FFResponse<List<MentorData>> respData = JsonUtils.fromJson(body, new LikeMentorListTypeReference(this));
        if(respData == null) ToastUtils.showShort(likeMentorActivity.application2, "请求服务器出错");
        else if("error".equals(respData.status)) ToastUtils.showShort(likeMentorActivity.application2, respData.error);
        else {
            final List<MentorData> mentors = respData.data;
            // The full list arrives in one reply, so totalPages is fixed at 1.
            likeMentorActivity.totalPages = 1;
            // Items are replaced even when the list is empty, and showEmptyState then gets whether
            // any mentor came back.
            likeMentorActivity.adapter.updateItems(mentors, true);
            likeMentorActivity.showEmptyState(!MapUtils.isEmpty(mentors));
        }
        likeMentorActivity.finishLoading();
    }
}
