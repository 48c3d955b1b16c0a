/*
 * Makes a GridView measure to the height of all its rows rather than scroll inside itself. It does
 * this by replacing only the height constraint it is measured with.
 */
package com.valbevan.insurance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView as tall as all its rows, for use inside a scroll view.
 */
public class LotteryGridView extends GridView {

    public LotteryGridView(Context context) {
        super(context);
    }

    public LotteryGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LotteryGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits in a MeasureSpec's size bits, since the top two bits hold
        // the mode. AT_MOST with it lets the grid take all the height its rows need; the width
        // spec passes through unchanged.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
