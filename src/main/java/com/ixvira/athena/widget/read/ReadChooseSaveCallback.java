/*
 * Handles the reply to saving the chosen tags. A null reply or one with status "error" only shows
 * a toast and leaves the screen open. Any other reply returns the selected ids under "choose_tags"
 * with result code ACTIVITY_RES_READ_TAGS and closes the activity. In each of these cases loading
 * is then dismissed.
 */
package com.ixvira.athena.widget.read;

import android.content.Context;
import android.content.Intent;

import com.ixvira.athena.utils.UserConstant;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

class ReadChooseSaveCallback extends BaseResponseListener{
    final ReadChooseActivity activity;

    ReadChooseSaveCallback(ReadChooseActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        FFResponse response = JsonUtils.fromJson(s, new ReadChooseSaveTypeReference(this));
        if (response == null) {
            ToastUtils.showShort(this.activity.application2, "请求服务器出错");
        } else {
            if ("error".equals(response.status)) {
                ToastUtils.showShort(this.activity.application2, response.error);
            } else {
                Intent intent = new Intent();
                intent.putExtra("choose_tags", this.activity.getSelectedIds());
                this.activity.setResult(UserConstant.ACTIVITY_RES_READ_TAGS, intent);
                this.activity.finish();
            }
        }
        this.activity.dismissLoading();
    }
}
