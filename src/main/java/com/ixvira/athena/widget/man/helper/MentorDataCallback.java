/*
 * Handles the mentor fetch reply by parsing it into FFResponse<MentorDisplayData>. It shows a
 * generic toast when parsing gives null and the server's error text when status is "error";
 * otherwise it binds the data. The dialog is closed after each branch, so after binding on
 * success. Network errors go to BaseResponseListener's onError, which is not overridden here.
 */
package com.ixvira.athena.widget.man.helper;

import android.content.Context;

import com.ixvira.athena.model.MentorDisplayData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

class MentorDataCallback extends BaseResponseListener{
    final ManagerHelper helper;

    MentorDataCallback(ManagerHelper h, Context context) {
        super(context);
        helper = h;
    }

    @Override
    public void onResponse(String response) {
        FFResponse<MentorDisplayData> res = JsonUtils.fromJson(response, new MentorDataTypeReference(this));
        if (res == null) {
            ToastUtils.showShort(helper.app, "请求出错");
        } else if ("error".equals(res.status)) {
            ToastUtils.showShort(helper.app, res.error);
        } else {
            helper.bindMentor(res.data);
        }
        helper.dialog.dismiss();
    }
};
