/*
 * Applies the vote reply to the VoteLayout and hides its loading state on failure and on every
 * reply. Null or error replies only show a toast.
 */
package com.ixvira.athena.widget.community;

import android.content.Context;

import com.android.volley.VolleyError;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

class VoteResponseCallback extends BaseResponseListener {

    final VoteLayout layout;

    VoteResponseCallback(final VoteLayout layout, Context context){
        super(context);
        this.layout = layout;
    }

    @Override
    public void onFailure(VolleyError volleyError) {
        super.onFailure(volleyError);
        layout.hideLoading();
    }

    @Override
    public void onSuccess(String string) {
        FFResponse<String> ffResponse = JsonUtils.fromJson(string, new VoteResponseTypeRef(this));

        if(ffResponse == null){
            ToastUtils.showShort(layout.activity, "请求服务器出错");
        }else{
            if("error".equals(ffResponse.status)){
                ToastUtils.showShort(layout.activity, ffResponse.error);
            }else{
                ToastUtils.showShort(layout.activity, "投票成功");
                // Success increments the count at the index chosen by the click listener: votes
                // 3,5 with index 1 become 3,6. It then sets hasVote so later taps are ignored,
                // redraws the layout and passes the counts to any vote listener.
                layout.votes[layout.selectedIndex]++;

                layout.hasVote = true;
                layout.refreshViews();
                layout.invalidate();

                if(layout.voteListener != null){
                    layout.voteListener.onVoted(layout.votes, layout.selectedIndex);
                }
            }
        }
        layout.hideLoading();
    }
}
