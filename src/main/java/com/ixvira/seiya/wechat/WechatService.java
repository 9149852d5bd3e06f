/*
 * Sends the HTTP requests for the payment flow through the shared request queue. It also splits
 * query-style strings into maps.
 */
package com.ixvira.seiya.wechat;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.ixvira.seiya.service.BaseService;
import com.ixvira.seiya.service.VolleyListener;
import com.ixvira.seiya.util.XmlUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class WechatService extends BaseService {
	/**
	 * 根据平台订单号获取微信支付必要参数。
	 * @param orderSN 平台订单号，返回商户的订单号
	 * @param orderDesc 订单描述
	 * @param totalFee 订单价格 单位分
	 * @param listener 回调函数
	 */
	@SuppressLint("DefaultLocale")
	public static void getPackageArgs(String orderSN,String orderDesc,int totalFee,VolleyListener listener){
		Map<String, String> packageArgs = new HashMap<String, String>();
		try {
			// If encoding throws, the title is left out and the request is still sent.
			packageArgs.put("title", URLEncoder.encode(orderDesc, "UTF-8"));
		} catch (Exception e) {
		}
		packageArgs.put("tradeSn", orderSN);
		packageArgs.put("fee", String.valueOf(totalFee));
		
		doGet("pay_callback", packageArgs, listener, "pay_param");
		return ;
	}
	
	/**
	 * 获取微信预支付订单参数
	 * @param params 平台获取的订单参数
	 * @param listener
	 */
	public static void getWechatOrder(Map<String,Object> params,VolleyListener listener){
		// The map is turned into an XML body and posted through the XMLRequest path instead of a
		// form request.
		doXMLPost(WxPayApi.UNIFIED_ORDER_API,XmlUtils.toXml(params),listener);
	}
	
	protected static void doXMLPost(String url,final String body,VolleyListener listener){//处理微信支付专属post请求
		XMLRequest xmlReq = new XMLRequest(url, body, listener, false);
		queue.add(xmlReq);
	}
	
	/**
	 * Takes the text after the first "?" (or the whole string) and splits it into pairs. Only
	 * segments longer than two characters are kept, and values may contain "=". For example,
	 * "pay?id=12&ok=&k" gives id→12 and ok→"", and k is skipped. A later duplicate name overwrites
	 * an earlier one.
	 */
	public static Map<String,String> getMapFromUrl(String string){
		if(TextUtils.isEmpty(string)){
			return null;
		}
		Map<String,String> map = new HashMap<String, String>();
		String[] tmpMonules = null;
		String[] modules = null;
		if(string.indexOf("?")>=0){
			tmpMonules = string.split("\\?");
			modules = tmpMonules[1].split("&");
		}else{
			modules = string.split("&");
		}
		String[] tmp = null;
		for(String str:modules){
			if(str.length()>2){
				tmp = str.split("=", 2);
				map.put(tmp[0], tmp.length > 1 ? tmp[1] : "");
			}
		}
		return map;
	}
	
	/**
	 * The parameters are attached to the request object before it is queued.
	 */
	private static void doUrlGet(String url,Map<String,String> params,VolleyListener listener){
		MyStringRequest req = new MyStringRequest(url, 0, listener);
		req.params = params;
		queue.add(req);
	}
}
