/*
 * Binds each function entry to a grid cell, with its title as text and its icon loaded by Glide.
 * Cells are reused through a holder kept in the view tag.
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
import com.valbevan.insurance.model.FuncNModel;

import java.util.ArrayList;

/**
 * The user centre's function grid: one icon with its title per FuncNModel.
 */
public class FuncNAdapter extends BaseAdapter {

    private Context ctx;
    private ArrayList<FuncNModel> data;

    public FuncNAdapter(Context ctx, ArrayList<FuncNModel> data) {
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
        // Positions double as ids, so ids shift when entries are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Both views are looked up once, when the cell is first inflated, and reused for every
        // later position.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(ctx).inflate(R.layout.adapter_user_tool_item, parent, false);
            holder.iv = (ImageView) convertView.findViewById(R.id.iv_user_tool);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_user_tool_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FuncNModel model = data.get(position);
        // Title and icon are set on every bind, so a recycled cell never keeps the previous
        // entry's text or image request. A null title shows as empty text.
        holder.tv_name.setText(model.getTitle());
        Glide.with(ctx).load(model.getImgUrl()).into(holder.iv);
        return convertView;
    }

    class ViewHolder {
        ImageView iv;
        TextView tv_name;
    }
}
