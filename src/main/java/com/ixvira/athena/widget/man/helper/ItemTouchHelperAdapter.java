/*
 * Contract the touch callback uses to report a dragged row's old and new positions and a swiped
 * row's position.
 */
package com.ixvira.athena.widget.man.helper;

public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
