/*
 * Binds the toggle flow to CommunityItemData nice marks without requiring login. Like and unlike
 * both send CommentListRequest.toggleNice with the item id; the current isNice state picks which
 * callback handles the reply, and a success sets nice to match and calls onNiceChanged.
 */
package com.ixvira.athena.listener;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.api.community.CommentListRequest;
import com.ixvira.athena.model.CommunityItemData;
import com.ixvira.seiya.service.BaseResponseListener;

public class NiceToggleHandler extends ToggleClickHandler {
    /**
     * Runs after a successful reply changes the nice state; override it to react, since it does
     * nothing here.
     */
    public void onNiceChanged(boolean nice) {

    }

    public NiceToggleHandler(PalaceApplication app, int likeIcon, int unlikeIcon) {
        super(app, likeIcon, unlikeIcon);
        // With login not required, onClick skips isLoggedIn, so onLoginRequired runs only when app
        // is null.
        setLoginRequired(false);
    }

    protected void markNice(CommunityItemData data) {
        data.setNice(true);
        onNiceChanged(true);
    }

    protected void markNotNice(CommunityItemData data) {
        data.setNice(false);
        onNiceChanged(false);
    }

    public boolean isNice(CommunityItemData data) {
        return data.isNice();
    }

    @Override
    protected void onUnliked(Object item) {
        markNotNice((CommunityItemData) item);
    }

    @Override
    protected void onLiked(Object item) {
        markNice((CommunityItemData) item);
    }

    @Override
    public void onLoginRequired() {
    }

    @Override
    protected void requestLike(Object item, BaseResponseListener listener) {
        sendLike((CommunityItemData) item, listener);
    }

    @Override
    protected void requestUnlike(Object item, BaseResponseListener listener) {
        sendUnlike(((CommunityItemData) item), listener);
    }

    protected void sendLike(CommunityItemData data, BaseResponseListener listener) {
        CommentListRequest.toggleNice(data.getId(), listener);
    }

    /**
     * Same request as sendLike: only the item id is sent, not the direction.
     */
    protected void sendUnlike(CommunityItemData data, BaseResponseListener listener) {
        CommentListRequest.toggleNice(data.getId(), listener);
    }

    @Override
    public boolean isLiked(Object item) {
        return isNice((CommunityItemData) item);
    }
}
