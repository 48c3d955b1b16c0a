/*
 * Adds load-more to SwipeRefreshLayout by watching the scroll of a single ListView. The loading
 * flag is shared between the scroll callback and the caller. load sets it before calling onLoad,
 * and it stays set until the caller clears it, so repeated scroll events at the bottom fire onLoad
 * only once.
 */
package com.valbevan.insurance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-down refresh plus load-more: when the ListView given to setChildView is scrolled to its
 * last row (and it has more rows than fit), OnLoadListener.onLoad runs once, until
 * setLoading(false). The caller shows its own footer.
 */
public class RefreshLayout extends SwipeRefreshLayout {
    private OnLoadListener onLoadListener;
    /**
     * True from the moment load starts until the caller calls setLoading(false).
     */
    private boolean loading;

    public interface OnLoadListener {
        void onLoad();
    }

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChildView(ListView listView) {
        // This replaces any scroll listener the list already had.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: with 20 rows, the first visible at 12 and 8 visible, 12 + 8 >= 20, so
                // the end is reached. visibleItemCount < totalItemCount skips lists that fit on
                // screen entirely.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                        && view.getChildCount() > 0 && visibleItemCount < totalItemCount) {
                    load();
                }
            }
        });
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    private void load() {
        // No load starts while a pull-down refresh runs. The flag is set before the callback, so a
        // scroll during onLoad does not re-enter.
        if (onLoadListener != null && !loading && !isRefreshing()) {
            setLoading(true);
            onLoadListener.onLoad();
        }
    }
}
