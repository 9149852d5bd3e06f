/*
 * Shows short or long toasts through one static Toast, so each new message replaces the one
 * showing.
 */
package com.ixvira.seiya.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
	private static Toast toast;

	public static void cancelToast() {
		if (null != toast) {
			toast.cancel();
		}
	}

	public static void showShort(Context context, String content) {
		showToast(context, content, Toast.LENGTH_SHORT);
	}

	public static void showToast(Context context, String content, int length) {
		// Cancelling first keeps messages from queueing behind each other.
		cancelToast();
		toast = Toast.makeText(context, content, length);
		toast.show();
	}

	public static void showLong(Context context, String content) {
		showToast(context, content, Toast.LENGTH_LONG);
	}
}
