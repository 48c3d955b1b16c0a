/*
 * Supplies BaseBanner with one TextView per page. The base class holds the strings in mDatas along
 * with mContext, and asks onCreateItemView for each position it shows. Each page is built fresh
 * with fixed styling.
 */
package com.valbevan.insurance.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.flyco.banner.widget.Banner.base.BaseBanner;

/**
 * A one-line text banner: each string given to setSource is a page, shown in turn once
 * startScroll runs.
 */
public class SimpleTextBanner extends BaseBanner<String, SimpleTextBanner> {

    public SimpleTextBanner(Context context) {
        super(context);
    }

    public SimpleTextBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleTextBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View onCreateItemView(int position) {
        TextView tv = new TextView(mContext);
        // With single-line mode, long strings do not wrap and so cannot change the banner's
        // height.
        tv.setSingleLine(true);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // position indexes mDatas directly, so it must be below the number of strings that were
        // set.
        tv.setText(mDatas.get(position));
        return tv;
    }
}
