/*
 * Handles the apply-log fetch. On a network error it defers to the base listener and closes the
 * preload dialog. On a reply it closes the dialog and parses the JSON into an FFResponse holding a
 * list of ApplyLogModel. It then toasts a failure, or stores the list in the helper and refreshes
 * the adapter.
 */
package com.ixvira.athena.widget.man.helper;

import android.content.Context;

import com.android.volley.VolleyError;
import com.ixvira.athena.model.ApplyLogModel;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

import java.util.List;

class ApplyLogCallback extends BaseResponseListener {
    final ApplyAuditHelper owner;

    ApplyLogCallback(ApplyAuditHelper a, Context context){
        super(context);
        owner = a;
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        owner.dialog.dismiss();
    }

    @Override
    public void onResponse(String response) {
        owner.dialog.dismiss();
        FFResponse<List<ApplyLogModel>> res = JsonUtils.fromJson(response, new ApplyLogTypeReference(this));
        if (res == null) {
            ToastUtils.showShort(owner.app, "请求出错");
        } else if ("error".equals(res.status)) {
            ToastUtils.showShort(owner.app, res.error);
        } else {
            // If data is null, the adapter's getCount reports zero rows.
            owner.logs = res.data;
            owner.adapter.notifyDataSetChanged();
        }
    }
}
