/*
 * Reads and writes app-wide flags and values in the preferences returned by PrefsUtils. Each
 * setter opens an editor and calls commit, which writes synchronously. The getters supply defaults
 * for absent keys, and several setters remove the key rather than store a negative value, so a
 * later read falls back to that default. NEWER and SHOW_DRAG start out true, and the shown setters
 * only switch them off.
 */
package com.ixvira.athena.helper;

import android.content.SharedPreferences;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.seiya.util.PrefsUtils;

public class AppPrefs {

    public static String getWebCacheDir(BaseActivity activity) {
        // The path lies under the app's internal files directory, for example <filesDir>/webcache;
        // the directory is not created here.
        return activity.getFilesDir().getAbsolutePath() + "/webcache";
    }

    public static void setShareId(PalaceApplication application, int shareId) {
        SharedPreferences.Editor editor = PrefsUtils.editAppPrefs(application);
        // Any negative id clears the key, so getShareId then returns its default of -1; for
        // example, setShareId(-5) reads back as -1.
        if (shareId > -1) {
            editor.putInt("SHARE_ID", shareId);
        } else
            editor.remove("SHARE_ID");
        editor.commit();
    }

    public static void setUserInfo(PalaceApplication application, String json) {
        SharedPreferences.Editor editor = PrefsUtils.editAppPrefs(application);
        // null removes the entry, after which getUserInfo returns the empty string, not null.
        if (json == null) {
            editor.remove("USER_INFO");
        } else {
            editor.putString("USER_INFO", json);
        }
        editor.commit();
    }

    public static void setShareSucc(PalaceApplication application, boolean status) {
        SharedPreferences.Editor editor = PrefsUtils.editAppPrefs(application);
        // false removes the key, and isShareSucc then yields its default of false, so both states
        // read back as set.
        if (status) {
            editor.putBoolean("SHARE_SUCC", status);
        } else {
            editor.remove("SHARE_SUCC");
        }
        editor.commit();
    }

    public static boolean isShareSucc(PalaceApplication application) {
        return PrefsUtils.getAppPrefs(application).getBoolean("SHARE_SUCC", false);
    }

    public static void setCommunityStatus(PalaceApplication application, int status) {
        SharedPreferences.Editor editor = PrefsUtils.editAppPrefs(application);
        // The status is stored as given, even -1, which is also the default getCommunityStatus
        // returns when nothing is stored.
        editor.putInt("COMMUNITY_STATUS", status);
        editor.commit();
    }

    public static void setPaySucc(PalaceApplication application, boolean status) {
        SharedPreferences.Editor editor = PrefsUtils.editAppPrefs(application);
        if (status) {
            editor.putBoolean("PAY_SUCC", true);
        } else {
            editor.remove("PAY_SUCC");
        }
        editor.commit();
    }

    public static boolean isPaySucc(PalaceApplication application) {
        return PrefsUtils.getAppPrefs(application).getBoolean("PAY_SUCC", false);
    }

    public static boolean isNewer(PalaceApplication application) {
        return PrefsUtils.getAppPrefs(application).getBoolean("NEWER", true);
    }

    public static void clearNewer(PalaceApplication application) {
        PrefsUtils.editAppPrefs(application).putBoolean("NEWER", false).commit();
    }

    public static boolean isShowDrag(PalaceApplication application) {
        return PrefsUtils.getAppPrefs(application).getBoolean("SHOW_DRAG", true);
    }

    public static void clearShowDrag(PalaceApplication application) {
        PrefsUtils.editAppPrefs(application).putBoolean("SHOW_DRAG", false).commit();
    }

    public static int getShareId(PalaceApplication application) {
        return PrefsUtils.getAppPrefs(application).getInt("SHARE_ID", -1);
    }

    public static int getCommunityStatus(PalaceApplication application) {
        return PrefsUtils.getAppPrefs(application).getInt("COMMUNITY_STATUS", -1);
    }

    public static String getUserInfo(PalaceApplication application) {
        return PrefsUtils.getAppPrefs(application).getString("USER_INFO", "");
    }
}
