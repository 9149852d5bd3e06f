package com.ixvira.athena.widget.mentor;

import android.view.View;

import com.ixvira.athena.views.OnScrollChangedListener;

class MentorScrollListener implements OnScrollChangedListener {

    final MentorFragment fragment;

    MentorScrollListener(MentorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Example: a group 900 wide plus an all button 120 wide gives 1020. A screen width of 720
        // with l at 200 gives 920, so the arrow shows; at l 300 it hides.
        int filterW = fragment.filterGroup.getWidth() + fragment.allButton.getWidth();
        int maxScrX = fragment.application.getScreenWidth() + l;

        // show the arrow while part of the filter row is still hidden on the right
        if (maxScrX < filterW) {
            fragment.moreArrow.setVisibility(View.VISIBLE);
        } else {
            fragment.moreArrow.setVisibility(View.GONE);
        }
    }
}
