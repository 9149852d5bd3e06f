/*
 * Static checks for form input. The named aliases each delegate to isEqual, isPhone, isPassword or
 * isEmail. Null always fails a format check, and no input is trimmed except by isValidEmail.
 */
package com.ixvira.seiya.util;

import android.text.TextUtils;
import android.widget.EditText;

import java.util.regex.Pattern;

public class FormatValidator {
	/**
	 * "1" followed by exactly 10 more digits, so "13800000001" matches and "+8613800000001" does
	 * not.
	 */
	private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	private static final Pattern PASSWORD = Pattern.compile("^\\S{6,16}$");
	/**
	 * Either 15 digits, or 17 digits followed by a digit, X or x.
	 */
	private static final Pattern ID_CARD = Pattern.compile("^\\d{15}$|^\\d{17}[\\dXx]$");

	public static boolean isEmpty(String s) {
		return TextUtils.isEmpty(s);
	}

	public static boolean isValid(String s) {
		// This means only "not empty"; it checks no format.
		return !isEmpty(s);
	}

	public static boolean isEqual(String a, String b) {
		// Two nulls count as equal, but null and "" do not.
		return a == null ? b == null : a.equals(b);
	}

	public static boolean isSame(String a, String b) {
		return isEqual(a, b);
	}

	public static boolean isSameTag(String a, String b) {
		return isEqual(a, b);
	}

	public static boolean isSamePassword(String a, String b) {
		return isEqual(a, b);
	}

	/** An 11-digit mobile number. */
	public static boolean isPhone(String s) {
		return s != null && PHONE.matcher(s).matches();
	}

	public static boolean isValidPhone(String s) {
		return isPhone(s);
	}

	/** 6 to 16 characters without spaces. */
	public static boolean isPassword(String s) {
		return s != null && PASSWORD.matcher(s).matches();
	}

	public static boolean isValidPassword(String s) {
		return isPassword(s);
	}

	public static boolean isEmail(String s) {
		return s != null && EMAIL.matcher(s).matches();
	}

	public static boolean isValidEmail(EditText edit) {
		// The field's text is trimmed before matching, and the EditText itself must be non-null.
		return isEmail(edit.getText().toString().trim());
	}

	/** A 15-digit or 18-character resident ID number. */
	public static boolean isIdCard(String s) {
		return s != null && ID_CARD.matcher(s).matches();
	}
}
