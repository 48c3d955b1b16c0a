/*
 * Draws a percentage ring entirely in onDraw, from the current progress and four paints. Every
 * setter changes one paint or the value and calls invalidate, so the ring redraws right away. The
 * ring, arc and dot share one oval.
 */
package com.valbevan.insurance.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.valbevan.insurance.utils.Util;

/**
 * A progress ring from 0 to 100, drawn clockwise from the top: a background ring, the progress
 * arc, a dot at the arc's end and the percentage in the middle.
 */
public class CircularProgressIndicator extends View {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Always within 0..100 once set through setCurrentProgress. It starts at 0, an empty ring.
     */
    private int progress;

    public CircularProgressIndicator(Context context) {
        this(context, null);
    }

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setColor(Color.LTGRAY);
        backgroundPaint.setStrokeWidth(Util.dp2px(4, context));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(Color.BLUE);
        progressPaint.setStrokeWidth(Util.dp2px(4, context));
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        dotPaint.setColor(Color.BLUE);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(Util.dp2px(14, context));
    }

    public void setProgressBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    /** 0 rounds the ends of the progress arc, 1 cuts them square. */
    public void setProgressStrokeCap(int cap) {
        // Any value other than 1 gives round ends.
        progressPaint.setStrokeCap(cap == 1 ? Paint.Cap.BUTT : Paint.Cap.ROUND);
        invalidate();
    }

    public void setDotColor(int color) {
        dotPaint.setColor(color);
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setProgressBackgroundStrokeWidthDp(int dp) {
        backgroundPaint.setStrokeWidth(Util.dp2px(dp, getContext()));
        invalidate();
    }

    public void setProgressStrokeWidthDp(int dp) {
        progressPaint.setStrokeWidth(Util.dp2px(dp, getContext()));
        invalidate();
    }

    /** Sets the progress, e.g. 39 fills 39% of the ring; values are kept within 0..100. */
    public void setCurrentProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the thicker stroke. A stroke is centred on its path, so
        // without the inset it would be cut at the padded edge.
        float stroke = Math.max(backgroundPaint.getStrokeWidth(), progressPaint.getStrokeWidth());
        float half = stroke / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        // The full background circle is drawn first, so the arc covers it.
        canvas.drawArc(oval, 0, 360, false, backgroundPaint);
        float sweep = 360f * progress / 100;
        // Angles grow clockwise from 3 o'clock, so a start of -90 begins at the top. Progress 39
        // gives a sweep of 360 * 39 / 100 = 140.4 degrees.
        canvas.drawArc(oval, -90, sweep, false, progressPaint);
        // The arc ends at sweep - 90 degrees. For progress 25 that is 0, putting the dot at the
        // ring's rightmost point; for progress 0 the dot sits at the top.
        double end = Math.toRadians(sweep - 90);
        // The dot's radius is half the thicker stroke, so the dot is as wide as the ring.
        canvas.drawCircle((float) (oval.centerX() + oval.width() / 2 * Math.cos(end)),
                (float) (oval.centerY() + oval.height() / 2 * Math.sin(end)), half, dotPaint);
        // ascent is negative, so subtracting the mean of descent and ascent moves the baseline
        // down until the text's middle lies on the oval's centre.
        float baseline = oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(progress + "%", oval.centerX(), baseline, textPaint);
    }
}
