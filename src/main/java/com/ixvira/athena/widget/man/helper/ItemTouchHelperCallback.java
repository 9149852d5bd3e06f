package com.ixvira.athena.widget.man.helper;

import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.dc;

/**
 * Forwards drag and swipe gestures to an ItemTouchHelperAdapter and notifies rows implementing
 * ItemTouchHelperViewHolder.
 */
public class ItemTouchHelperCallback extends android.support.v7.widget.helper.f {

    private final ItemTouchHelperAdapter adapter;

    public ItemTouchHelperCallback(ItemTouchHelperAdapter a){
        this.adapter = a;
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean b(){
        return false;
    }

    @Override
    public int a(RecyclerView recyclerView, dc viewHolder) {
        // Grid layouts get no swipe flags, so their items can only be dragged. Other layouts allow
        // vertical drag plus swipe.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // 上、下、左、右均可拖动，不可滑动
            final int dragFlags = 15;
            final int swipeFlags = 0;
            return b(dragFlags, swipeFlags);
        } else {
            // 上下拖动，向起始或结束方向滑动
            final int dragFlags = 3;
            final int swipeFlags = 48;
            return b(dragFlags, swipeFlags);
        }
    }

    @Override
    public boolean b(RecyclerView recyclerView, dc source, dc target) {
        // A target whose h() differs from the source's is refused, so onItemMove only sees pairs
        // with equal h().
        if (source.h() != target.h()) {
            return false;
        }
        // The result of onItemMove is ignored and the move is always reported as accepted.
        adapter.onItemMove(source.e(), target.e());
        return true;
    }

    @Override
    public void a(dc viewHolder, int direction) {
        adapter.onItemDismiss(viewHolder.e());
    }

    @Override
    public void b(dc viewHolder, int actionState) {
        // 非空闲状态时通知条目被选中
        if (actionState != 0) {
            if(viewHolder instanceof ItemTouchHelperViewHolder) {
                ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }
        // super runs after the row is notified, in every state including idle.
        super.b(viewHolder, actionState);
    }

    @Override
    public void c(RecyclerView recyclerView, dc viewHolder) {
        super.c(recyclerView, viewHolder);
        // Sets alpha back to 1.0, undoing the fade applied in the actionState 1 branch below.
        viewHolder.a.setAlpha(1.0f);
        if(viewHolder instanceof ItemTouchHelperViewHolder) {
            ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
    }

    @Override
    public void a(Canvas canvas, RecyclerView recyclerView, dc viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // 滑动时随位移淡出
        if(actionState == 1) {
            // For example, width 400 and dX -100 give alpha 0.75. A full-width offset gives 0.
            float alpha = 1.0f - Math.abs(dX) / (float) viewHolder.a.getWidth();
            viewHolder.a.setAlpha(alpha);
            viewHolder.a.setTranslationX(dX);
        } else {
            super.a(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }
}
