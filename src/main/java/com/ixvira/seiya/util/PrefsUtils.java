/*
 * Gives access to one cached SharedPreferences instance and reads login values from it.
 */
package com.ixvira.seiya.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvira.seiya.QijiApplication;

public class PrefsUtils {
	/**
	 * Set by whichever getter runs first, and later calls return it whatever file name or app they
	 * pass.
	 */
	private static SharedPreferences prefs = null;

	/**
	 * get shared preference
	 */
	public static SharedPreferences getPrefs(Context context, String filename) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		}
		return prefs;
	}
	
	public static SharedPreferences getAppPrefs(QijiApplication app){
		if(prefs == null){
			prefs = app.getSharedPreferences(app.prefsName, Context.MODE_PRIVATE);
		}
		return prefs;
	}
	
	public static String getSessionId(QijiApplication app){
		// Empty string when no session is stored.
		return getAppPrefs(app).getString("LOGIN_SESSION_ID", "");
	}
	
	public static SharedPreferences.Editor editAppPrefs(QijiApplication app){
		return getAppPrefs(app).edit();
	}
	
	public static long getLoginTime(QijiApplication app){
		// -1 means no login time was ever saved.
		return getAppPrefs(app).getLong("LOGIN_TIME", -1);
	}
			
}
