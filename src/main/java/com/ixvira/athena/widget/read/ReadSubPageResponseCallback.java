/*
 * Applies one page of a tag's articles to the fragment's recyclerHandler. A parsed, non-error
 * reply with a result list stores totalPage and page, then adds the items. A null or error reply
 * shows a toast instead. Network errors and every reply end with stopLoading, which closes the
 * list's loading state after each answer.
 */
package com.ixvira.athena.widget.read;

import android.content.Context;

import com.android.volley.VolleyError;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.service.PageResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

class ReadSubPageResponseCallback extends BaseResponseListener {
    final ReadSubFragment fragment;

    ReadSubPageResponseCallback(ReadSubFragment frag, Context ctx) {
        super(ctx);
        fragment = frag;
    }

    @Override
    public void onError(VolleyError volleyError) {
        super.onError(volleyError);
        fragment.recyclerHandler.stopLoading();
    }

    @Override
    public void onSuccess(String s) {
        FFResponse response = JsonUtils.fromJson(s, new ReadItemPageTypeReference(this));
        if (response == null) {
            ToastUtils.showShort(fragment.activity, "请求服务器出错");
        } else {
            if ("error".equals(response.status)) {
                ToastUtils.showShort(fragment.activity, response.error);
            } else {
                if (((PageResponse) response.data).getResult() != null) {
                    // The page counters are written before addItems, so they already match the new
                    // page when the items are added.
                    fragment.recyclerHandler.totalPage = ((PageResponse) response.data).totalPage;
                    fragment.recyclerHandler.page = ((PageResponse) response.data).getPage();
                    fragment.recyclerHandler.addItems(((PageResponse) response.data).getResult());
                }
            }
        }
        fragment.recyclerHandler.stopLoading();
    }
}
