/*
 * Loads the red packet data for RedPacketActivity before its page is shown. A network error, a
 * parse failure or an error status dismisses the progress dialog, shows a fixed toast and closes
 * the activity. Otherwise the data is stored, its pyTitle becomes the toolbar title and loadPage
 * runs.
 */
package com.ixvira.athena.widget.mine;

import com.android.volley.VolleyError;
import com.ixvira.athena.model.RedPacketData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

class RedPacketResponseCallback extends BaseResponseListener {

    private final RedPacketActivity activity;

    RedPacketResponseCallback(RedPacketActivity redPacketActivity) {
        this.activity = redPacketActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        activity.progressDialog.dismiss();
        ToastUtils.showShort(activity.application2, "请求出错");
        activity.finish();
    }

    @Override
    public void onResponse(String s) {
        FFResponse<RedPacketData> response = JsonUtils.fromJson(s, new RedPacketDataType(this));
        // A null reply and an error status share one branch, so both close the screen with the
        // same toast.
        if (response == null || "error".equals(response.status)) {
            activity.progressDialog.dismiss();
            ToastUtils.showShort(activity.application2, "请求出错");
            activity.finish();
        } else {
            // redPacket is set before loadPage() and the title is read from it, so response.data must
            // be non-null here.
            activity.redPacket = response.data;
            activity.toolbar.setTitle(activity.redPacket.pyTitle);
            activity.loadPage();
        }
    }
}
