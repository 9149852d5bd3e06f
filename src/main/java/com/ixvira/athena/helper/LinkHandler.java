package com.ixvira.athena.helper;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.community.CommunityDetailActivity;
import com.ixvira.athena.widget.mine.LoginActivity;
import com.ixvira.seiya.util.ToastUtils;

public class LinkHandler {
	/**
	 * 高亮显示部分文字---有固定大小
	 *
	 * @param textview textview
	 * @param size     字体大小
	 * @param str      全部字符串
	 * @param tStr     要高亮的字符串
	 */
	public static void highlightTextSized(TextView textview, int size, String str, String tStr, int color) {
		// Find index of substring
		int startIndex = str.indexOf(tStr);
		// Precondition: tStr occurs in str. Otherwise indexOf gives -1 and the span range starts
		// at -1.
		int endIndex = startIndex + tStr.length();

		// Add highlighting to the found substring
		SpannableStringBuilder sb = new SpannableStringBuilder(str);
		// With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the end of the span takes its style.
		// AbsoluteSizeSpan(int) takes pixels.
		sb.setSpan(new ForegroundColorSpan(color), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		sb.setSpan(new AbsoluteSizeSpan(size), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		textview.setText(sb);
	}

	/**
	 * 高亮显示部分文字---无大小限制
	 *
	 * @param textview textview
	 * @param str      全部字符串
	 * @param tStr     要高亮的字符串
	 */
	public static void highlightText(TextView textview, String str, String tStr, int color) {
		// Find index of substring
		int startIndex = str.indexOf(tStr);
		int endIndex = startIndex + tStr.length();
		// Add highlighting to the found substring
		SpannableStringBuilder sb = new SpannableStringBuilder(str);
		sb.setSpan(new ForegroundColorSpan(color), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		textview.setText(sb);
	}

	/**
	 * @return true if length is valid
	 */
	public static boolean hasMinLength(TextView textView, int min) {
		// Surrounding whitespace is trimmed before counting, so "  ab " counts as 2.
		String temString = textView.getText().toString().trim();
		if (temString.length() >= min) {
			return true;
		}
		return false;
	}

	public static boolean handleDeepLink(String url, BaseActivity activity) {
		boolean result = false;
		// The text after the prefix is split on "/", so "post/42" gives ["post", "42"].
		if (url != null && url.startsWith("app://links.example/")) {
			url = url.substring("app://links.example/".length());
			String[] params = url.split("/");
			// "login" needs no id. Every other route needs a numeric second segment; any other
			// second segment returns false. The method returns true only for a recognised route.
			if (params[0].equals("login")) {

				if (activity.getPalaceApplication().isLoggedIn()) {
					ToastUtils.showShort(activity, "已登录");
				} else {
					activity.openActivity(LoginActivity.class);
				}
				result = true;
			} else if (params.length != 1) {
				int id;
				try {
					id = Integer.parseInt(params[1]);
				} catch (NumberFormatException e) {
					return false;
				}
				if (params[0].equals("mentor")) {
					activity.startActivity(IntentFactory.mentorMainPage(id, activity));
					result = true;
				} else if (params[0].equals("article")) {
					activity.startActivity(IntentFactory.readDetailById(id, activity));
					result = true;
				} else if (params[0].equals("post")) {
					Intent intent = new Intent(activity, CommunityDetailActivity.class);
					intent.putExtra("key_post_id", id);
					activity.startActivity(intent);
					result = true;
				}

			}
		}
		return result;
	}
}
