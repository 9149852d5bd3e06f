/*
 * Applies the favorite toggle to liking a read item, sending the current user id and the item id
 * through ReadService.
 */
package com.ixvira.athena.listeners;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.model.ReadDetailData;
import com.ixvira.athena.service.ReadService;
import com.ixvira.seiya.service.VolleyListener;

public class ReadLikeClickListener extends FavorClickListener<ReadDetailData> {

    public ReadLikeClickListener(PalaceApplication context, int collResId, int unCollId) {
        super(context, collResId, unCollId);
    }

    @Override public boolean checkInclude(ReadDetailData dataInfo) {
        // Any positive value means liked, so the click sends an unlike request; zero or below
        // sends a like.
        return dataInfo.getIsMyLiked() > 0;
    }

    @Override protected void addFavor(ReadDetailData dataInfo) {
        // Set only after the server confirms, so the local flag follows the server's answer.
        dataInfo.setIsMyLiked(1);
    }

    @Override protected void delFavor(ReadDetailData dataInfo) {
        dataInfo.setIsMyLiked(0);
    }

    @Override
    protected void addDataToService(ReadDetailData dataInfo, VolleyListener addListener) {
        // The userId is read from the application object at click time.
        ReadService.postAddLikeRead(mContext.userId, dataInfo.getId(), addListener);
    }

    @Override
    protected void delDataFromService(ReadDetailData dataInfo, VolleyListener delListener) {
        ReadService.postDelLikeRead(mContext.userId, dataInfo.getId(), delListener);
    }
}
