/*
 * Loads the filter tags for MentorFragment into its filters list, then has the fragment build its
 * filter row. setupFilters runs after a success, a server error and a network error alike. In each
 * case the row is built from whatever filters the fragment already holds.
 */
package com.ixvira.athena.widget.mentor;

import android.content.Context;

import com.android.volley.VolleyError;
import com.ixvira.athena.model.MentorFilterData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

import java.util.List;

class MentorFilterCallback extends BaseResponseListener {

    final MentorFragment fragment;

    MentorFilterCallback(MentorFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        fragment.setupFilters();
    }

    @Override
    public void onResponse(String s) {
        FFResponse<List<MentorFilterData>> response = JsonUtils.fromJson(s,
                new MentorFilterResponseType(this));
        if (response == null) {
            ToastUtils.showShort(fragment.application, "请求服务器出错");
        } else if ("error".equals(response.status)) {
            ToastUtils.showShort(fragment.application, response.error);
        } else {
            List<MentorFilterData> data = response.data;
            if (data != null) {
                // The fetched rows are appended to the fragment's existing list rather than
                // replacing it.
                fragment.filters.addAll(data);
            } else {
                ToastUtils.showShort(fragment.application, "导师标签获取失败");
            }
        }
        // setupFilters is called for every parsed outcome, and it runs before the loading dialog
        // is hidden.
        fragment.setupFilters();
        fragment.hideLoadingDialog();
    }
}
