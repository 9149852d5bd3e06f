/*
 * Feeds one page of mentors from a paged request into the fragment's swiperList. Every path,
 * success or failure, ends with closeLoading. A failure empties the list only when
 * swiperList.isFresh is set; otherwise the rows already shown are kept.
 */
package com.ixvira.athena.widget.mentor;

import android.content.Context;

import com.android.volley.VolleyError;
import com.ixvira.athena.model.MentorData;
import com.ixvira.athena.model.MentorPageModel;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

import java.util.List;

class MentorPageCallback extends BaseResponseListener {
    final MentorFragment fragment;

    MentorPageCallback(MentorFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        // The arguments follow the page and total page order used on success, so the list reports
        // page 1 of 1 before the null list is added.
        fragment.swiperList.setPageInfo(1,1);
        fragment.swiperList.addList(null);
        fragment.swiperList.closeLoading();
    }

    @Override
    public void onResponse(String s) {
        FFResponse<MentorPageModel> response = JsonUtils.fromJson(s,
                new MentorPageResponseType(this));
        if (response == null) {
            // Only a list marked isFresh loses its old rows; otherwise the rows already loaded
            // stay.
            if (fragment.swiperList.isFresh) {
                fragment.swiperList.delAll();
            }
            ToastUtils.showShort(fragment.application, "请求服务器出错");
        } else if ("error".equals(response.status)) {
            if (fragment.swiperList.isFresh) {
                fragment.swiperList.delAll();
            }
            ToastUtils.showShort(fragment.application, response.error);
        } else {
            // response.data must be non-null on this branch, because only its result list is
            // checked.
            List<MentorData> data = response.data.getResult();
            // A null result clears the list only on a refresh. Page info is updated only when rows
            // arrive.
            if (data != null) {
                // The page and total page come from the same response as the rows, and they are
                // set before those rows are added.
                fragment.swiperList.setPageInfo(response.data.getPage(), response.data.getTotalPage());
                fragment.swiperList.addList(data);
            } else {
                if (fragment.swiperList.isFresh) {
                    fragment.swiperList.delAll();
                }
                ToastUtils.showShort(fragment.application, "导师信息获得失败");
            }
        }
        // This runs after every branch of a parsed reply, so the loading indicator closes.
        fragment.swiperList.closeLoading();
    }
}
