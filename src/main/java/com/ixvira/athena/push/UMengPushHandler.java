/*
 * Handles Umeng notification custom-action clicks. After the default handling it stores the
 * Context statically and sends pushMessage.custom to PalaceApplication's handler with what 2, the
 * code MiReceiver uses for its clicks.
 */
package com.ixvira.athena.push;

import android.content.Context;
import android.os.Message;

import com.ixvira.athena.PalaceApplication;
import com.umeng.message.UmengNotificationClickHandler;

public class UMengPushHandler extends UmengNotificationClickHandler{
    public static Context context;
        @Override
        public void dealWithCustomAction(Context context, com.umeng.message.entity.UMessage pushMessage){
            super.dealWithCustomAction(context, pushMessage);

            UMengPushHandler.context = context;
            Message msg = Message.obtain();
            msg.what = 2;

            msg.obj = pushMessage.custom;
            PalaceApplication.getMessageHandler().sendMessage(msg);
    }

}
