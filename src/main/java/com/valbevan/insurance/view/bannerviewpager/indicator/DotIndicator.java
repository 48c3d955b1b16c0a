/*
 * A plain View with only the inflation constructors. It overrides no drawing or measuring, so it
 * keeps View's default empty look.
 */
package com.valbevan.insurance.view.bannerviewpager.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The old banner's dot indicator slot. It is bound in IndexFragmentnew but never given pages, so
 * it draws nothing.
 */
public class DotIndicator extends View {

    public DotIndicator(Context context) {
        super(context);
    }

    public DotIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
