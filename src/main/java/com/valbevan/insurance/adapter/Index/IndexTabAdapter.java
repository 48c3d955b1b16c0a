/*
 * Adapter for a row of two-line tabs built from IndexHotBean items, each with a main label and a
 * second label beneath it. changeSelect selects one tab at a time and redraws all rows. getView
 * gives the selected tab a bold 17 sp label in #FF6A00 and a white second label on the center-tab
 * background. Every other tab gets a regular 15 sp black label and a #999999 second label. A
 * divider view follows every tab except the last.
 */
package com.valbevan.insurance.adapter.Index;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valbevan.insurance.R;
import com.valbevan.insurance.bean.Index.IndexHotBean;

import java.util.List;

public class IndexTabAdapter extends BaseAdapter {


    Context ctx;
    List<IndexHotBean> data;

    public IndexTabAdapter(Context context, List<IndexHotBean> data) {
        this.ctx = context;
        this.data = data;
    }


    /**
     * Starts at 0, so the first tab is styled as selected until changeSelect says otherwise.
     */
    private int mSelect = 0;

    public void changeSelect(int position) {
        if (mSelect != position) {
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
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(ctx).inflate(R.layout.adapter_rv_center_tab_item, parent, false);
            holder.tv_label = (TextView) convertView.findViewById(R.id.tv_center_tab_title);
            holder.tv_second_label = (TextView) convertView.findViewById(R.id.tv_center_tab_info);
            holder.hot_line = (TextView) convertView.findViewById(R.id.hot_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_label.setText(data.get(position).getLABEL());
        holder.tv_second_label.setText(data.get(position).getSECONDLABEL());

        // Each property set in one branch is set again in the other, because a recycled row keeps
        // whatever style its previous position left on it.
        if (position == mSelect) {
            holder.tv_label.setTextColor(Color.parseColor("#FF6A00"));
            holder.tv_second_label.setBackgroundResource(R.drawable.shape_index_center_tab_bottom_bg);
            holder.tv_second_label.setTextColor(Color.WHITE);
            // setTextSize with a single argument uses sp units, so the selected label grows from
            // 15 to 17 sp.
            holder.tv_label.setTextSize(17);
            holder.tv_label.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            holder.tv_label.setTextColor(Color.BLACK);
            holder.tv_second_label.setBackgroundResource(R.drawable.shape_index_top_tab_bottom_bg);
            holder.tv_second_label.setTextColor(Color.parseColor("#999999"));
            holder.tv_label.setTypeface(Typeface.DEFAULT);
            holder.tv_label.setTextSize(15);
        }

        // Hides the divider only on the final item: with 4 tabs, position 3 gives 3 + 1 == 4 and
        // the line is hidden, while positions 0 to 2 show it.
        if (data.size() == (position + 1)) {
            holder.hot_line.setVisibility(View.GONE);
        } else {
            holder.hot_line.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    class ViewHolder {
        TextView tv_label;
        TextView tv_second_label;
        TextView hot_line;
    }
}
