/*
 * Click log event that presets its action to "click" and its element type to "button" when it is
 * constructed.
 */
package com.ixvira.seiya.log;

public class ClickEvent extends LogEventBase {
    public CharSequence refer;
    public String page;

    public String elementType;
    public String elementName;
    public Object extra;

    public ClickEvent() {
        action = "click";
        elementType = "button";
    }
}
