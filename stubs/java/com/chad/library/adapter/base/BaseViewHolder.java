// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), not served by any
// registry here: a RecyclerView.ViewHolder that finds (and caches) row views by id and sets their text
// and text colour in a chain. Positions come from RecyclerView.ViewHolder.
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    /**
     * Marks a child view as tappable. The app gives these views their own OnClickListener where it
     * wants taps, so nothing further is attached here.
     */
    public BaseViewHolder addOnClickListener(int viewId) {
        // The library also records the id and sends its taps to the adapter's
        // OnItemChildClickListener; this stub does neither.
        getView(viewId).setClickable(true);
        return this;
    }
}
