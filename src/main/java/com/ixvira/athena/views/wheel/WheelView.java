/*
 * Draws a vertical picker by hand rather than holding child views: a window of adapter item views
 * around the current index is measured, laid out and drawn row by row, shifted by scrollingOffset,
 * with an overlay and shadows on top. Drags feed doScroll directly; flings and the settle run
 * through a Scroller stepped by the animation runnable. doScroll keeps the offset within one row
 * by moving the current index instead, which fires the changing listeners, while scrolling
 * listeners bracket each session.
 */
package com.ixvira.athena.views.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.ixvira.athena.views.wheel.adapter.WheelViewAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * Vertical wheel: the adapter's item views are drawn in a column, the current item on the
 * centre line. Dragging or flinging moves the current item, and the wheel then settles on the
 * nearest one. Changing listeners hear every change of the current item.
 */
public class WheelView extends View {

    private int currentItem = 0;
    private int visibleItems = 5;
    private int itemHeight = 0;
    private int itemWidth = 0;
    /**
     * Pixels the rows are shifted from rest, positive moving them down; doScroll keeps it within
     * one row height and justify brings it back to 0.
     */
    private int scrollingOffset;
    /**
     * True from the first drag step until finishScrolling, so listeners hear one start and one
     * finish per session and taps are ignored meanwhile.
     */
    private boolean scrolling;
    /**
     * Lets the animation tell a finished fling, which still needs settling, from a finished
     * settle.
     */
    private boolean justifying;
    /**
     * Reset to 0 before each Scroller start because both fling and startScroll begin at Y 0.
     */
    private int lastScrollY;

    private WheelViewAdapter viewAdapter;
    /** Parent used only to inflate item views with layout params; never attached. */
    private final LinearLayout itemsLayout;
    private View[] itemViews = new View[0];
    private boolean itemsDirty = true;

    private Drawable centerDrawable;
    private int[] shadowColors = {0xFF111111, 0x00AAAAAA, 0x00AAAAAA};
    private GradientDrawable topShadow, bottomShadow;

    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    private float lastTouchedY;

