/*
 * Reads and writes flags in the app preferences obtained through PrefsUtils. Each setter commits
 * its edit before returning, so the matching getter sees the new value at once. Install time,
 * share and pay status, the current role id and the newcomer flag each have their own key, and
 * each read falls back to a default when its key is absent.
 */
package com.ixvira.athena.utils;

import android.content.SharedPreferences;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.seiya.util.PrefsUtils;

public class CacheUtils {

	public static final String APP_CACAHE_DIRNAME = "/webcache";
	
    private static final String CACHE_CURR_ID = "CURR_ID";
    public static final String CACHE_INSTALL_SAVE_TIME = "INSTALL_TIME";
    public static final String CACHE_SHARE_SUCC = "SHARE_SUCC";
    public static final String CACHE_PAY_SUCC = "PAY_SUCC";
    public static final String CACHE_NEWER = "NEWER";
    public static final String CACHE_SEARCH_HISTORY = "SEARCH_HISTORY";
    
    
    /**
     * Webview本地缓存
     * **/
    public static String getWebviewCacheDir(BaseActivity activity){
    	// The directory sits under the app's internal files folder, for example ".../files" +
    	// "/webcache".
    	return activity.getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
    }
    
	/**
	 * 是否首次安装，首次时记录安装时间
	 */
	public static boolean isFirstInstall(PalaceApplication context){
		// -1 marks a missing key. The first call stores the current time and returns true, so
		// every later call finds a non-negative value and returns false.
		Long installTime = PrefsUtils.getAppPrefs(context).getLong(CACHE_INSTALL_SAVE_TIME, -1);
		if (installTime < 0) {
			saveInstallTime(context);
			return true;
		}
		return false;
	}
	public static void saveInstallTime(PalaceApplication context){
		Long installTime = System.currentTimeMillis();
		SharedPreferences.Editor editor = PrefsUtils.editAppPrefs(context);
		editor.putLong(CACHE_INSTALL_SAVE_TIME, installTime);
		editor.commit();
	}
	
	public static boolean getShareStatus(PalaceApplication context){
		return PrefsUtils.getAppPrefs(context).getBoolean(CACHE_SHARE_SUCC, false);
	}
	public static void saveShareStatus(PalaceApplication context, boolean isSucc){
		SharedPreferences.Editor editor = PrefsUtils.editAppPrefs(context);
		// false removes the key instead of storing false, so getShareStatus falls back to its
		// default of false.
		if (isSucc) {
			editor.putBoolean(CACHE_SHARE_SUCC, isSucc);
		}else {
			editor.remove(CACHE_SHARE_SUCC);
		}
		editor.commit();
	}
	
	public static void savePayStatus(PalaceApplication context, boolean isSucc){
		SharedPreferences.Editor editor = PrefsUtils.editAppPrefs(context);
		if (isSucc) {
			editor.putBoolean(CACHE_PAY_SUCC, true);
		}else {
			editor.remove(CACHE_PAY_SUCC);
		}
		editor.commit();
	}
	
	public static boolean getPayStatus(PalaceApplication context){
		return PrefsUtils.getAppPrefs(context).getBoolean(CACHE_PAY_SUCC, false);
	}
	
	public static int getCurrentId(PalaceApplication context) {
		// Defaults to 1 until changeCurrentId has written a value.
		return PrefsUtils.getAppPrefs(context).getInt(CACHE_CURR_ID, 1);
	}
	
	public static void changeCurrentId(PalaceApplication context) {
		// Flips the in-memory role, turning 0 into 1 and any other value into 0, then saves it so
		// getCurrentId returns it later.
		context.currentRole = (context.currentRole==0 ?1:0);
		PrefsUtils.editAppPrefs(context).putInt(CACHE_CURR_ID, context.currentRole).commit();
	}
	
	public static boolean getIsNewer(PalaceApplication context) {
		return PrefsUtils.getAppPrefs(context).getBoolean(CACHE_NEWER, true);
	}
	
	public static void changeIsNewer(PalaceApplication context) {
		// One-way: no method here sets the flag back to true.
		PrefsUtils.editAppPrefs(context).putBoolean(CACHE_NEWER, false).commit();
	}
}
