/*
 * Shows category labels as chips. The chip at the stored index gets the selected background with
 * white text; every other chip gets the normal background with black text.
 */
package com.valbevan.insurance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valbevan.insurance.R;
import com.valbevan.insurance.model.DjamModel;

import java.util.ArrayList;

/**
 * The index tab's category chips (LABEL). Exactly one chip, the one given to changeSelect, shows as
 * selected; one adapter may serve several lists.
 */
public class IndexHlistAdapter extends BaseAdapter {

    private Context ctx;
    private ArrayList<DjamModel> data;

    /** The selected row; the first row shows as selected until changeSelect is called. */
    private int mSelect = 0;

    public IndexHlistAdapter(Context ctx, ArrayList<DjamModel> data) {
        this.ctx = ctx;
        this.data = data;
    }

    /** Marks position as the selected row; redraws only when it changes. */
    public void changeSelect(int position) {
        // An unchanged position returns without calling notifyDataSetChanged, so no redraw
        // happens.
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
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(ctx).inflate(R.layout.adapter_index_select_item, parent, false);
            holder.tv_label = (TextView) convertView.findViewById(R.id.rb_select_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DjamModel model = data.get(position);
        holder.tv_label.setText(model.getLABEL());
        // Text colour and background are both reset on every bind, since a recycled chip may have
        // been the selected one. With labels A, B and C after changeSelect(1), B is white on the
        // selected shape while A and C are black on the normal shape.
        if (position == mSelect) {
            holder.tv_label.setTextColor(Color.WHITE);
            holder.tv_label.setBackgroundResource(R.drawable.shape_index_select_btn_sel_bg);
        } else {
            holder.tv_label.setTextColor(Color.BLACK);
            holder.tv_label.setBackgroundResource(R.drawable.shape_index_select_btn_nor_bg);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_label;
    }
}