    private final List<OnWheelChangedListener> changingListeners = new LinkedList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<>();
    private final List<OnWheelClickedListener> clickingListeners = new LinkedList<>();

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            itemsDirty = true;
            invalidate();
        }

        @Override
        public void onInvalidated() {
            // Dropping the cached height makes the next getItemHeight measure item 0 again.
            itemHeight = 0;
            onChanged();
        }
    };

    private final Runnable animation = new Runnable() {
        @Override
        public void run() {
            scroller.computeScrollOffset();
            int y = scroller.getCurrY();
            // Rising Scroller Y moves the rows up: a settle from offset 20 runs Y from 0 to 20,
            // and the deltas, summing to -20, bring the offset to 0.
            int delta = lastScrollY - y;
            lastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            if (!scroller.isFinished()) {
                postDelayed(this, 16);
            } else if (!justifying) {
                justify();
            } else {
                finishScrolling();
            }
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (!scrolling) {
                    // With height 250, rows of 50 and offset 0, a tap at Y 210 gives round((210 -
                    // 125) / 50) = 2, the row two below the current one.
                    int index = currentItem + Math.round((e.getY() - getHeight() / 2f - scrollingOffset) / getItemHeight());
                    if (index >= 0 && index < itemsCount()) {
                        for (OnWheelClickedListener listener : clickingListeners) {
                            listener.onItemClicked(WheelView.this, index);
                        }
                    }
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                justifying = false;
                int max = itemsCount() * getItemHeight();
                // Velocity is negated so that, with the animation's lastScrollY - y delta, a
                // downward fling moves the rows down like a downward drag.
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -max, max);
                post(animation);
                return true;
            }
        });
        // With long press on, a press held past the timeout would end with neither onSingleTapUp
        // nor onFling.
        gestureDetector.setIsLongpressEnabled(false);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        // The new adapter's rows may differ, so cached height and bound views are dropped and the
        // size is measured again.
        itemHeight = 0;
        itemViews = new View[0];
        itemsDirty = true;
        requestLayout();
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        itemViews = new View[0];
        itemsDirty = true;
        requestLayout();
    }

    public void setShadowColor(int start, int middle, int end) {
        shadowColors = new int[]{start, middle, end};
        topShadow = null;
        bottomShadow = null;
        invalidate();
    }

    public void setWheelBackground(int resource) {
        setBackgroundResource(resource);
    }

    public void setWheelForeground(int resource) {
        centerDrawable = getContext().getResources().getDrawable(resource);
        invalidate();
    }

    private int itemsCount() {
        // A missing adapter counts as empty, which makes drawing and touch handling do nothing.
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void setCurrent(int index) {
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        itemsDirty = true;
        // Called only from doScroll, once per step, so old and new index may be several items
        // apart after a fast move.
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, index);
        }
        invalidate();
    }

    /** Height of one row, taken from the first item view's layout height or measured height; its width too. */
    private int getItemHeight() {
        if (itemHeight == 0 && itemsCount() > 0) {
            View view = viewAdapter.getItemView(0, null, itemsLayout);
            if (view != null) {
                measureItem(view, getWidth());
                itemHeight = view.getMeasuredHeight();
                itemWidth = view.getMeasuredWidth();
            }
        }
        // Fallback when nothing was measured: a 250-pixel view with 5 visible rows gives 50, and
        // before layout the minimum of 1 keeps later divisions by the height from dividing by
        // zero.
        return itemHeight > 0 ? itemHeight : Math.max(1, getHeight() / visibleItems);
    }

    private void measureItem(View view, int width) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // MATCH_PARENT and WRAP_CONTENT are negative, so only a fixed pixel height is imposed.
        int heightSpec = lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: rows of 50, 5 visible and 10 pixels of padding top and bottom ask for 270, then
        // resolveSize applies the parent's limit.
        int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(getSuggestedMinimumWidth(), itemWidth), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    /** Binds the rows around the current item: half the visible count plus one on each side. */
    private void buildItems() {
        // For 5 visible rows half is 3, giving 7 views; the extra row per side covers one sliding
        // in while the offset is up to a row.
        int half = visibleItems / 2 + 1;
        if (itemViews.length != half * 2 + 1) {
            itemViews = new View[half * 2 + 1];
        }
        for (int i = 0; i < itemViews.length; i++) {
            int index = currentItem - half + i;
            // Indices off either end, such as -3 to -1 when the current item is 0, get the
            // adapter's empty view; each slot's previous view is passed back for reuse.
            itemViews[i] = index >= 0 && index < itemsCount()
                    ? viewAdapter.getItemView(index, itemViews[i], itemsLayout)
                    : viewAdapter.getEmptyView(itemViews[i], itemsLayout);
        }
        itemsDirty = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Returning here also guarantees buildItems has an adapter.
        if (itemsCount() == 0) {
            return;
        }
        if (itemsDirty) {
            buildItems();
        }
        int h = getItemHeight();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int centerTop = getHeight() / 2 - h / 2;
        int half = itemViews.length / 2;
        for (int i = 0; i < itemViews.length; i++) {
            View view = itemViews[i];
            if (view == null) {
                continue;
            }
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            view.layout(0, 0, width, h);
            canvas.save();
            // With height 250 and rows of 50, centerTop is 100 and the first of 7 rows starts at
            // -50, shown only once the offset is positive.
            canvas.translate(getPaddingLeft(), centerTop + (i - half) * h + scrollingOffset);
            view.draw(canvas);
            canvas.restore();
        }
        if (centerDrawable != null) {
            centerDrawable.setBounds(0, centerTop, getWidth(), centerTop + h);
            centerDrawable.draw(canvas);
        }
        if (topShadow == null) {
            topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, shadowColors);
            bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, shadowColors);
        }
        int shadowHeight = (int) (1.5 * h);
        topShadow.setBounds(0, 0, getWidth(), shadowHeight);
        topShadow.draw(canvas);
        bottomShadow.setBounds(0, getHeight() - shadowHeight, getWidth(), getHeight());
        bottomShadow.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchedY = event.getY();
                scroller.forceFinished(true);
                removeCallbacks(animation);
                break;
            case MotionEvent.ACTION_MOVE:
                // Truncated to whole pixels; lastTouchedY moves only when a pixel was used, so
                // moves of 0.6 each add up to 1 on the second event.
                int delta = (int) (event.getY() - lastTouchedY);
                if (delta != 0) {
                    startScrolling();
                    doScroll(delta);
                    lastTouchedY = event.getY();
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        // Fed after the own handling, so on ACTION_UP onFling has started the Scroller before the
        // check below.
        gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP && scroller.isFinished()) {
            // No fling started, so settle now; after a fling the animation settles when it ends.
            justify();
        }
        return true;
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    /** Moves the rows by delta pixels; the current item follows the row nearest the centre. */
    private void doScroll(int delta) {
        int h = getItemHeight();
        scrollingOffset += delta;
        // Example: rows of 50, current item 5, offset 0 and delta 80 give offset 80, count 2, new
        // index 3 and offset 80 - 100 = -20.
        int count = Math.round((float) scrollingOffset / h);
        int pos = Math.max(0, Math.min(itemsCount() - 1, currentItem - count));
        scrollingOffset -= (currentItem - pos) * h;
        // At the ends the index cannot move, so the offset absorbs the drag up to one row: from
        // item 0 a delta of 80 leaves it at 50.
        scrollingOffset = Math.max(-h, Math.min(h, scrollingOffset));
        setCurrent(pos);
        invalidate();
    }

    /** Settles the rows back onto the current item. */
    private void justify() {
        removeCallbacks(animation);
        if (scrollingOffset == 0) {
            finishScrolling();
            return;
        }
        justifying = true;
        lastScrollY = 0;
        // Runs the Scroller Y from 0 to the offset over 300 ms; the animation subtracts each step,
        // ending at offset 0.
        scroller.startScroll(0, 0, 0, scrollingOffset, 300);
        post(animation);
    }

    private void finishScrolling() {
        justifying = false;
        // Only a session that reported a start reports a finish; a plain tap ends here without any
        // listener call.
        if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }
}
