/*
 * Receives WeChat SDK results after a share or a login. onCreate builds an API object for
 * WxPayHelper.appId and hands it the launching intent, which delivers the result to onResp. A
 * successful share sets the share-success preference that UmengShareActivity.onResume turns into a
 * server report. A successful login stores the returned code under WX_CODE.
 */
package com.ixvira.athena.wxapi;

import android.os.Bundle;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.helper.AppPrefs;
import com.ixvira.seiya.util.PrefsUtils;
import com.ixvira.seiya.util.ToastUtils;
import com.ixvira.seiya.wechat.WxPayHelper;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
	private IWXAPI api;
	private PalaceApplication app;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (PalaceApplication)getApplicationContext();
		api = WXAPIFactory.createWXAPI(this, WxPayHelper.appId, false);
		api.handleIntent(getIntent(), this);
	}

	@Override
	public void onResp(com.tencent.mm.sdk.modelbase.BaseResp baseResp) {
        Class<?> clazz = baseResp.getClass();  
        
        // The class is compared exactly, so only these two response types are handled; any other
        // type just finishes.
        if(clazz.equals(SendMessageToWX.Resp.class)){  
            SendMessageToWX.Resp resp = (SendMessageToWX.Resp) baseResp;  
            switch (resp.errCode) {  
            case BaseResp.ErrCode.ERR_OK:  
            	ToastUtils.showShort(this, "分享成功");
            	AppPrefs.setShareSucc(app, true);
                break;  
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtils.showShort(this, "操作取消");
                break;
            default:
            	// Any other share error shows the SDK's error text.
            	ToastUtils.showShort(this, "授权出错，" + resp.errStr);
                break;  
            }  
        } else if (clazz.equals(SendAuth.Resp.class)) {
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            switch (baseResp.errCode) {
	            case BaseResp.ErrCode.ERR_OK:
	            	//保存相应的code 
	            	PrefsUtils.editAppPrefs(app).putString("WX_CODE", resp.code).commit();
	                break;  
	            // Denied and unknown auth errors show the same message with the numeric code.
	            case BaseResp.ErrCode.ERR_AUTH_DENIED:  
	            	ToastUtils.showShort(this, "授权出错，错误代码：" + baseResp.errCode);
	                break;  
	            case BaseResp.ErrCode.ERR_USER_CANCEL:  
	            	ToastUtils.showShort(this, "操作取消");
	                break;  
	            default:  
	            	ToastUtils.showShort(this, "授权出错，错误代码：" + baseResp.errCode);
	                break;  
	            }  
        	
        }
        // Reached for every response, so the activity closes once the result is handled.
        finish();
	}
	
}
