/*
 * Loads the guide screen's full list in a single reply. A success with data sets paging to page 1
 * of 1 and appends the guides, and a success without data clears the list. A parse failure or an
 * error status shows a toast and clears the list only while it is refreshing. Every path closes
 * the loading state.
 */
package com.ixvira.athena.widget.community;

import android.content.Context;

import com.android.volley.VolleyError;
import com.ixvira.athena.model.CommunityGuideData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

import java.util.List;

class CommunityGuideCallback extends BaseResponseListener {

    final CommunityGuideActivity guideActivity;

    CommunityGuideCallback(CommunityGuideActivity guideActivity, Context context) {
        super(context);
        this.guideActivity = guideActivity;
    }

    @Override
    public void onError(VolleyError mError) {
        super.onError(mError);
        // A network error sets paging to page 1 of 1 and adds a null list before closing the
        // loading state, the same way the other list callbacks do.
        guideActivity.refreshList.setPageInfo(1, 1);
        guideActivity.refreshList.addList(null);
        guideActivity.refreshList.closeLoading();
    }

    @Override
    public void onResponse(String s) {
        FFResponse<List<CommunityGuideData>> mResponse = JsonUtils.fromJson(s, new CommunityGuideResponseType(this));
        if (mResponse == null) {
            if (guideActivity.refreshList.isFresh)
                guideActivity.refreshList.delAll();
            ToastUtils.showShort(guideActivity.application2, "请求服务器出错");
        } else if ("error".equals(mResponse.status)) {
            if (guideActivity.refreshList.isFresh)
                guideActivity.refreshList.delAll();
            ToastUtils.showShort(guideActivity.application2, mResponse.error);
        } else {
            List<CommunityGuideData> list = mResponse.data;
            if (list != null) {
                guideActivity.refreshList.setPageInfo(1, 1);
                guideActivity.refreshList.addList(list);
            } else {
                guideActivity.refreshList.delAll();
            }
        }
        guideActivity.refreshList.closeLoading();
    }
}
