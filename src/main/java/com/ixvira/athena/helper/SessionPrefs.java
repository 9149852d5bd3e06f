/*
 * Keeps the app's session and push state in shared preferences and mirrors key values into fields
 * on the application object. saveLogin sets the user data and then calls saveSession, which reads
 * that user's id and stores the user as JSON with the login time and an optional session token.
 * clearLoginInfo removes those same keys and resets the in-memory fields. Push tag, push token and
 * unread message count use their own keys, and a separate "ruhang" file holds a running flag;
 * every write uses commit, which writes synchronously.
 */
package com.ixvira.athena.helper;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Button;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.athena.model.UserData;
import com.ixvira.athena.push.MiReceiver;
import com.ixvira.athena.push.UMengPushHandler;
import com.ixvira.seiya.QijiApplication;
import com.ixvira.seiya.log.LogReporter;
import com.ixvira.seiya.util.FormatValidator;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.PrefsUtils;

public class SessionPrefs extends PrefsUtils {

	/**
	 * Does nothing when the button is already enabled; otherwise it restores the default
	 * background before enabling it.
	 */
	public static void restoreButton(Button button_sure) {
		if (!button_sure.isEnabled()) {
			button_sure.setBackgroundResource(R.drawable.btn_bg);
			button_sure.setEnabled(true);
		}
	}

	public static void setPushTag(PalaceApplication app, String tag) {
		editAppPrefs(app).putString("palace_push_tag", tag).commit();
	}

	public static String getPushTag(PalaceApplication app) {
		// Returns null when no tag has been stored.
		return getAppPrefs(app).getString("palace_push_tag", null);
	}

	public static int getMessageCount(PalaceApplication app) {
		return getAppPrefs(app).getInt("palace_message_count", 0);
	}

	/**
	 * Writes only when the token is non-null and differs from the cached app.pushToken, so a
	 * repeated token causes no disk write. The in-memory copy is updated before the commit.
	 */
	public static void setPushToken(PalaceApplication app, String value) {
		SharedPreferences.Editor e = editAppPrefs(app);
		if (value != null && !FormatValidator.isEqual(value, app.pushToken)) {
			app.pushToken = value;
			e.putString("GETUI_CLIENT_TOKEN", value).commit();
		}
	}

	public static String getPushToken(QijiApplication app) {
		return getAppPrefs(app).getString("GETUI_CLIENT_TOKEN", null);
	}

	public static void setMessageCount(PalaceApplication app, int count) {
		editAppPrefs(app).putInt("palace_message_count", count).commit();
	}

	public static UserData getUserData(PalaceApplication app) {
		// With an empty-string default, a missing key and a stored empty value both lead to the
		// null return below.
		String json = getAppPrefs(app).getString("palace_user_info", "");
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		return JsonUtils.fromJson(json, UserData.class);
	}

	public static void clearLoginInfo(PalaceApplication app) {
		// Removes the keys that saveSession writes, leaving the push tag, push token and message
		// count in place.
		editAppPrefs(app).remove("palace_user_info").remove("LOGIN_TIME").remove("LOGIN_SESSION_ID").commit();
		app.userData = null;
		app.userId = -1;
		app.token = null;
		LogReporter.buildDeviceInfo(app);
	}

	public static void saveLogin(PalaceApplication app, UserData userData, String token) {
		// Must be assigned before saveSession, which reads app.userData.id.
		app.userData = userData;
		saveSession(app, token);

		// Message 3 is sent only after the session has been committed.
		PalaceApplication.getMessageHandler().sendEmptyMessage(3);
	}

	/**
	 * Requires app.userData to be set, because its id is read here. A null token keeps the
	 * previously stored session id. The same timestamp is kept as loginTime and stored as
	 * LOGIN_TIME.
	 */
	public static void saveSession(PalaceApplication app, String token) {
		app.loginTime = System.currentTimeMillis();
		app.userId = app.userData.id;
		SharedPreferences.Editor e = editAppPrefs(app);
		if (token != null) {
			app.token = token;
			e.putString("LOGIN_SESSION_ID", token);
		}
		e.putString("palace_user_info", JsonUtils.toJson(app.userData)).putLong("LOGIN_TIME", app.loginTime)
				.commit();
		LogReporter.buildDeviceInfo(app);
	}

	/**
	 * All three running-flag methods pick the context by the same isMiui test, so they read and
	 * write the same "ruhang" file.
	 */
	public static void markAthenaRunning() {
		getPrefs(PalaceApplication.isMiui ? MiReceiver.context : UMengPushHandler.context, "ruhang").edit()
				.putBoolean("athena running", true).commit();
	}

	public static boolean isAthenaRunning() {
		return getPrefs(PalaceApplication.isMiui ? MiReceiver.context : UMengPushHandler.context, "ruhang")
				.getBoolean("athena running", false);
	}

	/**
	 * Once the key is removed, isAthenaRunning falls back to its false default.
	 */
	public static void clearAthenaRunning() {
		getPrefs(PalaceApplication.isMiui ? MiReceiver.context : UMengPushHandler.context, "ruhang").edit()
				.remove("athena running").commit();
	}
}
