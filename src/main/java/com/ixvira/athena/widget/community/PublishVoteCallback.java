/*
 * Handles the server reply to publishing a vote post. Network failures, unparseable bodies and an
 * "error" status dismiss progress; the last two also show a toast. On success, if the returned
 * item asks to be shared, a missing nick and module name are filled from the current user and the
 * activity. Its id is then saved as the pending share id, and a share flow starts that finishes
 * the activity through ShareCompleteListener. Otherwise the activity finishes at once with
 * RESULT_OK.
 */
package com.ixvira.athena.widget.community;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.ixvira.athena.helper.AppPrefs;
import com.ixvira.athena.model.CommunityItemData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

class PublishVoteCallback extends BaseResponseListener {
    final CommunityAddVoteActivity activity;

    PublishVoteCallback(CommunityAddVoteActivity activity, final Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(VolleyError error) {
        super.onFailure(error);
        activity.dismissProgress();
    }

    @Override
    public void onSuccess(String body) {
        FFResponse<CommunityItemData> response = JsonUtils.fromJson(body, new CommunityItemResponseType(this));
        if (response == null) {
            ToastUtils.showShort(activity.application2, "请求服务器出错");
            activity.dismissProgress();
        } else {
            // Only the literal "error" status counts as failure; any other status, including null,
            // takes the success path.
            if ("error".equals(response.status)) {
                ToastUtils.showShort(activity.application2, response.error);
                activity.dismissProgress();
            } else {
                ToastUtils.showShort(activity.application2, "发布成功");
                activity.dismissProgress();
                if (response.data != null) {
                    CommunityItemData data = response.data;
                    if (data.isNeedShare()) {
                        if(TextUtils.isEmpty(data.getNick()) && activity.application2.userData != null)
                            data.setNick(activity.application2.userData.nick);
                        if (TextUtils.isEmpty(data.getModuleName()))
                            data.setModuleName(activity.moduleName);
                        // The id stays saved until the share completes, and ShareCompleteListener
                        // then resets it to -1.
                        AppPrefs.setShareId(activity.application2, data.getId());
                        new CommunityShareUtils(activity, data, new ShareCompleteListener(this));
                    } else {
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                } else {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            }
        }
    }
}
