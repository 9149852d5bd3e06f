/*
 * Starts a WeChat payment in two asynchronous steps that share the captured timestamp and partner
 * key through closures. The platform server is asked for the order parameters. Its JSON reply is
 * posted as XML to WeChat's unified-order API. A reply with a prepay id is turned into a signed
 * PayReq, which is sent through the shared SDK instance. initWechatInfo must run before pay,
 * because the app id is read from static state.
 */
package com.ixvira.seiya.wechat;

import android.app.Activity;
import android.text.TextUtils;

import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.service.VolleyListener;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.Md5Utils;
import com.ixvira.seiya.util.ToastUtils;
import com.ixvira.seiya.util.XmlUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.codehaus.jackson.type.TypeReference;

public class WechatPayUtil {
	public static String WX_APP_ID = null;
	public static String WX_APP_SECRECT = null;
	
	public static IWXAPI wxAPI = null;
	/**
	 * The instance is created and registered only once, so later calls return it whatever activity
	 * they pass.
	 */
	public static IWXAPI createWxApi(Activity act){
		if(wxAPI==null){
			wxAPI = WXAPIFactory.createWXAPI(act, WX_APP_ID, false);
			wxAPI.registerApp(WX_APP_ID);
		}
		return wxAPI;
	}
	
	public static void initWechatInfo(String appId,String secrect){
		WX_APP_ID = appId;
		WX_APP_SECRECT = secrect;
	}
	
	/**
	 * 调起微信支付
	 * @param orderSN 平台订单号
	 * @param orderDesc 订单描述
	 * @param totalFee 订单总价 单位分
	 * @param act 当前app的Activity
	 */
	public static void pay(String orderSN,String orderDesc,int totalFee,Activity act){
		// Whole seconds are taken when pay is called, not when WeChat replies; for example,
		// 12345678 ms becomes 12345.
		final long timeStamp = (long)(System.currentTimeMillis()/1000);
		WechatService.getPackageArgs(orderSN, orderDesc, totalFee, new VolleyListener() {// 平台接口调接口
			
			@Override
			public void onResponse(String result) {
				FFResponse<Map<String, Object>> preRes = JsonUtils.fromJson(result, new TypeReference<FFResponse<Map<String,Object>>>() {});
				Map<String, Object> wxOrder = preRes.data;
				// Taking the key out of the map keeps it out of the XML sent to WeChat, but it is
				// still kept for the signature below.
				final String partnerKey = (String)wxOrder.remove("partner_key");
				WechatService.getWechatOrder(wxOrder, new VolleyListener(act) {//微信提交订单接口
					
					@Override
					public void onResponse(String result) {
						Map<String,String> map = XmlUtils.toMap(result);
						
						// A reply with no prepay id stops the flow, and the toast shows WeChat's
						// error description.
						if(map==null || TextUtils.isEmpty(map.get("prepay_id"))){
							ToastUtils.showShort(act, "调起支付错误："+(map == null ? null : map.get("err_code_des")));
						}else{//开始调起微信支付
							PayReq req = new PayReq();
				    		req.appId = WX_APP_ID;
				    		req.prepayId = map.get("prepay_id");
				    		req.partnerId = map.get("mch_id");
				    		req.packageValue = "Sign=WXPay";
				    		req.nonceStr =  map.get("nonce_str");
				    		req.timeStamp =  String.valueOf(timeStamp);

				    		// The entries stay in ascending name order, with the partner key added
				    		// last.
				    		List<NameValuePair> signParams = new LinkedList<NameValuePair>();
				    		signParams.add(new BasicNameValuePair("appid", req.appId));
				    		signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
				    		signParams.add(new BasicNameValuePair("package", req.packageValue));
				    		signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
				    		signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
				    		signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
					    	signParams.add(new BasicNameValuePair("key", partnerKey));
					    	req.sign = Md5Utils.signParams(signParams);

					    	createWxApi(act).sendReq(req);
						}
					}
				});
				
			}
		});
	}
}
