/*
 * Uses the same single-selection label pattern as IndexFamSelectsAdapter, but over NewsBean items,
 * inflating its own item layout and reading the same rb_select_name view. changeSelect stores the
 * chosen index and forces a full redraw. getView styles the matching position white on the
 * selected background and every other position black on the normal one, reusing rows through a
 * tagged ViewHolder.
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
import com.valbevan.insurance.bean.Index.NewsBean;

import java.util.List;

public class IndexNewsSelectsAdapter extends BaseAdapter {

    Context ctx;
    List<NewsBean> data;

    public IndexNewsSelectsAdapter(Context context, List<NewsBean> data) {
        this.ctx = context;
        this.data = data;
    }

    /**
     * The initial 0 highlights the first item; an index outside 0..count-1 highlights nothing.
     */
    private int mSelect = 0;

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
        // Ids are plain positions, so they do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(ctx).inflate(R.layout.adapter_index_select_news_item, parent, false);
            holder.tv_label_sel = (TextView) convertView.findViewById(R.id.rb_select_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_label_sel.setText(data.get(position).getLable());

        // Both branches set the color and the background so a recycled row never keeps its
        // previous highlight.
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
