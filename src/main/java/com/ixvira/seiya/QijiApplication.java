package com.ixvira.seiya;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.ixvira.seiya.log.LogReporter;

import java.util.Locale;

public class QijiApplication extends Application{
	public int userId;
	public String channel;
	public String versionName;
	public String token;
	public String pushToken;
	public String osType;
	public String packageName;
	public String prefsName;
	public long loginTime;
	/*
	 * Device information
	 */
	public int screenWidth = 0;
	public int screenHeight = 0;
	public String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.CHINA);
	public String deviceModel = Build.MODEL.toLowerCase(Locale.CHINA);
	public final static String osRelease = Build.VERSION.RELEASE;
	public String deviceId;
	public String deviceKey;
	public String network;

	public String baseUrl;
	/** Host of the file server that takes the interview answers. */
	public String fileHost;
	public String uuid;
	public boolean debugMode;
	public int versionCode;

	public boolean isLoggedIn(){
		// Logged in means both a positive user ID and a non-null token; either alone is not
		// enough.
		return this.userId > 0 && this.token != null;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	public void initScreenSize(WindowManager windowManager){
		// The size is measured only once; later calls keep the stored values unless a dimension is
		// still zero or negative.
		if(screenWidth <= 0 || screenHeight <= 0){
			Display display = windowManager.getDefaultDisplay();
			// Display.getSize is missing before API 13, so older devices use the deprecated width
			// and height getters.
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2){
				screenWidth = display.getWidth();
				screenHeight = display.getHeight();
			} else {
				Point point = new Point();
				display.getSize(point);
				screenWidth = point.x;
				screenHeight = point.y;
			}
			
			// Called only after both dimensions are assigned, and only on the call that measured
			// them.
			LogReporter.buildDeviceInfo(this);
		}
	}

	public void initDeviceId() {
		try{
			TelephonyManager tm = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
			try{
				deviceId = tm.getDeviceId();
			}catch(Exception ex){
				ex.printStackTrace();
			}
			WifiManager wm = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			String mac = wm.getConnectionInfo().getMacAddress();
			// The fallback order is telephony device ID, then Wi-Fi MAC, then Android ID. Android 6
			// and later give every app the same placeholder MAC, which names no device.
			if(TextUtils.isEmpty(deviceId) && !"02:00:00:00:00:00".equals(mac))
				deviceId = mac;
			// fall back to the Android ID
			if(TextUtils.isEmpty(deviceId)){
				deviceId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
			}
			
		}catch(Exception ex){
			ex.printStackTrace();
		}
		// This runs even when a lookup threw, so deviceId can be null, giving
		// "<maker>_<model>_null".
		deviceKey = this.manufacturer + "_" + this.deviceModel +"_"+ deviceId;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Sets deviceId and deviceKey before any later code reads them.
		initDeviceId();
	}		

}
