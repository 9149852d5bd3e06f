/*
 * Handles the reply to an avatar upload from UserInfoActivity. Only status "success" with a
 * non-empty URL in data updates the cached avatar, persists the session and shows the new image.
 * An unparsable body, an empty URL or any other status shows a failure toast.
 */
package com.ixvira.athena.widget.mine;

import android.net.Uri;
import android.text.TextUtils;

import com.ixvira.athena.helper.SessionPrefs;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

class UserAvatarUploadCallback extends BaseResponseListener {

    final UserInfoActivity activity;

    UserAvatarUploadCallback(UserInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        FFResponse<String> result = JsonUtils.fromJson(response, new UserAvatarUploadTypeReference(this));
        if (result == null) {
            ToastUtils.showShort(activity.application2, "修改头像失败");
        } else if ("success".equals(result.status)) {
            String remoteAvatar = result.data;
            // Null or empty data under status "success" still counts as failure, so the avatar is
            // never set to an empty URL.
            if (!TextUtils.isEmpty(remoteAvatar)) {
                activity.application2.userData.setAvatar(remoteAvatar);
                ToastUtils.showShort(activity.application2, "修改头像成功！");
                SessionPrefs.saveSession(activity.application2, null);
                activity.avatarView.setImageURI(Uri.parse(remoteAvatar));
            } else {
                ToastUtils.showShort(activity.application2, "修改头像失败");
            }
        } else {
            ToastUtils.showShort(activity.application2, "修改头像失败，" + result.error);
        }
    }

}
