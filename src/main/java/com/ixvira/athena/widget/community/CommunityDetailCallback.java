/*
 * Loads the post shown on the detail screen. A network error, an unparsable reply, an error status
 * or a reply with no post data each close the activity; the last three also show a toast. Only
 * when a post is present does it stay stored on the activity and the comment list get set up.
 */
package com.ixvira.athena.widget.community;

import com.android.volley.VolleyError;
import com.ixvira.athena.model.CommunityItemData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

class CommunityDetailCallback extends BaseResponseListener {

    final CommunityDetailActivity detailActivity;

    CommunityDetailCallback(CommunityDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onError(VolleyError mError) {
        super.onError(mError);
        detailActivity.finish();
    }

    @Override
    public void onResponse(String s) {
        FFResponse<CommunityItemData> mResponse = JsonUtils.fromJson(s, new CommunityDetailResponseType(this));
        if (mResponse == null) {
            ToastUtils.showShort(detailActivity.application2, "请求出错");
            detailActivity.finish();
        } else if ("error".equals(mResponse.status)) {
            ToastUtils.showShort(detailActivity.application2, mResponse.error);
            detailActivity.finish();
        } else {
            // The post is stored before the null check so that setupCommentList can read
            // communityItem, whose id the comment page requests use.
            detailActivity.communityItem = mResponse.data;

            if (detailActivity.communityItem == null) {
                ToastUtils.showShort(detailActivity.application2, "不存在的帖子");
                detailActivity.finish();
            } else {
                detailActivity.setupCommentList();
            }
        }
    }
}
