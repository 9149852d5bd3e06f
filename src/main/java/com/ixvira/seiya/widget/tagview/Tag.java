package com.ixvira.seiya.widget.tagview;

/**
 * One tag of a TagListView: its text, position, checked state and the item it stands for.
 */
public class Tag {
    public String title;
    public Object data;
    public int index;
    public boolean isChecked;
}
