/*
 * Loads the tag list into the choice screen. A parsed, non-error reply with data replaces
 * activity.tags outright and rebuilds selectedTags from the tags the server marks as chosen. Only
 * then does it call setupList, so the list draws with a matching selection. A null or error reply
 * shows a toast, a reply without data changes nothing, and loading is dismissed afterwards.
 */
package com.ixvira.athena.widget.read;

import android.content.Context;

import com.ixvira.athena.model.ReadTagData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

import java.util.List;

class ReadChooseTagsCallback extends BaseResponseListener{
    final ReadChooseActivity activity;

    ReadChooseTagsCallback(ReadChooseActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        FFResponse response = JsonUtils.fromJson(s, new ReadChooseTagListTypeReference(this));
        if (response == null) {
            ToastUtils.showShort(this.activity.application2, "请求服务器出错");
        } else {
            if ("error".equals(response.status)) {
                ToastUtils.showShort(this.activity.application2, response.error);
            } else if (response.data != null) {
                // Unchecked cast; the element type comes from the type reference used above.
                this.activity.tags = (List) response.data;
                // Tags reload on every resume, so the choice starts again from the fresh list.
                this.activity.selectedTags.clear();
                for (ReadTagData tag : this.activity.tags) {
                    if (tag.isChoosed()) {
                        this.activity.selectedTags.add(tag);
                    }
                }

                this.activity.setupList();
            }
        }
        this.activity.dismissLoading();
    }
}
