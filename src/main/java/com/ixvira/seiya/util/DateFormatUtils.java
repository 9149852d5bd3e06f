package com.ixvira.seiya.util;

import android.text.format.DateFormat;

import java.util.Date;

public class DateFormatUtils {

	public static CharSequence formatDateTime(Date value){
		if(value == null)
			return null;
		// "kk" is the hour of day from 1 to 24.
		CharSequence result = DateFormat.format("yyyy-MM-dd kk:mm:ss", value);
		return result;
	}
	
	public static CharSequence formatDate(Date value){
		CharSequence result = DateFormat.format("yyyy-MM-dd", value);
		return result;
	}
}
