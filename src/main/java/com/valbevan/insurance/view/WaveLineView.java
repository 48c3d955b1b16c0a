/*
 * Draws one stroked sine path, sampled every 4 pixels and scaled by the last amplifier.
 * setWaveAmplifier stores the value, advances the phase and invalidates, so the wave moves only
 * when the caller feeds in new values. onDraw rebuilds the shared Path from scratch on every pass.
 */
package com.valbevan.insurance.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A sine line across the view whose height follows the voice volume. Each setWaveAmplifier
 * moves the wave on and redraws it.
 */
public class WaveLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float amplifier = 1f;
    private float phase = 0f;

    public WaveLineView(Context context) {
        this(context, null);
    }

    public WaveLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke width is 2 dp converted to pixels. Its value also narrows the wave's reach in
        // onDraw.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#FF6A00"));
    }

    /**
     * amplifier is about 2 (silence) to 4 (loud).
     */
    public void setWaveAmplifier(float amplifier) {
        this.amplifier = amplifier;
        // Each call moves the wave 0.6 radians, about a tenth of a period.
        phase += 0.6f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // Before the first layout the size is zero, and t = x / w would then divide by zero.
        if (w == 0 || h == 0) {
            return;
        }
        float mid = h / 2f;
        // 4 is the loudest amplifier the caller sends; it fills the height.
        float amp = Math.min(1f, amplifier / 4f) * (mid - paint.getStrokeWidth());
        path.reset();
        // x <= w reaches the right edge only when w is a multiple of 4; otherwise the last sample
        // falls just short of it.
        for (int x = 0; x <= w; x += 4) {
            float t = (float) x / w;
            // Fades to the middle line at both ends.
            float envelope = (float) Math.sin(Math.PI * t);
            // There are three periods across the width. At t = 0.5 the envelope is 1, so y spans
            // mid ± amp. amp is kept a stroke width short of half the height, so the line stays
            // inside the view.
            float y = mid + amp * envelope * (float) Math.sin(2 * Math.PI * 3 * t + phase);
            if (x == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, paint);
    }
}
