/*
 * Binds the toggle flow to ReadDetailData favorites: liked means isMyCollected is above 0, like
 * and unlike send collect or uncollect through the LoadListener with the app's userId and the item
 * id, and a successful reply sets isMyCollected to 1 or 0. Login stays required, the base default.
 */
package com.ixvira.athena.listener;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.api.LoadListener;
import com.ixvira.athena.model.ReadDetailData;
import com.ixvira.seiya.service.BaseResponseListener;

public class FavoriteToggleHandler extends ToggleClickHandler {

    public FavoriteToggleHandler(PalaceApplication app, int likeIcon, int unlikeIcon, LoadListener service) {
        super(app, likeIcon, unlikeIcon);
        this.service = service;
    }

    protected void markCollected(ReadDetailData data) {
        data.setIsMyCollected(1);
    }


    protected void markUncollected(ReadDetailData data) {
        data.setIsMyCollected(0);

    }

    public boolean isCollected(ReadDetailData data) {
        return data.getIsMyCollected() > 0;
    }

    @Override
    protected void onLiked(Object item) {
        markCollected((ReadDetailData) item);
    }

    @Override
    protected void onUnliked(Object item) {
        markUncollected((ReadDetailData) item);
    }

    @Override
    protected void requestLike(Object item, BaseResponseListener listener) {
        sendCollect(((ReadDetailData) item), listener);
    }

    @Override
    protected void requestUnlike(Object item, BaseResponseListener listener) {
        sendUncollect((ReadDetailData) item, listener);
    }

    protected void sendCollect(ReadDetailData data, BaseResponseListener listener) {
        service.collect(app.userId, data.getId(), listener);
    }

    protected void sendUncollect(ReadDetailData data, BaseResponseListener listener) {
        service.uncollect(app.userId, data.getId(), listener);
    }

    @Override
    public boolean isLiked(Object item) {
        return isCollected((ReadDetailData) item);
    }

    /**
     * A logged-out click therefore does nothing here.
     */
    @Override
    public void onLoginRequired() {

    }

    /**
     * Set in the constructor after super and read only by sendCollect and sendUncollect.
     */
    private LoadListener service;
}
