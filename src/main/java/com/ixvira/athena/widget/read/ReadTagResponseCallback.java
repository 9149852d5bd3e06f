/*
 * Adds the server's tags to the sub-list activity and then tells it the load is over. A parsed,
 * non-error reply with data appends to activity.tags. Null data, a null reply or status "error"
 * shows a toast instead. onTagsLoaded runs after network errors and after every reply, so the
 * activity moves on with whatever tags it has.
 */
package com.ixvira.athena.widget.read;

import android.content.Context;

import com.android.volley.VolleyError;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

import java.util.List;

class ReadTagResponseCallback extends BaseResponseListener {
    final ReadSubActivity activity;

    ReadTagResponseCallback(ReadSubActivity act, Context ctx) {
        super(ctx);
        activity = act;
    }

    @Override
    public void onError(VolleyError volleyError) {
        super.onError(volleyError);

        activity.onTagsLoaded();
    }

    @Override
    public void onSuccess(String s) {
        FFResponse response = JsonUtils.fromJson(s, new ReadTagListTypeReference(this));
        if (response == null) {
            ToastUtils.showShort(activity.application2, "请求服务器出错");
        } else {
            if ("error".equals(response.status)) {
                ToastUtils.showShort(activity.application2, response.error);
            } else {
                List data = (List) response.data;
                if (data != null) {
                    // addAll appends rather than replaces, so a second reply adds its tags after
                    // those from the first.
                    activity.tags.addAll(data);
                } else {
                    ToastUtils.showShort(activity.application2, "导师标签获取失败");
                }
            }
        }
        activity.onTagsLoaded();
        activity.hideLoading();
    }
}
