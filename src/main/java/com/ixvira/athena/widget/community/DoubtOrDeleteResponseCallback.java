/*
 * Handles the reply to the delete screen's request. The progress dialog is dismissed on failure
 * and on every reply. Only a status equal to "success" counts as success: the screen then returns
 * its position under key_pos with RESULT_OK and finishes.
 */
package com.ixvira.athena.widget.community;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

class DoubtOrDeleteResponseCallback extends BaseResponseListener{
    final DoubtOrDeleteActivity activity;

    DoubtOrDeleteResponseCallback(final DoubtOrDeleteActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFailure(VolleyError volleyError) {
        super.onFailure(volleyError);
        activity.progressDialog.dismiss();
    }

    @Override
    public void onSuccess(String string) {
        FFResponse<String> ffResponse = JsonUtils.fromJson(string, new DoubtOrDeleteTypeRef(this));
        activity.progressDialog.dismiss();

        if(ffResponse == null){
            ToastUtils.showShort(activity, "操作失败");
        }else{
            // Any status other than "success", not just an error status, shows the server's error
            // text and keeps the screen open.
            if(ffResponse.status.equals("success")){
                ToastUtils.showShort(activity, "删除成功");

                Intent intent = new Intent();

                intent.putExtra("key_pos", activity.position);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }else{
                ToastUtils.showShort(activity, ffResponse.error);
            }
        }
    }

}
