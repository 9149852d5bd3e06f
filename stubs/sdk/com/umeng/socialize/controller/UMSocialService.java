// Stand-in for the UMeng social SDK's UMSocialService: postShare reports a sent share (status 200) to the listener; a WeChat share is
// answered instead, as the WeChat client does, to the app's wxapi.WXEntryActivity (whose onResp takes it, so the listener hears nothing).
package com.umeng.socialize.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.BaseShareContent;

public class UMSocialService {
    public BaseShareContent shareContent;

    public SocializeConfig getConfig() {
        return SocializeConfig.getSocializeConfig();
    }

    public void setShareMedia(BaseShareContent content) {
        shareContent = content;
    }

    public void postShare(Context context, SHARE_MEDIA platform, SnsPostListener listener) {
        listener.onStart();
        if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            Bundle resp = new Bundle();
            new SendMessageToWX.Resp().toBundle(resp);
            context.startActivity(new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity")
                    .putExtras(resp).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }
        listener.onComplete(platform, 200, new SocializeEntity());
    }
}
