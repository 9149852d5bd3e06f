/*
 * Connects RecyclerView's ItemTouchHelper to an ItemTouchHelperAdapter. Moves and swipes that
 * ItemTouchHelper detects are passed on as adapter positions. Holders implementing
 * ItemTouchHelperViewHolder are told when a gesture starts and ends. Long-press drag and swipe
 * gestures are both off, so only drags or swipes started through ItemTouchHelper.startDrag or
 * startSwipe take effect.
 */
package com.ixvira.athena.widget.man.helper;

import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperAdapter adapter;

    public ItemTouchHelperCallback(ItemTouchHelperAdapter a){
        this.adapter = a;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // A drag has to be started by calling startDrag on the ItemTouchHelper.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled(){
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Flags depend on the layout manager. The list branch's swipe flags only matter for a
        // swipe begun with startSwipe, since isItemViewSwipeEnabled returns false.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // 上、下、左、右均可拖动，不可滑动
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        } else {
            // 上下拖动，向起始或结束方向滑动
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            final int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
            return makeMovementFlags(dragFlags, swipeFlags);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // A target whose view type differs from the source's is refused, so onItemMove only sees
        // pairs of one view type.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // The adapter's return value is ignored; returning true tells ItemTouchHelper the holder
        // now sits at the target position.
        adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Removal is left to the adapter. direction is not passed on, so START and END swipes are
        // treated alike.
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // 非空闲状态时通知条目被选中
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if(viewHolder instanceof ItemTouchHelperViewHolder) {
                ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Sets alpha back to 1.0, undoing the fade applied in the ACTION_STATE_SWIPE branch below.
        viewHolder.itemView.setAlpha(1.0f);
        // onItemClear pairs with the onItemSelected call in onSelectedChanged, letting the holder
        // undo its selected look.
        if(viewHolder instanceof ItemTouchHelperViewHolder) {
            ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // 滑动时随位移淡出
        if(actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // The absolute offset fades both directions alike: on a 400-pixel-wide row, dX of -100
            // gives alpha 0.75, and a full-width swipe gives 0.
            float alpha = 1.0f - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            // Translation is set here because the base onChildDraw, which would otherwise move the
            // view, is skipped in this branch.
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }
}
