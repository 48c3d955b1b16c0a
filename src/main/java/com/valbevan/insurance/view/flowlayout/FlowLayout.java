/*
 * A ViewGroup that places children left to right and wraps them onto new lines. onMeasure computes
 * each child's position and line into arrays and reports the total line count through
 * onLinesCounted. onLayout only reads those arrays, so it depends on a measure pass over the
 * current children. Lines at or beyond maxLines are still measured, but they add no height or
 * width and are collapsed when laid out.
 */
package com.valbevan.insurance.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its adapter's tags out left to right, starting a new line when the next tag does not fit.
 */
public class FlowLayout extends ViewGroup {
    /** Lines from this index on are not shown. */
    protected int maxLines = Integer.MAX_VALUE;
    private FlowAdapter<?> adapter;
    /**
     * Left offsets inside the padding, margin included, one per child from the last measure.
     */
    private int[] lefts = new int[0];
    private int[] tops = new int[0];
    /**
     * Line index per child. -1 marks a GONE child.
     */
    private int[] lines = new int[0];

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FlowAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setOnDataChanged(new Runnable() {
            @Override
            public void run() {
                reload();
            }
        });
        reload();
    }

    /**
     * Rebuilds every child from the adapter. No view is reused, so any state held in the old views
     * is lost.
     */
    private void reload() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.createView(this, i));
        }
    }

    /**
     * Called from onMeasure with the number of lines all the tags take.
     */
    protected void onLinesCounted(int lineCount) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int avail = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        lefts = new int[count];
        tops = new int[count];
        lines = new int[count];
        int line = 0;
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int shownHeight = 0;
        int maxWidth = 0;
        boolean any = false;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // GONE children take no space, and onLayout leaves them where they are.
            if (child.getVisibility() == GONE) {
                lines[i] = -1;
                continue;
            }
            // measureChildWithMargins takes the padding and the child's margins out of the parent
            // spec by itself.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > 0 && x + cw > avail) {
                if (line < maxLines) {
                    // Only lines before maxLines add height. Hidden lines still advance y and the
                    // line count.
                    shownHeight += lineHeight;
                }
                line++;
                y += lineHeight;
                x = 0;
                lineHeight = 0;
            }
            lefts[i] = x + lp.leftMargin;
            tops[i] = y + lp.topMargin;
            lines[i] = line;
            x += cw;
            lineHeight = Math.max(lineHeight, ch);
            if (line < maxLines) {
                // Width also counts only the shown lines.
                maxWidth = Math.max(maxWidth, x);
            }
            any = true;
        }
        // The last line is never closed inside the loop, so its height is added here.
        if (any && line < maxLines) {
            shownHeight += lineHeight;
        }
        // The count includes hidden lines. For example, 5 lines with maxLines 3 reports 5, and no
        // visible children reports 0.
        onLinesCounted(any ? line + 1 : 0);
        // EXACTLY keeps the given width. Otherwise the width is the widest shown line plus
        // padding, which resolveSize caps at an AT_MOST limit.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(shownHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // i < lines.length skips children added since the last measure, which have no computed
        // position yet.
        for (int i = 0; i < getChildCount() && i < lines.length; i++) {
            View child = getChildAt(i);
            if (lines[i] < 0) {
                continue;
            }
            if (lines[i] >= maxLines) {
                // Tags on hidden lines get a zero-size box, so they draw nothing and take no
                // touches.
                child.layout(0, 0, 0, 0);
                continue;
            }
            int left = getPaddingLeft() + lefts[i];
            int top = getPaddingTop() + tops[i];
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // onMeasure casts every child's params to MarginLayoutParams, so other kinds are refused
        // here and converted by the generate methods.
        return p instanceof MarginLayoutParams;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
