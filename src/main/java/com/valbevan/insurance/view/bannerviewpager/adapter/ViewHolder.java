/*
 * A single method turns a position and its item into a page view, using the given context.
 */
package com.valbevan.insurance.view.bannerviewpager.adapter;

import android.content.Context;
import android.view.View;

/**
 * Builds the page view for one banner item.
 */
public interface ViewHolder<T> {

    View getView(Context context, int position, T data);
}
