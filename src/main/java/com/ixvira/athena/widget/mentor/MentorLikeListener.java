/*
 * Handles the reply to a follow or unfollow request from MentorMainPageActivity. On success it
 * flips mentor.like, copies it to favorited and redraws the favorite menu. A null or error reply
 * leaves both values as they were and shows a toast. The loading dialog is dismissed on every
 * path, network errors included.
 */
package com.ixvira.athena.widget.mentor;

import com.android.volley.VolleyError;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

import org.codehaus.jackson.type.TypeReference;

/**
 * Follow / unfollow reply. The mentor's like state flips only once the server confirms, and the
 * menu follows it.
 */
class MentorLikeListener extends BaseResponseListener {
    final MentorMainPageActivity activity;

    MentorLikeListener(MentorMainPageActivity activity) {
        // The base listener gets the application as its context.
        super(activity.application2);
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        activity.dismissLoading();
    }

    @Override
    public void onResponse(String s) {
        // The reply data is parsed as a plain string and not used; only the status matters.
        FFResponse<String> response = JsonUtils.fromJson(s, new TypeReference<FFResponse<String>>() {
        });
        if (response == null) {
            ToastUtils.showShort(activity.application2, "请求服务器出错");
        } else if ("error".equals(response.status)) {
            ToastUtils.showShort(activity.application2, response.error);
        } else {
            // The value is flipped locally rather than taken from the server, so two taps that
            // both succeed end where they began.
            activity.mentor.like = !activity.mentor.like;
            activity.favorited = activity.mentor.like;
            activity.updateFavoriteMenu();
        }
        // This runs outside the branches, so the dialog closes after a toast too.
        activity.dismissLoading();
    }
}
