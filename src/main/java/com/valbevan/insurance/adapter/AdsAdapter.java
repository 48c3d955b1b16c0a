/*
 * Fills a list view with one image row per ad, loading each picture through Glide. The list is
 * held by reference, so whoever changes it must call notifyDataSetChanged.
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
import com.valbevan.insurance.model.ADSModel;

import java.util.ArrayList;

/**
 * The user centre's ad list: one image (ADPIC) per ADSModel.
 */
public class AdsAdapter extends BaseAdapter {

    private Context ctx;
    private ArrayList<ADSModel> data;

    public AdsAdapter(Context ctx, ArrayList<ADSModel> data) {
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
        // Ids are positions, so they do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when there is no view to recycle. The holder stored in the tag
        // saves repeated findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(ctx).inflate(R.layout.item_banner_list, parent, false);
            holder.iv = (ImageView) convertView.findViewById(R.id.banner_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ADSModel model = data.get(position);
        // Loading into a recycled ImageView replaces that view's earlier request, and the
        // placeholder shows until the picture arrives.
        Glide.with(ctx).load(model.getADPIC()).placeholder(R.drawable.ic_ins_banner_default).into(holder.iv);
        return convertView;
    }

    class ViewHolder {
        ImageView iv;
    }
}
