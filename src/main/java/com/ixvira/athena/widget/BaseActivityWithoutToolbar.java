/*
 * Base activity with helpers that start other activities, a click-event builder, and fields cached
 * in onCreate: the application, resources, inflater, intent extras and a LogCacheModel passed
 * under "key_refer_event_id". logEvent builds a new ClickEvent on each call and records the page
 * in that LogCacheModel.
 */
package com.ixvira.athena.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.seiya.log.ClickEvent;
import com.ixvira.seiya.log.LogCacheModel;

public class BaseActivityWithoutToolbar extends AppCompatActivity {
    public void openActivity(Class<? extends Activity> activity) {
        Intent intent = new Intent(this, activity);
        startActivity(intent);
    }

    public void openActivityForResult(Class<?> activity, int requestCode) {
        Intent intent = new Intent(this, activity);
        startActivityForResult(intent, requestCode);
    }

    protected ClickEvent eventLog;
    protected LogCacheModel logCacheModel;
    /**
     * Log click event
     *
     * @param eventRefer the event referring from the current page
     */
    public void logEvent(String eventRefer) {
        eventLog = new ClickEvent();
        // pageRefer stays null unless a subclass sets it.
        eventLog.page = pageRefer;
        if (logCacheModel != null)
            eventLog.eventId = logCacheModel.eventId;
        else
            logCacheModel = new LogCacheModel();
        logCacheModel.refer = pageRefer;
        eventLog.refer = eventRefer;
    }

    public PalaceApplication getPalaceApplication() {
        // super is required here: getApplicationContext is overridden below to call this method,
        // so an unqualified call would recurse forever.
        return (PalaceApplication) super.getApplicationContext();
    }

    @Override
    public Context getApplicationContext() {
        return getPalaceApplication();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        application=getPalaceApplication();
        resources=getResources();
        layoutInflater=getLayoutInflater();

        extras=getIntent().getExtras();
        if(extras!=null){
            // The extra must hold a LogCacheModel or the cast throws; a missing key leaves
            // logCacheModel null, and logEvent then creates one.
            logCacheModel= (LogCacheModel) extras.get("key_refer_event_id");
        }
    }
    protected PalaceApplication application;
    protected LayoutInflater layoutInflater;
    protected Bundle extras;
    protected Resources resources;
    protected String pageRefer;
}
