/*
 * Applies one shared five-color spinner cycle to a given SwipeRefreshLayout: the app's
 * theme_primary color first, then four stock holo colors.
 */
package com.ixvira.athena.helper;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ixvira.athena.R;

public class SwipeRefreshStyles {
    public static void applyColorScheme(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeResources(
                R.color.theme_primary,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_purple,
                android.R.color.holo_red_light);
    }
}
