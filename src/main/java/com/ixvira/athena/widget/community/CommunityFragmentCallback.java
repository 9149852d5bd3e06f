/*
 * Turns the server's module groups into the flat list that the community fragment shows. Each
 * group becomes a title item with id -1, followed by that group's modules, and the whole list
 * counts as a single page. A parse failure or an error status clears the list only during a
 * refresh, while a success with no data clears it in every case. Every path ends by closing the
 * loading state.
 */
package com.ixvira.athena.widget.community;

import android.content.Context;

import com.android.volley.VolleyError;
import com.ixvira.athena.model.CommunityFragmentItemData;
import com.ixvira.athena.model.CommunityModuleData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class CommunityFragmentCallback extends BaseResponseListener {

    final CommunityFragment fragment;

    CommunityFragmentCallback(CommunityFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError mError) {
        super.onError(mError);
        fragment.refreshList.setPageInfo(1, 1);
        fragment.refreshList.addList(null);
        fragment.refreshList.closeLoading();
    }

    @Override
    public void onResponse(String s) {
        FFResponse<List<CommunityModuleData>> mResponse = JsonUtils.fromJson(s, new CommunityModulesResponseType(this));
        if (mResponse == null) {
            if (fragment.refreshList.isFresh)
                fragment.refreshList.delAll();
            ToastUtils.showShort(fragment.application, "请求服务器出错");
        } else if ("error".equals(mResponse.status)) {
            if (fragment.refreshList.isFresh)
                fragment.refreshList.delAll();
            ToastUtils.showShort(fragment.application, mResponse.error);
        } else {
            List<CommunityModuleData> list = mResponse.data;
            if (list != null) {
                // All groups arrive in one reply, so paging is fixed at page 1 of 1.
                fragment.refreshList.setPageInfo(1, 1);
                int size = list.size();
                List<CommunityFragmentItemData> result = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    CommunityModuleData moduleData = list.get(i);

                    // 分组标题项，id为-1
                    CommunityFragmentItemData title = new CommunityFragmentItemData();
                    title.setName(moduleData.getName());
                    // The id -1 marks a title row: the adapter picks the title layout for ids
                    // below 0, and the click listener opens nothing for them.
                    title.setId(-1);

                    result.add(title);
                    // Groups A with modules m1 and m2 and B with module m3 become A's title, m1,
                    // m2, B's title, m3.
                    result.addAll(moduleData.getModules());
                }
                fragment.refreshList.addList(result);
            } else {
                fragment.refreshList.delAll();
            }
        }
        fragment.refreshList.closeLoading();
    }
}
