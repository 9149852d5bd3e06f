/*
 * Loads the trainee record for TraineeActivity. Both callbacks dismiss the loading dialog. A
 * parsed non-error reply stores the model and its type on the activity and refreshes the view,
 * while a failed parse or an error status shows a toast and closes the activity.
 */
package com.ixvira.athena.widget.mine;

import com.android.volley.VolleyError;
import com.ixvira.athena.model.TraineeModel;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

class TraineeLoadCallback extends BaseResponseListener {

    final TraineeActivity activity;

    TraineeLoadCallback(TraineeActivity activity) {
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
        FFResponse<TraineeModel> result = JsonUtils.fromJson(response, new TraineeLoadTypeReference(this));
        activity.loadingDialog.dismiss();
        if (result != null && !result.status.equals("error")) {
            activity.traineeModel = result.data;
            // A success reply with null data is replaced by a new TraineeModel, so traineeModel is
            // never null when traineeType is read from it.
            if (activity.traineeModel == null) {
                activity.traineeModel = new TraineeModel();
            }
            activity.traineeType = activity.traineeModel.type;
            activity.updateView();
        } else {
            ToastUtils.showShort(activity.application2, "请求出错");
            activity.finish();
        }
    }

}
