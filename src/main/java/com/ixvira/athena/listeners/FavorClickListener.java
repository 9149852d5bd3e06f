/*
 * Toggles a favorite-style state for the data object attached to a clicked view, with a pulsing
 * animation while the request runs. A click reads the object and an optional target view from view
 * tags, then asks checkInclude whether the state is already on to pick removal or addition. Each
 * path builds a VolleyListener and passes it to the service hook, which subclasses override to
 * send the request. When the reply arrives, the local state is updated through addFavor or
 * delFavor, the icon is swapped and goForEndFavor stops the animation and shows a toast. Every
 * hook in the base class does nothing.
 */
package com.ixvira.athena.listeners;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.service.VolleyListener;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

import org.codehaus.jackson.type.TypeReference;

public class FavorClickListener<T>  implements View.OnClickListener {
    protected PalaceApplication mContext;
    private int collResId;
    private int unCollRedId;

    public FavorClickListener(PalaceApplication context, int collResId, int unCollId) {
        mContext = context;
        this.collResId = collResId;
        this.unCollRedId = unCollId;
    }

    @Override public void onClick(View v) {
        Object tag = v.getTag(R.string.tag_object);
        // The tag_view tag lets the click land on one view while another is animated and updated;
        // without it the clicked view is used, and either way it must be an ImageView.
        View changeView = (View) v.getTag(R.string.tag_view);
        if (changeView == null) {
            changeView = v;
        }
        // A view with no tag_object tag ignores the click.
        if (tag != null) {
            // Unchecked cast: the tag must hold the subclass's data type, or a ClassCastException
            // follows.
            T dataInfo = (T) tag;
            if (checkInclude(dataInfo)) {
                //已收藏
                v.clearAnimation();  //清除view动画
                addAnimation(changeView);
                startdelFavor(dataInfo, (ImageView) changeView);
            } else { //未收藏
                v.clearAnimation();  //清除view动画
                addAnimation(changeView);
                startAddFavor(dataInfo, (ImageView) changeView);
            }
        }
    }

    protected void addAnimation(View view) {
        // Scales from 10% to full size around the view's centre, reversing and repeating without
        // end until goForEndFavor clears it.
        ScaleAnimation myAnimation_Scale = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        myAnimation_Scale.setInterpolator(new AccelerateInterpolator());
        myAnimation_Scale.setRepeatMode(Animation.REVERSE);
        myAnimation_Scale.setRepeatCount(Animation.INFINITE);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(myAnimation_Scale);
        animationSet.setDuration(500);
        view.startAnimation(animationSet);
    }

    protected void startAddFavor(final T dataInfo, final ImageView favorChangeView) {
        VolleyListener addListener = new VolleyListener() {
            @Override public void onResponse(String result) {
                Log.e("result favor", result);
                // An empty body counts as failure and leaves the local state and icon unchanged.
                if (!TextUtils.isEmpty(result)) {
                    //变换为已收藏
                    FFResponse<String> response = JsonUtils.fromJson(result, new TypeReference<FFResponse<String>>() {
                    });
                    // Only an explicit status of "error" fails; any other status is taken as
                    // success.
                    if ("error".equals(response.status)) {
                        goForEndFavor("错误内容：" + response.error, favorChangeView);
                    } else {
                        // Local state changes only after the server confirms, so a failed request
                        // leaves the data as it was.
                        addFavor(dataInfo);
                        favorChangeView.setImageResource(collResId);
                        goForEndFavor("成功", favorChangeView);
                    }
                } else {
                    goForEndFavor("返回信息为空，不成功", favorChangeView);
                }
            }

            @Override public void onErrorResponse(VolleyError err) {
                // Lets the parent listener handle the error before this listener stops the
                // animation and toasts.
                super.onErrorResponse(err);
                goForEndFavor("不成功", favorChangeView);
            }
        };

        addDataToService(dataInfo, addListener);
    }

    protected void startdelFavor(final T dataInfo, final ImageView favorChangeView) {
        VolleyListener delListener = new VolleyListener() {
            @Override public void onResponse(String result) {
                if (!TextUtils.isEmpty(result)) {
                    //变换为已取消收藏
                    FFResponse<String> response = JsonUtils.fromJson(result, new TypeReference<FFResponse<String>>() {
                    });
                    if ("error".equals(response.status)) {
                        goForEndFavor("不好意思," + response.error + ",取消失败", favorChangeView);
                    } else {
                        delFavor(dataInfo);
                        favorChangeView.setImageResource(unCollRedId);
                        goForEndFavor("已取消", favorChangeView);
                    }

                } else {
                    goForEndFavor("返回信息为空，取消不成功", favorChangeView);
                }
            }

            @Override public void onErrorResponse(VolleyError err) {
                super.onErrorResponse(err);
                goForEndFavor("取消不成功", favorChangeView);
            }
        };

        delDataFromService(dataInfo, delListener);
    }

    /**
     * Subclasses must send the request and hand the response to the given listener; otherwise no
     * reply ever ends the animation.
     */
    protected void addDataToService(T dataInfo, VolleyListener addListener){}
    protected void delDataFromService(T dataInfo, VolleyListener delListener){}

    protected void goForEndFavor(String toastStr, View favorChangeView) {
        favorChangeView.clearAnimation();
        // onFavorEnd runs only for the exact text of the add-success toast; a successful removal
        // and every failure call onDelFavorEnd instead.
        if ("成功".equals(toastStr)){
            onFavorEnd();
        }else{
            onDelFavorEnd();
        }
        ToastUtils.showShort(mContext, toastStr);
    }

    public void onFavorEnd() {
    }

    public void onDelFavorEnd() {
    }
    public boolean checkInclude(T dataInfo){
        return false;
    }
    protected void addFavor(T dataInfo) {
    }

    protected void delFavor(T dataInfo) {
    }
}
