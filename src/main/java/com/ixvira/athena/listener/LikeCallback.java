/*
 * Handles the reply to a like request made by ToggleClickHandler.likeItem and reports every
 * outcome through showResult.
 */
package com.ixvira.athena.listener;

import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;

class LikeCallback extends BaseResponseListener {
    final ToggleClickHandler owner;
    final ImageView iconView;
    final Object item;

    LikeCallback(ToggleClickHandler owner, ImageView iconView, Object item) {
        this.owner = owner;
        this.iconView = iconView;
        this.item = item;
    }

    @Override
    public void onError(VolleyError volleyError) {
        // A network error reports 不成功, which showResult counts as failure.
        super.onError(volleyError);
        owner.showResult("不成功", iconView);
    }

    @Override
    public void onResponse(String s) {
        // An empty body fails; status error shows the server's error text; any other status counts
        // as success, so the item is marked liked, the target gets likeIcon and 成功 makes
        // showResult call onSuccess.
        if (!TextUtils.isEmpty(s)) {
            FFResponse<String> response = JsonUtils.fromJson(s, new LikeResponseType(this));
            if ("error".equals(response.status)) {
                owner.showResult("错误内容：" + response.error, iconView);
            } else {
                owner.onLiked(item);
                iconView.setImageResource(owner.likeIcon);
                owner.showResult("成功", iconView);
            }
        } else {
            owner.showResult("返回信息为空，不成功", iconView);
        }
    }
}
