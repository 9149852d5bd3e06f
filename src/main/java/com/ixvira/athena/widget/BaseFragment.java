/*
 * Base fragment for screens hosted by a BaseActivity subtype. onActivityCreated caches the root
 * view, host activity, inflater and application, so the helpers that use them work only after it
 * runs. loadData runs lazily the first time the fragment is un-hidden, and hiding clears
 * requestTags. A single PreloadDialog is created on demand and reused for loading feedback.
 */
package com.ixvira.athena.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.seiya.log.ClickEvent;

import java.util.HashSet;

public abstract class BaseFragment<T extends BaseActivity> extends Fragment {

    public T activity;
    protected LayoutInflater layoutInflater;
    public PalaceApplication application;
    protected String pageTag;
    protected PreloadDialog loadingDialog;
    protected View rootView;
    protected HashSet<Object> requestTags = new HashSet<>();

    private ClickEvent eventLog = new ClickEvent();

    public <V extends View> V getViewById(int resId) {
        // The cast is unchecked: V is inferred from the assignment, so a wrong type fails with
        // ClassCastException at the caller.
        return (V) rootView.findViewById(resId);
    }

    public void showLoading() {
        showLoadingDialog(null);
    }

    public abstract void loadData();

    public void openActivity(Class<? extends BaseActivity> activity) {
        Intent intent = new Intent(application, activity);
        startActivity(intent);
    }

    public void openActivityForResult(Class<?> activity, int requestCode) {
        Intent intent = new Intent(application, activity);
        startActivityForResult(intent, requestCode);
    }

    public void showLoadingDialog(String message) {
        if (loadingDialog == null) {
            loadingDialog = new PreloadDialog(activity);
        }
        // A null message keeps whatever text the dialog already shows.
        if (message != null) {
            loadingDialog.setMessage(message);
        }

        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    public boolean isLoggedIn() {
        return application.isLoggedIn();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rootView = getView();
        activity = (T) getActivity();
        layoutInflater = LayoutInflater.from(activity);
        application = activity.getPalaceApplication();
    }

    protected boolean needsInitialLoad = true;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // onHiddenChanged fires only on show and hide transactions, so a fragment that is
            // never hidden and then shown does not get loadData from here.
            if (needsInitialLoad) {
                needsInitialLoad = false;
                loadData();
            }
        } else {
            requestTags.clear();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
