/*
 * Binds each shortcut to a grid cell showing its TITLE and its IMGURL icon loaded through Glide.
 * Recycled cells keep their holder in the tag, so view lookups happen only once.
 */
package com.valbevan.insurance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valbevan.insurance.R;
import com.valbevan.insurance.model.ListIndexModel;

import java.util.ArrayList;

/**
 * The index tab's shortcut grid: one icon with its title per ListIndexModel.
 */
public class IndexAdapter extends BaseAdapter {

    private Context ctx;
    private ArrayList<ListIndexModel> data;

    public IndexAdapter(Context ctx, ArrayList<ListIndexModel> data) {
        this.ctx = ctx;
        this.data = data;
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
        // Positions double as ids, so ids do not follow an entry when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation happens only when the grid has no view to recycle. Otherwise the holder saved
        // in the tag gives the views directly.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(ctx).inflate(R.layout.adapter_index_menu_item, parent, false);
            holder.iv = (ImageView) convertView.findViewById(R.id.iv_menu_icon);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_menu_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ListIndexModel model = data.get(position);
        // Both fields are written on every bind, because a recycled cell still holds the last
        // row's values.
        holder.tv_name.setText(model.getTITLE());
        // No placeholder is set; a new load into a recycled view replaces that view's earlier
        // Glide request.
        Glide.with(ctx).load(model.getIMGURL()).into(holder.iv);
        return convertView;
    }

    class ViewHolder {
        ImageView iv;
        TextView tv_name;
    }
}
