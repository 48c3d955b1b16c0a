/*
 * Holds the tag list and builds one view per item for FlowLayout. createView inflates the layout
 * id that generateLayout returns, then lets the subclass fill that view through getView.
 * notifyDataChanged only runs the Runnable that FlowLayout.setAdapter installs, so it does nothing
 * before the adapter is attached.
 */
package com.valbevan.insurance.view.flowlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Supplies the tags of a FlowLayout: each item is inflated from generateLayout(position) and
 * filled by getView. notifyDataChanged rebuilds the layout the adapter is set on.
 */
public abstract class FlowAdapter<T> {
    private final Context context;
    private final List<T> list;
    /**
     * Set only by FlowLayout.setAdapter. A later setAdapter with this adapter replaces it, so only
     * the last layout is notified.
     */
    private Runnable onDataChanged;

    public FlowAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    protected abstract void getView(T bean, View view);

    protected abstract int generateLayout(int position);

    public void notifyDataChanged() {
        if (onDataChanged != null) {
            onDataChanged.run();
        }
    }

    int getCount() {
        // A null list counts as empty, so createView is never called for it.
        return list == null ? 0 : list.size();
    }

    View createView(ViewGroup parent, int position) {
        // attachToRoot is false, so the parent only supplies layout params and FlowLayout adds the
        // view itself.
        View view = LayoutInflater.from(context).inflate(generateLayout(position), parent, false);
        getView(list.get(position), view);
        return view;
    }

    void setOnDataChanged(Runnable onDataChanged) {
        this.onDataChanged = onDataChanged;
    }
}
