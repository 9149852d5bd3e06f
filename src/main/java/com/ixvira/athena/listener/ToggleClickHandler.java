/*
 * Base click handler for like-style buttons. onClick reads the item from the clicked view's
 * tag_object tag and an optional target ImageView from tag_view, pulses that view and, by isLiked,
 * sends a like or unlike through the subclass's requestLike or requestUnlike. LikeCallback or
 * UnlikeCallback then calls onLiked or onUnliked and showResult, which stops the pulse, routes to
 * onSuccess or onFailure and toasts the text.
 */
package com.ixvira.athena.listener;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.util.ToastUtils;

public abstract class ToggleClickHandler<T> implements View.OnClickListener {
    // 是否需要登录
    private boolean loginRequired = true;

    protected PalaceApplication app;
    /**
     * Drawable ids that the callbacks put on the target view after a successful like or unlike.
     */
    int likeIcon;
    int unlikeIcon;

    public ToggleClickHandler(PalaceApplication app, int likeIcon, int unlikeIcon) {
        this.app = app;
        this.likeIcon = likeIcon;
        this.unlikeIcon = unlikeIcon;
    }

    protected void playScaleAnimation(View view) {
        // Grows the view from 10% to full size around its centre; REVERSE with INFINITE repeats
        // makes it pulse, each grow or shrink taking 500 ms, until showResult clears it.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.1f, 1f, 0.1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setDuration(500);

        view.startAnimation(animationSet);
    }

    protected void onUnliked(T item) {
    }

    protected void onLiked(T item) {
    }

    /**
     * The callback keeps the item and view so the reply can update them.
     */
    protected void unlikeItem(T item, ImageView iconView) {
        requestUnlike(item, new UnlikeCallback(this, iconView, item));
    }

    /**
     * onFailure and onSuccess are hooks called from showResult; both do nothing here.
     */
    public void onFailure() {
    }

    public void onSuccess() {

    }

    /**
     * Subclasses send the real request here and must pass the given listener for the reply to
     * reach the callback; the defaults send nothing, so no callback runs.
     */
    protected void requestUnlike(T item, BaseResponseListener listener) {
    }

    protected void requestLike(T item, BaseResponseListener listener) {
    }

    /**
     * 显示操作结果
     *
     * @param result
     */
    protected void showResult(String result, View view) {
        view.clearAnimation();
        // Only the success texts 成功 (like) and 已取消 (unlike) trigger onSuccess; every other
        // text goes to onFailure. The text is toasted in both cases.
        if ("成功".equals(result) || "已取消".equals(result)) {
            onSuccess();
        } else {
            onFailure();
        }
        ToastUtils.showShort(app, result);
    }

    protected void likeItem(T item, ImageView iconView) {
        requestLike(item, new LikeCallback(this, iconView, item));
    }

    /**
     * Defaults to not liked, so a subclass that keeps it sends only like requests.
     */
    public boolean isLiked(T item) {
        return false;
    }

    public void setLoginRequired(boolean loginRequired) {
        this.loginRequired = loginRequired;
    }

    /**
     * Called when a click is refused because login is needed or app is null.
     */
    public abstract void onLoginRequired();

    /**
     * When login is required and the user is logged out, onLoginRequired is called and nothing is
     * sent. A view without a tag_object tag does nothing.
     */
    public void onClick(View v) {
        boolean isReady = true;
        if (loginRequired) {
            isReady = app.isLoggedIn();
        }
        if (app == null || !isReady) {
            onLoginRequired();
            return;
        }

        // Unchecked cast: the tag must hold the type the subclass casts to in its overrides.
        T item = (T) v.getTag(R.string.tag_object);

        View targetView = (View) v.getTag(R.string.tag_view);

        // Without tag_view the clicked view itself is pulsed and gets the new icon, so it must
        // then be an ImageView.
        if (targetView == null) {
            targetView = v;
        }

        // The direction comes from the item's state before any reply; that state changes only when
        // a callback reports success.
        if (item != null) {
            if (isLiked(item)) {
                // Clears any pulse still on the clicked view before a new one starts on the
                // target.
                v.clearAnimation();
                playScaleAnimation(targetView);
                unlikeItem(item, (ImageView) targetView);
            } else {
                v.clearAnimation();
                playScaleAnimation(targetView);
                likeItem(item, (ImageView) targetView);
            }
        }
    }
}
