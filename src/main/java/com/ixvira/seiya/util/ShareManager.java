/*
 * Sets up Umeng social sharing once, with Sina, WeChat friends and circle, QQ and QZone handlers,
 * and configures Umeng analytics for the app.
 */
package com.ixvira.seiya.util;

import android.app.Activity;

import com.ixvira.seiya.QijiApplication;
import com.ixvira.seiya.wechat.WxPayHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

public class ShareManager {
	public static String qqAppId = "YOUR_QQ_APP_ID";
	public static String qqAppKey = "YOUR_QQ_APP_KEY";
	
	public static UMSocialService socialService;
	public static void initShare(Activity activity){
		// Only the first call registers handlers, and later activities reuse them.
		if(socialService == null){
			socialService = UMServiceFactory.getUMSocialService("com.umeng.share");		
			socialService.getConfig().closeToast();
			socialService.getConfig().setSsoHandler(new SinaSsoHandler());
			// Both WeChat handlers share the credentials from WxPayHelper, and only the second is
			// switched to the circle target.
			UMWXHandler wxFriendsHandler = new UMWXHandler(activity,WxPayHelper.appId,WxPayHelper.appSecret);
			wxFriendsHandler.addToSocialSDK();
			UMWXHandler wxCircleHandler = new UMWXHandler(activity,WxPayHelper.appId,WxPayHelper.appSecret);
			wxCircleHandler.setToCircle(true);
			wxCircleHandler.addToSocialSDK();
			// QQ and QZone use the same app ID and key.
			new UMQQSsoHandler(activity, qqAppId, qqAppKey).addToSocialSDK();
			new QZoneSsoHandler(activity, qqAppId, qqAppKey).addToSocialSDK();
		}
	}

	public static void configAnalytics(boolean isDebug,QijiApplication app){
		MobclickAgent.setDebugMode(isDebug);
		// Automatic activity duration tracking is turned off, and the online configuration is then
		// fetched for the app.
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.updateOnlineConfig(app);
	}
}
