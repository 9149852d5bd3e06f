/*
 * Reads Android system properties by running getprop, and detects a MIUI ROM from three of them.
 */
package com.ixvira.seiya.util;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class SystemProps {
  public static String getSystemProperty(String key) {
    BufferedReader reader = null;
    try {
      // Only the first output line is read, and the reader is closed here and again in finally.
      reader = new BufferedReader(new InputStreamReader(Runtime.getRuntime().exec("getprop " + key).getInputStream()), 1024);
      String propVal = reader.readLine();
      reader.close();
      return propVal;
    } catch (IOException e) {
      Log.e("SysUtils", "Unable to read sysprop " + key, e);
      // An I/O failure while starting or reading the process gives null.
      return null;
    } finally {
      if (reader != null) {
        try {
          reader.close();
        } catch (IOException e) {
          Log.e("SysUtils", "Exception while closing InputStream", e);
        }
      }
    }
  }

  /**
   * check whether this system is miui
   */
  public static boolean isMiuiRom() {
    // True when any of the three properties is non-empty; each check starts a new process, and
    // checking stops at the first hit.
    return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.code"))
        || !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))
        || !TextUtils.isEmpty(getSystemProperty("ro.miui.internal.storage"));
  }
}
