/*
 * Supplies one logo cell per company to a grid, loading each logo through Glide. Recycled cells
 * are reused through a holder kept in the view tag.
 */
package com.valbevan.insurance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valbevan.insurance.R;
import com.valbevan.insurance.model.CompanyModel;

import java.util.ArrayList;

/**
 * The index tab's company grid: one logo (IMAGE) per CompanyModel.
 */
public class CompanysAdapter extends BaseAdapter {

    private Context ctx;
    private ArrayList<CompanyModel> data;

    public CompanysAdapter(Context ctx, ArrayList<CompanyModel> data) {
        this.ctx = ctx;
        this.data = data;
    }

    @Override
    public int getCount() {
        // The count reads the shared list directly, so the caller must call notifyDataSetChanged
        // after changing the list.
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
            // Inflating with the parent but attachToRoot false lets the cell take its layout
            // parameters from the grid without being added to it here.
            convertView = LayoutInflater.from(ctx).inflate(R.layout.adapter_index_company_item, parent, false);
            holder.iv = (ImageView) convertView.findViewById(R.id.iv_index_com_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CompanyModel model = data.get(position);
        // Unlike AdsAdapter, no placeholder is set. A new load on a recycled cell replaces that
        // cell's earlier Glide request.
        Glide.with(ctx).load(model.getIMAGE()).into(holder.iv);
        return convertView;
    }

    class ViewHolder {
        ImageView iv;
    }
}
