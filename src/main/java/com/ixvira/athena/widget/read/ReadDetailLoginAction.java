package com.ixvira.athena.widget.read;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.api.LoadListener;
import com.ixvira.athena.listener.FavoriteToggleHandler;
import com.ixvira.athena.widget.mine.LoginActivity;

/**
 * Favorite toggle for the article detail screen. When the user is not logged in, it opens the
 * login screen for a result.
 */
class ReadDetailLoginAction extends FavoriteToggleHandler {
    
    final ReadDetailActivity activity;

    ReadDetailLoginAction(ReadDetailActivity activity, PalaceApplication application, int likeIcon, int unlikeIcon, LoadListener listener) {
        super(application, likeIcon, unlikeIcon, listener);
        this.activity = activity;
    }

    /**
     * Uses the activity's REQUEST_COLLECT (32776), the code its result handling checks to repeat
     * the collect after login.
     */
    @Override
    public void onLoginRequired() {
        // REQUEST_COLLECT is the request code for the login result
        activity.openActivityForResult(LoginActivity.class, activity.REQUEST_COLLECT);
    }
}
