/*
 * Receives the banner (shuffling) list for a read list panel. A successful response stores the
 * list on the panel, and a parse failure or an error status is reported with a toast. This request
 * comes before the tag request in the panel's load chain.
 */
package com.ixvira.athena.widget.read;

import android.content.Context;

import com.ixvira.athena.model.ReadShufflingData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

import java.util.List;

class ReadShufflingCallback extends BaseResponseListener {
    
    final ReadListPanel subPanel;

    ReadShufflingCallback(ReadListPanel subPanel, Context context) {
        super(context);
        this.subPanel = subPanel;
    }

    @Override
    public void onResponse(String responseString) {
        FFResponse<List<ReadShufflingData>> data = JsonUtils.fromJson(responseString, new ReadShufflingTypeRef(this));
        
        if (data == null) {
            ToastUtils.showShort(subPanel.activity, "请求服务器出错");
        } else if ("error".equals(data.status)) {
            ToastUtils.showShort(subPanel.activity, data.error);
        } else {
            // On failure the panel keeps whatever shufflings it already held, which may be none.
            subPanel.shufflings = data.getData();
        }
        
        // The tags load in every case, and the banner is then built from whatever shufflings the
        // panel holds.
        subPanel.loadTags();
    }
}
