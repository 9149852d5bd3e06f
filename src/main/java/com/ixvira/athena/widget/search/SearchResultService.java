/*
 * Handles each search page response by parsing the JSON into FFResponse<ReadListData> and updating
 * SearchActivity's result list. A parse failure or an "error" status shows a toast instead.
 */
package com.ixvira.athena.widget.search;

import android.content.Context;

import com.ixvira.athena.model.ReadItemData;
import com.ixvira.athena.model.ReadListData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

import java.util.List;

class SearchResultService extends BaseResponseListener {
    final SearchActivity owner;

    SearchResultService(SearchActivity owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        FFResponse<ReadListData> res = JsonUtils.fromJson(response,
              new SearchResponseType(this));

        // A null parse result shows a fixed server-error message.
        if (res == null) {
            ToastUtils.showShort(owner.application2, "请求服务器出错");

        } else if ("error".equals(res.status)) {
            ToastUtils.showShort(owner.application2, res.error);
        } else {
            List<ReadItemData> list = res.data.getResult();
            if (list != null && list.size() > 0) {
                int page = res.data.getPage();
                int totalPage = res.data.getTotalPage();
                // Page info comes from the response itself and is set before the rows are
                // appended.
                owner.resultList.setPageInfo(page, totalPage);
                owner.resultList.addList(list);
            } else {
                // An empty result list clears the rows only on a fresh search.
                if (owner.resultList.isFresh) {
                    owner.resultList.delAll();
                }
            }
        }
        // Every branch reaches this line, so the loading indicator also closes after errors.
        owner.resultList.closeLoading();
    }
}
