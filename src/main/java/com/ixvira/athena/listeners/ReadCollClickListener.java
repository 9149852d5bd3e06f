/*
 * Applies the favorite toggle to collecting a read item, keyed by the application's current user
 * id and the item's id through ReadService.
 */
package com.ixvira.athena.listeners;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.model.ReadDetailData;
import com.ixvira.athena.service.ReadService;
import com.ixvira.seiya.service.VolleyListener;

public class ReadCollClickListener extends FavorClickListener<ReadDetailData> {

    public ReadCollClickListener(PalaceApplication context, int collResId, int unCollId) {
        super(context, collResId, unCollId);
    }

    @Override public boolean checkInclude(ReadDetailData dataInfo) {
        // Any positive count means collected; zero or negative means the click sends a collect
        // request.
        return dataInfo.getIsMyCollected() > 0;
    }

    @Override protected void addFavor(ReadDetailData dataInfo) {
        // Set to 1 only after the server confirms, so a later click sends the removal request.
        dataInfo.setIsMyCollected(1);
    }

    @Override protected void delFavor(ReadDetailData dataInfo) {
        dataInfo.setIsMyCollected(0);
    }

    @Override
    protected void addDataToService(ReadDetailData dataInfo, VolleyListener addListener) {
        // Uses the userId held on the application object when the click happens.
        ReadService.postAddCollRead(mContext.userId, dataInfo.getId(), addListener);
    }

    @Override
    protected void delDataFromService(ReadDetailData dataInfo, VolleyListener delListener) {
        ReadService.postDelCollRead(mContext.userId, dataInfo.getId(), delListener);
    }
}
