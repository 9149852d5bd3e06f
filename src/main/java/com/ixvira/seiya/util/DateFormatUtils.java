/*
 * Formats dates with Android's DateFormat, using kk for hours (1 to 24); only formatDateTime
 * checks for null and returns null.
 */
package com.ixvira.seiya.util;

import android.text.format.DateFormat;

import java.util.Date;

public class DateFormatUtils {

	public static CharSequence formatDateTime(Date value){
		if(value == null)
			return null;
		return DateFormat.format("yyyy-MM-dd kk:mm:ss", value);
	}
	
	public static CharSequence formatDate(Date value){
		return DateFormat.format("yyyy-MM-dd", value);
	}
}
