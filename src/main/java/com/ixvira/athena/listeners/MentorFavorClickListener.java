/*
 * Applies the favorite toggle to mentors: a mentor's like flag selects the action, and likes are
 * added or removed through MentorService by the mentor's id.
 */
package com.ixvira.athena.listeners;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.model.MentorData;
import com.ixvira.athena.service.MentorService;
import com.ixvira.seiya.service.VolleyListener;

public class MentorFavorClickListener extends FavorClickListener<MentorData>{

    public MentorFavorClickListener(PalaceApplication context, int collResId, int unCollId) {
        super(context, collResId, unCollId);
    }

    @Override public boolean checkInclude(MentorData dataInfo) {
        // True means the click sends an unlike request and false a like request.
        return dataInfo.isLike();
    }

    @Override protected void addFavor(MentorData dataInfo) {
        // Runs only after the server reports success, so afterFavorChanged sees confirmed state.
        dataInfo.setLike(true);
        afterFavorChanged(true);
    }
    /**
     * Hook called with liked true after a like and false after an unlike; it does nothing by
     * default.
     */
    public void afterFavorChanged(boolean liked){}

    @Override protected void delFavor(MentorData dataInfo) {
        dataInfo.setLike(false);
        afterFavorChanged(false);
    }

    @Override
    protected void addDataToService(MentorData dataInfo, VolleyListener addListener) {
        // The add listener receives the reply, so the parent's response handling updates state and
        // icon.
        MentorService.addLikeMentor(dataInfo.getId(), addListener);
    }

    @Override
    protected void delDataFromService(MentorData dataInfo, VolleyListener delListener) {
        MentorService.delLikeMentor(dataInfo.getId(), delListener);
    }
}
