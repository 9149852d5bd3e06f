/*
 * Fills the comment screen's paged list from server replies. A successful page sets page info and
 * appends its comments. A null, error or empty reply clears the list only on a fresh load, so a
 * failed later page keeps the rows already shown. Every path ends with closeLoading.
 */
package com.ixvira.athena.widget.read;

import android.content.Context;

import com.android.volley.VolleyError;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.service.PageResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

import java.util.List;

class ReadCommentListCallback extends BaseResponseListener {
    final ReadCommentActivity activity;

    ReadCommentListCallback(ReadCommentActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError volleyError) {
        super.onError(volleyError);
        // On a network failure the list records page 1 of 1 and receives a null list before
        // loading closes, whichever page was requested.
        activity.refreshList.setPageInfo(1, 1);
        activity.refreshList.addList(null);
        activity.refreshList.closeLoading();
    }

    @Override
    public void onSuccess(String s) {
        FFResponse response = JsonUtils.fromJson(s, new ReadCommentPageTypeRef(this));
        if (response == null) {
            if (activity.refreshList.isFresh) {
                activity.refreshList.delAll();
            }
            ToastUtils.showShort(activity.application2, "请求服务器出错");
        } else {
            if ("error".equals(response.status)) {
                if (activity.refreshList.isFresh) {
                    activity.refreshList.delAll();
                }
                ToastUtils.showShort(activity.application2, response.error);
            } else {
                List result = ((PageResponse) response.data).getResult();
                if ((result != null) && (result.size() > 0)) {
                    // Page and total come from the same reply object and are set before the rows
                    // are added.
                    int page = ((PageResponse) response.data).getPage();
                    activity.refreshList.setPageInfo(page, ((PageResponse) response.data).getTotalPage());
                    activity.refreshList.addList(result);
                } else {
                    // A null or empty result clears the list only on a fresh load.
                    if (activity.refreshList.isFresh) {
                        activity.refreshList.delAll();
                    }
                }
            }
        }
        activity.refreshList.closeLoading();
    }
}
