/*
 * Animates a TextView's number from zero to a target over one second. setContent parses the text,
 * and on each frame a ValueAnimator fraction running from 0 to 1 scales that target. The animator
 * field is the only state: every call cancels the running animation first, so only the latest
 * content keeps writing the text.
 */
package com.valbevan.insurance.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * A TextView whose number counts up from 0 to the value given to setContent.
 */
public class NumberRollingView extends AppCompatTextView {
    private static final long DURATION = 1000;
    private ValueAnimator animator;

    public NumberRollingView(Context context) {
        super(context);
    }

    public NumberRollingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberRollingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Rolls up to content, e.g. "1200" counts 0, ..., 1200. Decimals keep content's number of
     * places; text that is not a number is shown as it is.
     */
    public void setContent(final String content) {
        // Cancelling stops the earlier update listener, so two animations never write into the
        // text at the same time.
        if (animator != null) {
            animator.cancel();
        }
        // content must not be null, because trim is called on it before any parsing.
        final String text = content.trim();
        final double target;
        try {
            target = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            // Text that does not parse is set untrimmed and with no animation.
            setText(content);
            return;
        }
        int dot = text.indexOf('.');
        // Counts the characters after the first dot. For example, "3.20" gives 2, so every
        // intermediate value also shows two decimals.
        final int places = dot < 0 ? 0 : text.length() - dot - 1;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = animation.getAnimatedFraction();
                // The last frame writes the exact trimmed input, so "1200.50" ends as typed rather
                // than as reformatted.
                setText(f >= 1f ? text : format(target * f, places));
            }
        });
        animator.start();
    }

    private static String format(double value, int places) {
        if (places == 0) {
            // The cast truncates toward zero. For example, at fraction 0.5 a target of 1200 shows
            // 600. Locale.US keeps a dot as the decimal separator.
            return String.valueOf((long) value);
        }
        return String.format(Locale.US, "%." + places + "f", value);
    }
}
