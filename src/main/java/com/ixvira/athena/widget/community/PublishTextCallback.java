/*
 * Handles the server reply to publishing a text post. It parses the reply with PublishResponseType
 * and dismisses the progress dialog on every outcome. It shows an error toast for a null parse or
 * an "error" status. On success with data that needs sharing, it fills in missing share fields,
 * saves the share id and starts the share flow. Otherwise it returns RESULT_OK and closes the
 * activity.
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

class PublishTextCallback extends BaseResponseListener {

    @Override
    public void handleError(VolleyError error) {
        // The error path also dismisses the dialog, so a failed request does not leave the screen
        // blocked.
        super.handleError(error);
        activity.dismissProgress();
    }

    PublishTextCallback(CommunityAddTextActivity owner, Context context) {
        super(context);
        activity = owner;
    }

    @Override
    public void handleResponse(String content) {
        FFResponse<CommunityItemData> httpResponse = JsonUtils.fromJson(content, new PublishResponseType(this));
        
        // A null result means the body could not be parsed into the expected type.
        if(httpResponse == null){
            ToastUtils.showShort(activity.application2, "请求服务器出错");
            activity.dismissProgress();
        } else if("error".equals(httpResponse.status)){
            ToastUtils.showShort(activity.application2, httpResponse.error);
            activity.dismissProgress();
        } else {
            ToastUtils.showShort(activity.application2, "发布成功");
            activity.dismissProgress();
            if(httpResponse.data != null){
                CommunityItemData tempData = httpResponse.data;
                if(tempData.isNeedShare()){
                    // Missing nick and module name are filled from the logged-in user and the
                    // activity, so the share content is complete before it is handed on.
                    if(TextUtils.isEmpty(tempData.getNick())){
                        if(activity.application2.userData != null){
                            tempData.setNick(activity.application2.userData.nick);
                        }
                    }
                    if(TextUtils.isEmpty(tempData.getModuleName())){
                        tempData.setModuleName(activity.moduleName);
                    }
                    // The saved id is the one CommunityAddTextHandler reports on message 0, and
                    // ShareCompleteCallback clears it after the share.
                    AppPrefs.setShareId(activity.application2, tempData.getId());
                    new CommunityShareUtils(activity, tempData, new ShareCompleteCallback(this));
                } else {
                    // Without a share, the activity returns RESULT_OK at once. In the share branch
                    // this happens later, in ShareCompleteCallback.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            } else {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }
    }
    
    final CommunityAddTextActivity activity;

}
