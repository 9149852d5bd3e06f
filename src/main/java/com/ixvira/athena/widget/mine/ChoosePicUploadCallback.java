/*
 * Handles the server reply to a picture upload from ChoosePicActivity. Both the error and success
 * paths dismiss the loading dialog. Only status "success" hands the remote URL and the local path
 * back to the caller and finishes the activity.
 */
package com.ixvira.athena.widget.mine;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

class ChoosePicUploadCallback extends BaseResponseListener {

    final ChoosePicActivity activity;

    ChoosePicUploadCallback(ChoosePicActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(String response) {
        FFResponse<String> result = JsonUtils.fromJson(response, new ChoosePicUploadTypeReference(this));
        activity.loadingDialog.dismiss();
        // A null result means the body did not parse. Every status other than "success", including
        // a missing one, falls to the last branch.
        if (result == null) {
            ToastUtils.showShort(activity.app, "上传图片失败");
        } else if ("success".equals(result.status)) {
            Intent data = new Intent();
            // currentPath is read when the reply arrives, so it must still hold the uploaded
            // file's path at that point.
            data.putExtra("result_url", result.data);
            data.putExtra("key_local_path", activity.currentPath);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
            ToastUtils.showShort(activity.app, "上传图片成功！");
        } else {
            ToastUtils.showShort(activity.app, "上传图片失败，" + result.error);
        }

    }
}
