/*
 * Keeps the signed-in user, the push client token, pending push payload, the message count and a
 * running flag in shared preferences, with storage access inherited from PrefsUtils. cacheUser
 * writes the user JSON, login time and session id and mirrors them on PalaceApplication fields;
 * removeUser clears the same three keys and resets those fields. getUserData reads the JSON back,
 * so it sees only what the last cacheUser or removeUser left. All writes use commit, so the values
 * are on disk when each method returns.
 */
package com.ixvira.athena.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Button;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.athena.model.UserData;
import com.ixvira.seiya.QijiApplication;
import com.ixvira.seiya.log.LogReporter;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.PrefsUtils;

/**
 * Static helpers for the login session, push tokens and flags kept in shared preferences, with
 * storage access inherited from PrefsUtils.
 */
public class UserUtils extends PrefsUtils {

	public static final String CACHE_KEY_CID = "palace_cid";
	/**
	 * Written by cacheUser as the JSON of context.userData and read back by getUserData;
	 * removeUser deletes it.
	 */
	public static final String CACHE_KEY_USER_INFO = "palace_user_info";
	/**
	 * Read with a default of 0, so a count that was never cached reads as zero.
	 */
	public static final String CACHE_MESSAGE_COUNT = "palace_message_count";

	/**
	 * Only acts when the state actually changes, so the background always matches the enabled
	 * state; disableButton is its mirror with the gray background.
	 */
	public static void enableButton(Button button) {
		if (!button.isEnabled()) {
			button.setBackgroundResource(R.drawable.btn_bg);
			button.setEnabled(true);
		}
	}

	public static void disableButton(Button button) {
		if (button.isEnabled()) {
			button.setBackgroundResource(R.drawable.btn_bg_gray);
			button.setEnabled(false);
		}
	}

	/**
	 * Sets userData first because the two-argument overload reads context.userData.id; userData
	 * must therefore be non-null.
	 */
	public static void cacheUser(PalaceApplication context, UserData userData,
			String loginToken) {
		context.userData = userData;
		cacheUser(context, loginToken);
	}

	/**
	 * Needs context.userData already set. A null loginToken keeps the previous token in memory and
	 * in prefs and only refreshes the user JSON and login time, so this also serves to re-save an
	 * updated profile.
	 */
	public static void cacheUser(PalaceApplication context, String loginToken) {
		context.loginTime = System.currentTimeMillis();
		context.userId = context.userData.id;
		SharedPreferences.Editor editor = editAppPrefs(context);
		if (loginToken != null) {
			context.token = loginToken;
			editor.putString("LOGIN_SESSION_ID", loginToken);
		}
		editor.putString(CACHE_KEY_USER_INFO,
				JsonUtils.toJson(context.userData))
				.putLong("LOGIN_TIME",
						context.loginTime).commit();
		LogReporter.buildDeviceInfo(context);
	}

	/**
	 * userId becomes -1 as the signed-out value; LogReporter.buildDeviceInfo runs after the state
	 * change here just as in cacheUser.
	 */
	public static void removeUser(PalaceApplication context) {
		editAppPrefs(context).remove(CACHE_KEY_USER_INFO)
				.remove("LOGIN_TIME")
				.remove("LOGIN_SESSION_ID").commit();
		context.userData = null;
		context.userId = -1;
		context.token = null;
		LogReporter.buildDeviceInfo(context);
	}

	/**
	 * Returns null when nothing is cached, including after removeUser. Otherwise it returns
	 * whatever JsonUtils parses.
	 */
	public static UserData getUserData(PalaceApplication context) {
		// The "" default turns a missing key into an empty string, which the next check maps to
		// null.
		String userInfoStr = getAppPrefs(context).getString(
				CACHE_KEY_USER_INFO, "");
		if (TextUtils.isEmpty(userInfoStr)) {
			return null;
		} else {
			return JsonUtils.fromJson(userInfoStr, UserData.class);
		}
	}

	//友盟推送是否打开通知状态
	public static boolean isPushMsg(PalaceApplication context){
		// Defaults to true, so notifications count as on until the flag is explicitly stored as
		// false.
		return getAppPrefs(context).getBoolean("umeng_auto_push", true);
	}
	// 保存getui客户端cid
	public static void cacheGeTuiClientToken(PalaceApplication context,
			String cid) {
		SharedPreferences.Editor editor = editAppPrefs(context);
		// A null or empty cid changes neither pushToken nor the stored value, so an earlier token
		// survives.
		if (!TextUtils.isEmpty(cid)) {
			context.pushToken = cid;
			editor.putString("GETUI_CLIENT_TOKEN", cid)
					.commit();
		}
	}
	
	public static String getGetuiClientToken(QijiApplication context) {

		// Returns null when no token was ever cached.
		return getAppPrefs(context).getString(
				"GETUI_CLIENT_TOKEN", null);
	}

	// 保存透传数据
	public static void cacheGetuiPayLoad(PalaceApplication context,
			String payload) {
		SharedPreferences.Editor editor = editAppPrefs(context);
		if (!TextUtils.isEmpty(payload)) {
			editor.putString("GETUI_PAYLOAD", payload)
					.commit();
		}
	}

	// 获取透传数据
	public static String getGetuiPayLoad(QijiApplication context) {
		// Returns "" rather than null when nothing is stored, unlike the client token above.
		return getAppPrefs(context).getString(
				"GETUI_PAYLOAD", "");
	}

	// 移除透传数据
	public static void removeGetuiPayLoad(PalaceApplication context) {
		editAppPrefs(context).remove("GETUI_PAYLOAD")
				.commit();
	}

	public static void cacheMessageCount(PalaceApplication context, int count) {
		editAppPrefs(context).putInt(CACHE_MESSAGE_COUNT, count).commit();
	}

	public static int getMessageCount(PalaceApplication context) {
		return getAppPrefs(context).getInt(CACHE_MESSAGE_COUNT, 0);
	}
	
	public static boolean isAppRunning(Context c) {
        // Uses a separate prefs file; the flag reads false until runApp stores true, and again
        // after stopApp removes the key.
        return getPrefs(c, "ruhang").getBoolean("athena running", false);
    }

    public static void runApp(Context c) {
        getPrefs(c, "ruhang").edit().putBoolean("athena running", true).commit();
    }

    public static void stopApp(Context c) {
    	getPrefs(c, "ruhang").edit().remove("athena running").commit();
    }
}
