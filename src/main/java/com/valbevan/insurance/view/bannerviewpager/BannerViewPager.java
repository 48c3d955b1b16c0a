/*
 * An empty FrameLayout with only the constructors a layout inflater calls. It adds no behaviour of
 * its own.
 */
package com.valbevan.insurance.view.bannerviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The home page's old banner slot. It is bound in IndexFragmentnew but nothing is shown
 * through it: the live banner is the zhpan BannerViewPager.
 */
public class BannerViewPager extends FrameLayout {

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
