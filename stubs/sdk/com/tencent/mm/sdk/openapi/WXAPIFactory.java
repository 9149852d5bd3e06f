// Stand-in for the WeChat SDK's WXAPIFactory: a PayReq is answered, through the app's wxapi.WXPayEntryActivity, "not paid (user cancelled)"; only tests set paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
    /** Set by tests alone: the next payments answer ERR_OK. */
    public static boolean paid;

    public static IWXAPI createWXAPI(Context activity, String appId, boolean checkSignature) {
        final Context context = activity.getApplicationContext();
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                // True without contacting WeChat, unlike the SDK, which registers the app with the
                // WeChat client.
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                int type = intent.getIntExtra("_wxapi_command_type", 0);
                BaseResp resp = type == ConstantsAPI.COMMAND_PAY_BY_WX ? new PayResp()
                        : type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX ? new SendMessageToWX.Resp()
                        : type == ConstantsAPI.COMMAND_SENDAUTH ? new SendAuth.Resp() : null;
                if (resp == null) return false;
                resp.fromBundle(intent.getExtras());
                handler.onResp(resp);
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // Other requests give false here; the SDK's sendReq also sends sign-in and share
                // requests to WeChat.
                if (req.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) return false;
                PayResp resp = new PayResp();
                resp.errCode = paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
                Bundle extras = new Bundle();
                resp.toBundle(extras);
                context.startActivity(new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            }
        };
    }
}
