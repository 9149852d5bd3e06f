/*
 * Switches the activity's toolbar between two back icons as the app bar collapses and expands. The
 * shared collapsed flag makes the icon change and updateToolbarStyle run only when the state
 * flips, not on every offset.
 */
package com.ixvira.athena.widget.mentor;

import android.support.design.widget.AppBarLayout;

import com.ixvira.athena.R;

class MentorAppBarListener implements AppBarLayout.OnOffsetChangedListener {
    final MentorMainPageActivity activity;

    MentorAppBarListener(MentorMainPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The bar counts as collapsed once the scroll passes the total range minus 144. A range of
        // 600 gives 456, so an offset of -460 collapses it and -400 does not.
        int collapsingAll = appBarLayout.getTotalScrollRange()
                - 144;
        // verticalOffset is zero or negative while the bar scrolls up, so its absolute value is
        // compared.
        int offset = Math.abs(verticalOffset);
        if (offset >= collapsingAll) {
            if (!activity.collapsed) {
                activity.collapsed = true;
                activity.toolbar.setNavigationIcon(R.drawable.ic_back_black);
                activity.updateToolbarStyle();
            }
        } else {
            if (activity.collapsed) {
                activity.collapsed = false;
                activity.toolbar.setNavigationIcon(R.drawable.ic_back);
                activity.updateToolbarStyle();
            }
        }

    }
}
