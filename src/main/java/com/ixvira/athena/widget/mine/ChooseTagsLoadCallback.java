/*
 * Parses the tag list reply for ChooseTagsActivity. It stores the list in activity.tags, adds each
 * tag already marked chosen to selectedTags, then builds the adapter. onSuccess hides the loading
 * view on every path.
 */
package com.ixvira.athena.widget.mine;

import android.content.Context;

import com.ixvira.athena.model.ReadTagData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

import java.util.List;

class ChooseTagsLoadCallback extends BaseResponseListener {

    final ChooseTagsActivity activity;

    ChooseTagsLoadCallback(ChooseTagsActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        FFResponse<List<ReadTagData>> result = JsonUtils.fromJson(response, new ChooseTagsLoadTypeReference(this));
        if (result == null) {
            ToastUtils.showShort(activity.application2, "请求服务器出错");
        } else if ("error".equals(result.status)) {
            ToastUtils.showShort(activity.application2, result.error);
        } else if (result.data != null) {
            // A non-error reply with null data changes nothing, but the loading view is still
            // hidden.
            activity.tags = result.data;

            // selectedTags is filled from the server's isChoosed flags before initAdapter is
            // called.
            for (ReadTagData tag : activity.tags) {
                if (tag.isChoosed()) {
                    activity.selectedTags.add(tag);
                }
            }
            activity.initAdapter();
        }
        activity.hideLoading();
    }
}
