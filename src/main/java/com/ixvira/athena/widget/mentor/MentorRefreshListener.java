/*
 * Connects the mentor swiper list to the service. getData requests a page with the fragment's
 * current filter, and onItemClick opens the tapped mentor's main page.
 */
package com.ixvira.athena.widget.mentor;

import com.ixvira.athena.api.service.MentorService;
import com.ixvira.athena.helper.IntentFactory;
import com.ixvira.athena.model.MentorData;
import com.ixvira.athena.model.RefreshSwiperList.RefreshListener;

class MentorRefreshListener implements RefreshListener {
    final MentorFragment fragment;

    MentorRefreshListener(MentorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getData(int page) {
        // filterId is read at call time, so a changed filter applies to the next page requested.
        // The reply goes to fragment.mentorCallback.
        MentorService.loadMentors(fragment.filterId, page, fragment.mentorCallback);
    }

    @Override
    public void onItemClick(int pos) {
        MentorData data = (MentorData) fragment.swiperList.getAdapter().getItem(pos);
        fragment.startActivity(IntentFactory.mentorMainPage(data.getId(), fragment.activity));
    }
}
