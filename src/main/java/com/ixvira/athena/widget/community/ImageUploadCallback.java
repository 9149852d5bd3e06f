/*
 * Handles the server reply to an image upload made before a text post. On success it parses the
 * body as an FFResponse of String, stores the returned data as the activity's image URL and calls
 * submitPost to go on publishing. A network failure, an unparseable body or a non-"success" status
 * instead dismisses progress and shows a short toast.
 */
package com.ixvira.athena.widget.community;

import android.util.Log;

import com.android.volley.VolleyError;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.StackTraces;
import com.ixvira.seiya.util.ToastUtils;

class ImageUploadCallback extends BaseResponseListener {
    final CommunityAddTextActivity activity;

    ImageUploadCallback(CommunityAddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(VolleyError error) {
        super.onFailure(error);
        activity.dismissProgress();
        Log.e("ERROR", StackTraces.getStackTraceString(error));
        ToastUtils.showShort(activity.application2, "上传图片出错");
    }

    @Override
    public void onSuccess(String body) {
        FFResponse<String> response = JsonUtils.fromJson(body, new StringResponseType(this));
        if (response == null) {
            ToastUtils.showShort(activity.application2, "上传图片失败");
            activity.dismissProgress();
        } else {
            if ("success".equals(response.status)) {
                // imageUrl must be set before submitPost runs, because that is the step that uses
                // the uploaded image.
                activity.imageUrl = response.data;
                // Progress is not dismissed on this path, because the submit step carries on the
                // same operation.
                activity.submitPost();
            } else {
                ToastUtils.showShort(activity.application2, "上传图片失败，" + response.error);
                activity.dismissProgress();
            }
        }
    }
}
