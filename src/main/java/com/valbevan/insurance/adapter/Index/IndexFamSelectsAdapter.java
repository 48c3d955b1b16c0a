/*
 * Feeds a list or grid of selectable labels built from IndexFamBean items, and highlights exactly
 * one row. The caller picks the highlighted index through changeSelect, which redraws every row.
 * getView then compares each position to that index and styles the row white on the selected
 * background, or black on the normal background. Rows are recycled through a ViewHolder kept in
 * each view's tag.
 */
package com.valbevan.insurance.adapter.Index;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valbevan.insurance.R;
import com.valbevan.insurance.bean.Index.IndexFamBean;

import java.util.List;

public class IndexFamSelectsAdapter extends BaseAdapter {

    Context ctx;
    List<IndexFamBean> data;

    public IndexFamSelectsAdapter(Context context, List<IndexFamBean> data) {
        this.ctx = context;
        this.data = data;
    }

    /**
     * Starts at 0, so the first item is highlighted before any call; an index outside 0..count-1,
     * such as -1, leaves no row highlighted.
     */
    private int mSelect = 0;

    /**
     * Redraws only when the index actually changes, so repeating the current index triggers no
     * refresh.
     */
    public void changeSelect(int position) {
        if (position != mSelect) {
            mSelect = position;
            notifyDataSetChanged();
        }

    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The row layout is inflated and its label looked up only once per new view; recycled
        // views reuse the holder stored in their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(ctx).inflate(R.layout.adapter_index_select_item, parent, false);
            holder.tv_label_sel = (TextView) convertView.findViewById(R.id.rb_select_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_label_sel.setText(data.get(position).getLABEL());

        // Both branches set the text color and the background, because a recycled row still
        // carries the style of the position it last showed.
        if (position == mSelect) {
            holder.tv_label_sel.setTextColor(Color.WHITE);
            holder.tv_label_sel.setBackgroundResource(R.drawable.shape_index_select_btn_sel_bg);
        } else {
            holder.tv_label_sel.setTextColor(Color.BLACK);
            holder.tv_label_sel.setBackgroundResource(R.drawable.shape_index_select_btn_nor_bg);
        }

        return convertView;
    }

    class ViewHolder {
        TextView tv_label_sel;

    }
}
