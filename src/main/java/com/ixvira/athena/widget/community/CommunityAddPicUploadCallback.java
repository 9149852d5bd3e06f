/*
 * Handles the reply to uploading the cover picture for a post. Null or error replies only show a
 * toast, and failures are left to the base listener. On success the returned picture URL is kept
 * in the activity's colorCode and loaded into the cover image over a default placeholder
 * background.
 */
package com.ixvira.athena.widget.community;

import android.content.Context;
import android.net.Uri;

import com.android.volley.VolleyError;
import com.ixvira.athena.R;
import com.ixvira.athena.model.CommunityPicData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

class CommunityAddPicUploadCallback extends BaseResponseListener {
    final CommunityAddPicActivity activity;

    CommunityAddPicUploadCallback(CommunityAddPicActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(VolleyError volleyError) {
        super.onFailure(volleyError);
    }

    @Override
    public void onSuccess(String string) {
        FFResponse<CommunityPicData> response = JsonUtils.fromJson(string, new CommunityPicTypeRef(this));

        if (response == null) {
            ToastUtils.showShort(activity.application2, "请求服务器出错");
        } else {
            if ("error".equals(response.status)) {
                ToastUtils.showShort(activity.application2, response.error);
            } else {
                // clickCount rises only on a successful upload, never on null or error replies.
                activity.clickCount++;

                CommunityPicData data = response.data;

                activity.colorCode = data.getPicUrl();

                activity.coverImage.setBackgroundResource(R.mipmap.mentor_head_default);
                activity.coverImage.setImageURI(Uri.parse(activity.colorCode));
            }
        }
    }
}
