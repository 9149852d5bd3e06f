/*
 * Shows or hides the more-tabs arrow as the tab strip scrolls, depending on whether part of the
 * tab group still lies past the screen's right edge.
 */
package com.ixvira.athena.widget.mine;

import android.view.View;

import com.ixvira.athena.views.OnScrollChangedListener;

class MineMentorDateScrollListener implements OnScrollChangedListener {

    private final MineMentorDateActivity activity;

    MineMentorDateScrollListener(MineMentorDateActivity mineMentorDateActivity) {
        this.activity = mineMentorDateActivity;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldL, int oldT) {
        int tabWidth = activity.tabGroup.getWidth();
        // For example, with offset l = 100, a 720-pixel screen and a 1000-pixel tab group, 820 <
        // 1000, so the arrow stays visible.
        if (l + activity.application2.getScreenWidth() < tabWidth)
            activity.moreTabsArrow.setVisibility(View.VISIBLE);
        else
            activity.moreTabsArrow.setVisibility(View.GONE);
    }
}
