/*
 * Optional contract for view holders that react when a drag or swipe starts on them and when it
 * ends.
 */
package com.ixvira.athena.widget.man.helper;

public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
