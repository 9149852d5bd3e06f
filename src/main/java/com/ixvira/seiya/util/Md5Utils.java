/*
 * Hashes text with MD5 into lowercase hex, and signs request parameters by hashing their joined
 * name=value pairs and uppercasing the result.
 */
package com.ixvira.seiya.util;

import java.security.MessageDigest;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;

public class Md5Utils {
	private static final char hexChars[] = new char[] { '0', '1', '2', '3',
		'4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	public static String md5(String value) {
		String result = null;
		// getBytes uses the platform default charset, so the digest of non-ASCII text depends on
		// it.
		byte[] bytes = value.getBytes();
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(bytes);
			byte[] digest = md.digest();
			char[] md5 = new char[digest.length * 2];
			int index = 0;
			for (byte d : digest) {
				// The high nibble comes first, so byte 0x3A becomes "3a".
				md5[index++] = hexChars[(d >>> 4) & 0x0F];
				md5[index++] = hexChars[d & 0x0F];
			}
			result = new String(md5);
		} catch (Exception e) {
			return null;
		}

		return result;
	}
	
	public static String signParams(List<NameValuePair> params){
		StringBuilder builder = new StringBuilder();
		int index = 0;
		// Pairs are joined in list order as a=1&b=2 with no trailing ampersand, and an empty list
		// fails at get(0).
		for(index=0;index < params.size() -1;index++){
			builder.append(params.get(index).getName());
			builder.append('=');
			builder.append(params.get(index).getValue());
			builder.append('&');
		}
		builder.append(params.get(index).getName());
		builder.append('=');
		builder.append(params.get(index).getValue());
		String result = md5(builder.toString());
		return result.toUpperCase(Locale.CHINA);
	}
}
