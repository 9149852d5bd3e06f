/*
 * Handles the reply to an unlike request made by ToggleClickHandler.unlikeItem, in the same way as
 * LikeCallback but with unlike texts.
 */
package com.ixvira.athena.listener;

import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;

class UnlikeCallback extends BaseResponseListener {
    final ToggleClickHandler owner;
    final ImageView iconView;
    final Object item;

    UnlikeCallback(ToggleClickHandler owner, ImageView iconView, Object item) {
        this.owner = owner;
        this.iconView = iconView;
        this.item = item;
    }

    @Override
    public void onError(VolleyError volleyError) {
        // A network error reports 取消不成功, a failure text for showResult.
        super.onError(volleyError);
        owner.showResult("取消不成功", iconView);
    }

    @Override
    public void onResponse(String s) {
        // An empty body or status error fails; any other status calls onUnliked, sets unlikeIcon
        // and passes 已取消, the only text besides 成功 that showResult counts as success.
        if (!TextUtils.isEmpty(s)) {
            FFResponse<String> response = JsonUtils.fromJson(s, new UnlikeResponseType(this));
            if ("error".equals(response.status)) {
                owner.showResult("不好意思," + response.error + ",取消失败", iconView);
            } else {
                owner.onUnliked(item);
                iconView.setImageResource(owner.unlikeIcon);
                owner.showResult("已取消", iconView);
            }
        } else {
            owner.showResult("返回信息为空，取消不成功", iconView);
        }
    }
}
