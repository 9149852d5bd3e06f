/*
 * Adds a Toolbar app bar and a second set of cached context fields on top of
 * BaseActivityWithoutToolbar. onCreate fills application2, resources2, layoutInflater2 and extras2
 * and reads the referring log model from the intent. initToolbar, reached directly or through
 * showBackNavigation, installs the toolbar as the action bar and either wires a back listener or
 * removes the navigation icon. applyToolbarTheme reads resources2, so it works only after onCreate
 * and once toolbar is set.
 */
package com.ixvira.athena.widget;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.seiya.log.ClickEvent;
import com.ixvira.seiya.log.LogCacheModel;

@SuppressWarnings("deprecation")
public class BaseActivity extends BaseActivityWithoutToolbar {
    public Toolbar toolbar;

    protected boolean backNavigationEnabled;

    /**
     * Display back navigation menu item
     */
    protected void showBackNavigation(int iconResource) {
        // The flag is set before initToolbar so that call installs the back listener; any later
        // initToolbar call keeps it.
        backNavigationEnabled = true;
        initToolbar();
    }

    /**
     * Log click event
     *
     * @param eventRefer the event referring from the current page
     */
    @Override
    public void logEvent(String eventRefer) {
        // Works like the base version but uses pageName for the page and the refer; eventId is
        // copied only when a model came in through the intent, otherwise a fresh model is created.
        eventLog = new ClickEvent();
        eventLog.page = pageName;
        if (logCacheModel != null)
            eventLog.eventId = logCacheModel.eventId;
        else
            logCacheModel = new LogCacheModel();
        logCacheModel.refer = pageName;
        eventLog.refer = eventRefer;
    }

    protected void applyToolbarTheme(boolean dark) {
        if (dark) {
            toolbar.setBackgroundColor(resources2.getColor(R.color.toolbar_dark));
            toolbar.setTitleTextColor(resources2.getColor(R.color.toolbar_dark_title));
        } else {
            toolbar.setBackgroundColor(resources2.getColor(R.color.toolbar_light));
            toolbar.setTitleTextColor(resources2.getColor(R.color.text_dark));
        }
    }

    /**
     * Sets Toolbar as app bar
     */
    @SuppressWarnings("deprecation")
    protected void initToolbar() {
        // A toolbar assigned earlier is kept; otherwise the content view must already contain
        // R.id.toolbar, so setContentView has to run first.
        if (toolbar == null)
            toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();

        if (backNavigationEnabled) {
            toolbar.setNavigationOnClickListener(new BackNavigationListener(this));
        } else {
            toolbar.setNavigationIcon(null);
        }
    }

    protected void enableBackNavigation() {
        showBackNavigation(0);
    }

    protected void showBackInTitle() {
        enableBackNavigation();
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application2 = getPalaceApplication();
        mContext = application2;
        resources2 = getResources();
        layoutInflater2 = getLayoutInflater();
        extras2 = getIntent().getExtras();
        if (extras2 != null) {
            logCacheModel = (LogCacheModel) extras2.get("key_refer_event_id");
        }
    }

    public PalaceApplication application2;
    public LayoutInflater layoutInflater2;
    public Resources resources2;
    protected Bundle extras2;
    protected String pageName;
    public PalaceApplication mContext;
    protected ActionBar actionBar;
}
