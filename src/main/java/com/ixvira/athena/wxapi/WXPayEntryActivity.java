/*
 * Receives WeChat payment results. The API from WxPayHelper parses the launching intent in
 * onCreate, and any later intent in onNewIntent, then calls back onResp. Only pay responses are
 * acted on; success shows a toast and sets the pay-success preference.
 */
package com.ixvira.athena.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.helper.AppPrefs;
import com.ixvira.seiya.util.ToastUtils;
import com.ixvira.seiya.wechat.WxPayHelper;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private IWXAPI api;
	private PalaceApplication app;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
        api = WxPayHelper.getApi(this);
        api.handleIntent(getIntent(), this);
        app = (PalaceApplication)getApplicationContext();
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent current for the reused activity before the new result is
		// parsed.
		setIntent(intent);
        api.handleIntent(intent, this);
	}


	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Responses of other command types are ignored here.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			PayResp payResp =  (PayResp)resp;
            switch (payResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
            	ToastUtils.showShort(this, "支付成功");
            	AppPrefs.setPaySucc(app, true);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
            	ToastUtils.showShort(this, "支付取消");
                break;
            default:
            	ToastUtils.showShort(this, "支付失败");
                break;
            }		
            // Only pay responses close the activity; other response types leave it open.
            finish();
		}
	}
}
