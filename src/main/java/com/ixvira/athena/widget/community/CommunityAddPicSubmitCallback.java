/*
 * Handles the server reply to publishing a picture post, parsed with CommunityItemTypeRef. Every
 * outcome, including a network failure, dismisses the progress dialog. An error status or an
 * unparsable reply shows a toast and keeps the screen open. On success the screen either finishes
 * with RESULT_OK or, when the post asks to be shared, starts the share flow, and
 * CommunityShareCallback finishes the screen later.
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

class CommunityAddPicSubmitCallback extends BaseResponseListener {
    final CommunityAddPicActivity activity;

    CommunityAddPicSubmitCallback(CommunityAddPicActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(VolleyError volleyError) {
        super.onFailure(volleyError);
        activity.dismissProgress();
    }

    @Override
    public void onSuccess(String string) {
        FFResponse<CommunityItemData> response = JsonUtils.fromJson(string, new CommunityItemTypeRef(this));

        if (response == null) {
            ToastUtils.showShort(activity.application2, "请求服务器出错");
            activity.dismissProgress();
        } else {
            if ("error".equals(response.status)) {
                activity.dismissProgress();
                ToastUtils.showShort(activity.application2, response.error);
            } else {
                ToastUtils.showShort(activity.application2, "发布成功");
                activity.dismissProgress();

                if (response.data != null) {
                    CommunityItemData baseData = response.data;
                    if (baseData.isNeedShare()) {
                        // A missing nick or module name is filled from the signed-in user and from
                        // the activity, so the shared content has them. The nick fill is skipped
                        // when no user data is loaded.
                        if (TextUtils.isEmpty(baseData.getNick()) && activity.application2.userData != null) {
                            baseData.setNick(activity.application2.userData.nick);
                        }

                        if (TextUtils.isEmpty(baseData.getModuleName())) {
                            baseData.setModuleName(activity.moduleName);
                        }

                        //分享
                        AppPrefs.setShareId(activity.application2, baseData.getId());

                        // The post id was stored as the share id before sharing.
                        // CommunityAddPicHandler reports it and CommunityShareCallback resets it
                        // to -1.
                        new CommunityShareUtils(activity, baseData, new CommunityShareCallback(this));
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
