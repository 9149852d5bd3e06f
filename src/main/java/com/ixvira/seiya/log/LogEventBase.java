/*
 * Shared fields for log events: category, action, event id and a buffer that each instance owns
 * for its parameters.
 */
package com.ixvira.seiya.log;

public abstract class LogEventBase {
    public String category;
    public String action;
    public int eventId;

    protected StringBuilder paramBuffer = new StringBuilder();
}
