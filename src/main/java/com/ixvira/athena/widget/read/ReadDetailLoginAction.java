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
     * Keep request code 32776 in step with whatever code handles the login result.
     */
    @Override
    public void onLoginRequired() {
        // 32776 is the request code for the login result
        activity.openActivityForResult(LoginActivity.class, 32776);
    }
}
