/*
 * Lays out all adapter rows side by side and slides them by a single offset. Drags change offset
 * through scrollTo, and onLayout places each row at its running left edge minus offset. offset is
 * clamped to maxOffset, which only onLayout computes, so scrolling before the first layout goes
 * nowhere. The adapter's observer rebuilds the rows on every data change, and setSelection defers
 * its scroll to the next layout.
 */
package com.valbevan.insurance.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-row list scrolled sideways by dragging. All rows are built (the lists are short tab
 * strips); a tap on a row calls the OnItemClickListener, and setSelection scrolls that row into
 * view.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    /**
     * Pixels the strip is scrolled left; 0 shows the first row at the left padding.
     */
    private int offset;
    /**
     * The largest offset allowed, taken from the last layout: total row width minus visible width,
     * never below 0.
     */
    private int maxOffset;
    /**
     * A child index, since rows and adapter positions match one to one. It is not checked against
     * the row count when set.
     */
    private int selection = INVALID_POSITION;
    /**
     * Set by setSelection and cleared after one layout. The view jumps to the selection once, and
     * later drags are not undone.
     */
    private boolean showSelection;
    private final GestureDetector gestures;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes the detector receive the rest of the gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    // A mostly sideways drag stops parents, such as a vertical scroller, from
                    // taking the gesture over.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // distanceX is positive when the finger moves left, which raises offset and slides
                // the rows left.
                scrollTo(offset + (int) distanceX);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // Child bounds already include the offset, so the tap's x is compared with
                    // where the rows are drawn. A tap beyond the last row hits none and returns
                    // false.
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        // The child index doubles as the adapter position because every row is
                        // built.
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Resetting the scroll and dropping the old views means the new adapter is never offered a
        // convertView from the previous one.
        offset = 0;
        removeAllViewsInLayout();
        rebuild();
    }

    @Override
    public View getSelectedView() {
        return selection >= 0 && selection < getChildCount() ? getChildAt(selection) : null;
    }

    @Override
    public void setSelection(int position) {
        selection = position;
        showSelection = true;
        // The scroll itself happens in onLayout, once the rows' widths are known.
        requestLayout();
    }

    /** Rebuilds the rows, handing each adapter its old row to reuse. */
    private void rebuild() {
        List<View> old = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            old.add(getChildAt(i));
        }
        removeAllViewsInLayout();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // Row i is offered the old view at index i for reuse. Surplus old views are dropped
            // when the data shrinks.
            View child = adapter.getView(i, i < old.size() ? old.get(i) : null, this);
            LayoutParams lp = child.getLayoutParams();
            if (lp == null) {
                // A row without params gets its own content width and the strip's full height.
                lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(child, -1, lp, true);
        }
        requestLayout();
        invalidate();
    }

    private void scrollTo(int x) {
        // Clamps using maxOffset from the last layout. An unchanged offset skips the relayout.
        int clamped = Math.max(0, Math.min(x, maxOffset));
        if (clamped != offset) {
            offset = clamped;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int vertical = getPaddingTop() + getPaddingBottom();
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            int childWidth = lp.width >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int childHeight = ViewGroup.getChildMeasureSpec(heightMeasureSpec, vertical, lp.height);
            child.measure(childWidth, childHeight);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // The width comes from the spec's size in every mode, not from the rows.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // An exact height is kept. Otherwise the height is the tallest row plus padding, limited
        // by the parent's spec.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : resolveSize(maxHeight + vertical, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int visibleWidth = right - left - getPaddingLeft() - getPaddingRight();
        int total = 0;
        for (int i = 0; i < getChildCount(); i++) {
            total += getChildAt(i).getMeasuredWidth();
        }
        // For example, five 100-pixel rows in 320 visible pixels give maxOffset = 500 - 320 = 180.
        maxOffset = Math.max(0, total - visibleWidth);
        if (showSelection && selection >= 0 && selection < getChildCount()) {
            int start = 0;
            for (int i = 0; i < selection; i++) {
                start += getChildAt(i).getMeasuredWidth();
            }
            int end = start + getChildAt(selection).getMeasuredWidth();
            // With those widths and offset 0, selecting row 4 (400 to 500) ends past 320, so
            // offset becomes 500 - 320 = 180. Selecting row 1 (100 to 200) at offset 180 moves
            // offset back to 100.
            if (start < offset) {
                offset = start;
            } else if (end > offset + visibleWidth) {
                offset = end - visibleWidth;
            }
            showSelection = false;
        }
        // Also needed after the data shrinks, when the old offset may exceed the new maxOffset.
        offset = Math.max(0, Math.min(offset, maxOffset));
        int x = getPaddingLeft() - offset;
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Rows are display only: every touch is a tap or a drag of the whole strip.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Because onInterceptTouchEvent takes every event, touches on rows reach here too, so the
        // detector sees each whole gesture.
        return gestures.onTouchEvent(event);
    }
}
