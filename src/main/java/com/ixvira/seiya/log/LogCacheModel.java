/*
 * Serializable holder for an event id, a page name and a referrer, exposed both as public fields
 * and through getters and setters.
 */
package com.ixvira.seiya.log;

import java.io.Serializable;

public class LogCacheModel implements Serializable {
    public int eventId;
    public String pageName;
    /**
     * Serialization succeeds only when the object stored here is itself serializable, as a String
     * is.
     */
    public CharSequence refer;
    
    public int getEventId() {
        return eventId;
    }
    
    public String getPageName() {
        return pageName;
    }
    
    public CharSequence getRefer() {
        return refer;
    }
    
    public void setEventId(int eventId) {
        this.eventId = eventId;
    }
    
    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
    
    public void setRefer(CharSequence refer) {
        this.refer = refer;
    }
}
