/*
 * Caps a FlowLayout at three lines unless set otherwise. Every measure pass overwrites the shared
 * static Consts.LINE_SUM with the total line count, so when several instances exist the one
 * measured last decides the value.
 */
package com.valbevan.insurance.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.valbevan.insurance.utils.Consts;

/**
 * A FlowLayout that shows at most maxLines lines (3 unless set) and stores the number of lines
 * all its tags take in Consts.LINE_SUM, so the search screen can offer "more history".
 */
public class LineFlowLayout extends FlowLayout {

    public LineFlowLayout(Context context) {
        super(context);
        maxLines = 3;
    }

    public LineFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxLines = 3;
    }

    public void setMaxLines(int lineCount) {
        maxLines = lineCount;
        // requestLayout measures again, which applies the new cap and reports the line count
        // afresh.
        requestLayout();
    }

    @Override
    protected void onLinesCounted(int lineCount) {
        Consts.LINE_SUM = lineCount;
    }
}
