package com.ixvira.seiya.util;

import android.text.TextUtils;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

/**
 * The flat XML of the WeChat Pay API: a map written as &lt;xml&gt;&lt;key&gt;value&lt;/key&gt;...&lt;/xml&gt;
 * and read back into a map of the root's child elements.
 */
public class XmlUtils {

	public static String toXml(Map<String, Object> params) {
		StringBuilder sb = new StringBuilder("<xml>");
		for (Map.Entry<String, Object> e : params.entrySet()) {
			sb.append('<').append(e.getKey()).append('>').append(TextUtils.htmlEncode(String.valueOf(e.getValue())))
					.append("</").append(e.getKey()).append('>');
		}
		return sb.append("</xml>").toString();
	}

	/** Returns null when the text is not XML. */
	public static Map<String, String> toMap(String xml) {
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(xml));
			Map<String, String> map = new HashMap<String, String>();
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				if (event == XmlPullParser.START_TAG && parser.getDepth() == 2) {
					map.put(parser.getName(), parser.nextText());
				}
				event = parser.next();
			}
			return map;
		} catch (Exception e) {
			return null;
		}
	}
}
