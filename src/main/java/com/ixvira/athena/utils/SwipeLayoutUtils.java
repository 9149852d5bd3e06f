/*
 * Gives a refresh spinner the app theme colour followed by four stock colours, which it cycles
 * through in that order while refreshing.
 */
package com.ixvira.athena.utils;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ixvira.athena.R;

public class SwipeLayoutUtils {

	public static void setColor(SwipeRefreshLayout swipeRefreshLayout){
		swipeRefreshLayout.setColorSchemeResources(R.color.theme_primary, android.R.color.holo_blue_bright,
				android.R.color.holo_orange_light, android.R.color.holo_purple, android.R.color.holo_red_light);
	}
}
