/*
 * Applies one page of the home reading list to the panel. A parsed, non-error reply with a result
 * list sets page and total pages, then appends the rows. A null reply or status "error" shows a
 * toast on the panel's activity. On every reply path the list's loading state is closed.
 */
package com.ixvira.athena.widget.read;

import android.content.Context;

import com.ixvira.athena.model.ReadItemData;
import com.ixvira.athena.model.ReadListData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

import java.util.List;

class ReadListResponseCallback extends BaseResponseListener {
    final ReadListPanel fragment;

    ReadListResponseCallback(ReadListPanel frag, Context ctx) {
        super(ctx);
        fragment = frag;
    }

    @Override
    public void onSuccess(String s) {
        FFResponse response = JsonUtils.fromJson(s, new ReadListTypeReference(this));
        if (response == null) {
            ToastUtils.showShort(fragment.activity, "请求服务器出错");
        } else {
            if ("error".equals(response.status)) {
                ToastUtils.showShort(fragment.activity, response.error);
            } else {
                List<ReadItemData> result = ((ReadListData) response.data).getResult();
                // Only a null result is skipped; an empty list still updates page info and is
                // passed to addList.
                if (result != null) {
                    int page = ((ReadListData) response.data).getPage();
                    int totalPage = ((ReadListData) response.data).getTotalPage();
                    fragment.refreshList.setPageInfo(page, totalPage);
                    fragment.refreshList.addList(result);
                }
            }
        }
        fragment.refreshList.closeLoading();
    }
}
