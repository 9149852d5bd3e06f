// Stand-in for the UMeng push SDK's PushAgent: keeps the app's click handler and the device's tags.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.tag.TagManager;

public class PushAgent {
    private static PushAgent instance;
    private final TagManager tagManager = new TagManager();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public void enable() {
    }

    public void disable() {
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    /** The handler a clicked notification reaches. */
    public UmengNotificationClickHandler getNotificationClickHandler() {
        return clickHandler;
    }

    public TagManager getTagManager() {
        return tagManager;
    }
}
