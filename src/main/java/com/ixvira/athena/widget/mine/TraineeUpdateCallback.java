/*
 * Handles the reply to saving a trainee type from TraineeActivity. On a parsed non-error reply it
 * copies the activity's traineeType into the cached user data, persists the session and finishes
 * with RESULT_OK. Otherwise it shows a failure toast and leaves the screen open.
 */
package com.ixvira.athena.widget.mine;

import android.app.Activity;
import android.content.Context;

import com.android.volley.VolleyError;
import com.ixvira.athena.helper.SessionPrefs;
import com.ixvira.athena.model.TraineeModel;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

class TraineeUpdateCallback extends BaseResponseListener {

    final TraineeActivity activity;

    TraineeUpdateCallback(TraineeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(String response) {
        FFResponse<TraineeModel> result = JsonUtils.fromJson(response, new TraineeUpdateTypeReference(this));
        activity.loadingDialog.dismiss();
        if (result != null && !result.status.equals("error")) {
            ToastUtils.showShort(activity.application2, "修改成功");
            // The new type comes from activity.traineeType, not from the reply body, so that field
            // must still hold the submitted value when the reply arrives.
            activity.application2.userData.traineeType = activity.traineeType;
            SessionPrefs.saveSession(activity.application2, null);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            ToastUtils.showShort(activity.application2, "修改失败");
        }
    }

}
